/*
 * Settings screen that installs its layout through the base class's setBaseContentView instead of
 * setContentView, then binds views.
 */
package com.LanmeZo.activity.setting;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.LanmeZo.R;
import com.LanmeZo.base.MyBaseActivity;

public class SettingActivity extends MyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }
}
