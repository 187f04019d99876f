/*
 * Second step of the add-device flow, where the user enters the Wi-Fi password. Next first checks
 * the fine-location permission through PermissionUtils. Only when it is granted, either already or
 * through a request, does next() validate the password, save it to
 * AddDeviceActivity3.secondStepStr and open the third step. A previous refusal brings up an
 * explanation dialog before asking again with request code 1, while a refusal with don't-ask-again
 * asks directly with code 2; both codes end in onRequestPermissionsResult.
 */
package com.LanmeZo.activity.setting.adddevice;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.LanmeZo.R;
import com.LanmeZo.base.MyBaseActivity;
import com.LanmeZo.runtimepermissions.PermissionUtils;
import com.LanmeZo.utils.ToastUtils;

public class AddDeviceActivity2 extends MyBaseActivity {
    @Bind(R.id.secondStepEdt)
    EditText secondStepEdt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_add_device_2);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
    }

    @OnClick({R.id.nextStepTv, R.id.title_ibtn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_ibtn_back:
                finish();
                break;
            case R.id.nextStepTv:
                requestPermission();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 1 and 2 are handled the same way; the code only records which path in
        // requestPermission made the request. Any other code is ignored.
        switch (requestCode) {
            case 1:
                // A denial shows a toast and leaves the user here, so the password is not saved.
                if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    next();
                } else {
                    Toast.makeText(this, getString(R.string.location_permission_acquisition_failed), Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if ((PermissionUtils.isPermissionRequestSuccess(grantResults))) {
                    next();
                } else {
                    Toast.makeText(this, getString(R.string.location_permission_acquisition_failed), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void next() {
        // Blank or whitespace-only passwords show the password hint and stop; nothing is written
        // to the static field.
        if (secondStepEdt.getText().toString().trim().length() < 1) {
            ToastUtils.showMessage(getString(R.string.esp_esptouch_pwd_hint));
            return;
        }
        AddDeviceActivity3.secondStepStr = secondStepEdt.getText().toString().trim();
        // The password is saved before the third screen starts, so that screen can read both
        // static fields when it opens.
        AddDeviceActivity3.toActivity(this);
    }

    public static void toActivity(Context context) {
        Intent intent = new Intent(context, AddDeviceActivity2.class);
        context.startActivity(intent);
    }

    /**
     * 获取权限， LOCATION
     **/
    private void requestPermission() {
        PermissionUtils.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, new PermissionUtils.PermissionCheckCallBack() {

            @Override
            public void onHasPermission() {
                next();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                // The dialog's only button triggers the new request. Closing the dialog any other
                // way sends no request, and the flow stops until next is tapped again.
                showExplainDialog(permission, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.requestPermission(AddDeviceActivity2.this,
                                Manifest.permission.ACCESS_FINE_LOCATION, 1);
                    }

                });
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                // No dialog is shown on this path; the request is made straight away with code 2.
                PermissionUtils.requestPermission(AddDeviceActivity2.this,
                        Manifest.permission.ACCESS_FINE_LOCATION, 2);
            }
        });
    }

    private void showExplainDialog(String[] permission, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.application_authority))
                .setMessage(getString(R.string.we_need_you_to_turn_on_location_permissions))
                .setPositiveButton(getString(R.string.ok), listener)
                .show();

    }

}
