/*
 * Configuration entry screen that opens AddDeviceActivity3 only once fine location permission is
 * granted. Tapping start calls requestPermission, which hands the check to PermissionUtils. Its
 * callback either opens the next screen at once, or shows an explanation dialog whose OK button
 * makes the system request, or makes the request directly. The system's answer comes back in
 * onRequestPermissionsResult, keyed by the request code, and opens the next screen only on a
 * grant. Other screens launch this one through the static toActivity, and onDestroy releases the
 * view bindings.
 */
package com.LanmeZo.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.LanmeZo.R;
import com.LanmeZo.activity.setting.adddevice.AddDeviceActivity3;
import com.LanmeZo.base.MyBaseActivity;
import com.LanmeZo.runtimepermissions.PermissionUtils;

/**
 * Entry screen for configuration; it needs fine location permission before it opens
 * AddDeviceActivity3.
 */
public class ToConfigureActivity extends MyBaseActivity {

    @Bind(R.id.title_tv_title)
    TextView titleTvTitle;
    /**
     * Both codes ask for the same location permission, the first one after the explanation
     * dialog, and both result cases below do the same thing.
     */
    public static final int REQUEST_CODE_LOCATION_EXPLAINED = 1;
    public static final int REQUEST_CODE_LOCATION = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        ButterKnife.bind(this);
        // initView uses the bound title field, so it must run after ButterKnife.bind.
        initView();
    }

    private void initView() {
        titleTvTitle.setText(getString(R.string.configure));
    }


    @OnClick({R.id.title_ibtn_back, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_ibtn_back:
                finish();
                break;
            case R.id.tv_start:
                requestPermission();
                break;
        }
    }


    /**
     * 跳转到当前Activity
     *
     * @param context 上下文
     */
    public static void toActivity(Context context) {
        // Starts the activity from the caller's context with no extras.
        context.startActivity(new Intent(context, ToConfigureActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the view references bound in onCreate once the activity is gone.
        ButterKnife.unbind(this);
    }

    private void requestPermission() {
        PermissionUtils.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                // Permission is already granted, so no request is made and the result handler is
                // not involved.
                AddDeviceActivity3.toActivity(ToConfigureActivity.this);

            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                // The dialog has only a positive button, so the request is made only if the user
                // taps OK; dismissing it any other way leaves no request made.
                showExplainDialog(permission, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.requestPermission(ToConfigureActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_CODE_LOCATION_EXPLAINED);
                    }
                });
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                // This path skips the dialog and requests with REQUEST_CODE_LOCATION, and the
                // answer goes through the same handler.
                PermissionUtils.requestPermission(ToConfigureActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_CODE_LOCATION);

            }
        });
    }

    /**
     * 显示提示窗口
     */
    private void showExplainDialog(String[] permission, DialogInterface.OnClickListener onClickListener) {
        // Title, message and button text come from string resources; the dialog is shown at once
        // and not kept.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.application_authority))
                .setMessage(getString(R.string.we_need_you_to_turn_on_location_permissions))
                .setPositiveButton(getString(R.string.ok), onClickListener)
                .show();
    }

    /**
     * Either request code leads to the same outcome: on grant go to AddDeviceActivity3,
     * otherwise show a short toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {

            case REQUEST_CODE_LOCATION_EXPLAINED:
                // isPermissionRequestSuccess decides from grantResults alone; on refusal the user
                // stays on this screen and can tap start again.
                if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    AddDeviceActivity3.toActivity(this);
                } else {
                    Toast.makeText(this, getString(R.string.location_permission_acquisition_failed), Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_CODE_LOCATION:
                if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    AddDeviceActivity3.toActivity(this);
                } else {
                    Toast.makeText(this, getString(R.string.location_permission_acquisition_failed), Toast.LENGTH_SHORT).show();
                }
                break;
            // Any other request code is ignored.
            default:
                break;
        }
    }
}
