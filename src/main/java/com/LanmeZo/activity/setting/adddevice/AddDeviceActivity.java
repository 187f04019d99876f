/*
 * First screen of a three-step add-device flow: it shows the SSID of the Wi-Fi network the phone
 * is on and lets the user edit it before moving on. A connectivity receiver registered at start-up
 * refreshes the text field from WifiManager whenever a connectivity broadcast arrives. On next,
 * the trimmed SSID is written to the static AddDeviceActivity3.firstStepStr, which later steps
 * read, and the password screen opens. The back button just closes this screen.
 */
package com.LanmeZo.activity.setting.adddevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.LanmeZo.R;
import com.LanmeZo.base.MyBaseActivity;
import com.LanmeZo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceActivity extends MyBaseActivity {
    @Bind(R.id.firstStepEdt)
    EditText firstStepEdt;

    private BaseAdapter mWifiAdapter;
    private volatile List<ScanResult> mScanResultList;
    /**
     * Holds the SSID strings shown by mWifiAdapter. The adapter reads this same list object, so it
     * must be changed in place rather than replaced.
     */
    private volatile List<String> mScanResultSsidList;
    private WifiManager wifimanager=null;
    private String mCurrentSSID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_add_device);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mScanResultList=new ArrayList<>();
        mScanResultSsidList=new ArrayList<>();
        mWifiAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                android.R.id.text1, mScanResultSsidList);

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy.
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                wifimanager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifimanager.getConnectionInfo();
                // getSSID commonly wraps the name in double quotes, so the quotes are stripped
                // below: a value of "HomeNet" with its quotes becomes HomeNet.
                mCurrentSSID = wifiInfo.getSSID();
                if (mCurrentSSID == null)
                    mCurrentSSID = "";
                firstStepEdt.setText(mCurrentSSID.replace("\"",""));
                // Puts the cursor after the last character so the user can edit from the end.
                firstStepEdt.setSelection(firstStepEdt.getText().length());
            }
        }

    };

    @OnClick({R.id.nextStepTv, R.id.title_ibtn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_ibtn_back:
                finish();
                break;
            case R.id.nextStepTv:
                // Whitespace-only input counts as empty: it shows the SSID hint and stays on this
                // screen.
                if (firstStepEdt.getText().toString().trim().length() < 1) {
                    ToastUtils.showMessage(getString(R.string.esp_esptouch_ssid_hint));
                    return;
                }
                // The static field keeps the value across screens and for the life of the process,
                // until it is overwritten.
                AddDeviceActivity3.firstStepStr = firstStepEdt.getText().toString().trim();
                AddDeviceActivity2.toActivity(this);
                break;
        }
    }

    public static void toActivity(Context context){
        Intent intent=new Intent(context,AddDeviceActivity.class);
        context.startActivity(intent);
    }
}
