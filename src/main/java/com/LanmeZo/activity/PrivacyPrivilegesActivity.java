/*
 * Static screen that shows the privacy text layout, sets its title from a string resource, and
 * closes when the back button is pressed.
 */
package com.LanmeZo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.LanmeZo.R;
import com.LanmeZo.base.MyBaseActivity;

public class PrivacyPrivilegesActivity extends MyBaseActivity {


    @Bind(R.id.title_tv_title)
    TextView titleTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_privileges);
        ButterKnife.bind(this);
        titleTvTitle.setText(getString(R.string.privacy_privileges));
    }


    /**
     * Only the back button is bound, so the switch has a single case, and any other id falls
     * through with no effect.
     */
    @OnClick(R.id.title_ibtn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_ibtn_back:
                finish();
                break;
        }
    }
}
