/*
 * Displays the activity_test layout, with no bound views or logic of its own.
 */
package com.LanmeZo.activity;

import android.os.Bundle;

import com.LanmeZo.R;
import com.LanmeZo.base.MyBaseActivity;

public class TestActivity extends MyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
