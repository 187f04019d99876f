/*
 * Last step of the add-device flow and holder of the values collected earlier: the first two
 * screens write the SSID and password into its public static fields before opening it. Its next
 * button only shows a fixed toast, and back closes it.
 */
package com.LanmeZo.activity.setting.adddevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.LanmeZo.R;
import com.LanmeZo.base.MyBaseActivity;
import com.LanmeZo.utils.ToastUtils;

public class AddDeviceActivity3 extends MyBaseActivity {
    /**
     * Both fields start as empty strings, so they hold an empty string rather than null until the
     * earlier steps set them.
     */
    public static String firstStepStr = "";
    public static String secondStepStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_add_device_3);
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
                ToastUtils.showMessage("开始配置");
                break;
        }
    }
    public static void toActivity(Context context){
        Intent intent=new Intent(context,AddDeviceActivity3.class);
        context.startActivity(intent);
    }
}
