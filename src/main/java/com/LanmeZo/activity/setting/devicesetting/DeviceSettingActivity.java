/*
 * Lists the devices held in PublicStaticData.current_ip_list under a header row and lets the user
 * give each one a custom name or reset it. Tapping a device row opens LampPopupWindow. Confirming
 * there fills the name fields of the shared SendDataManager, starts setSuccess, which resends
 * command 14 up to three times until isSetSuccess reads true, and calls setDeviceName at once. The
 * adapter's reset callback also ends in setDeviceName, which writes the name into the static list
 * and this screen's list, updates the stored map of custom names and posts an onDeviceName event.
 * Nothing in this class sets isSetSuccess to true; it is only read and cleared here.
 */
package com.LanmeZo.activity.setting.devicesetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.LanmeZo.R;
import com.LanmeZo.adapter.chartadapter.DeviceSettingAdapter;
import com.LanmeZo.base.MyBaseActivity;
import com.LanmeZo.entity.DeviceNameListBean;
import com.LanmeZo.listener.OnDeviceSettingActivity;
import com.LanmeZo.manager.SendDataManager;
import com.LanmeZo.utils.LoadingDialog;
import com.LanmeZo.utils.PublicStaticData;
import com.LanmeZo.utils.SPUtils;
import com.LanmeZo.utils.StringUtils;
import com.LanmeZo.utils.ToastUtils;
import com.LanmeZo.utils.eventbus.MessageEvent;
import com.LanmeZo.utils.eventbus.eventbusentity.DatagramPacketEntity;
import com.LanmeZo.view.LampPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备设置
 */
public class DeviceSettingActivity extends MyBaseActivity {

    @Bind(R.id.title_tv_title)
    TextView titleTvTitle;
    @Bind(R.id.deviceSettingRv)
    RecyclerView deviceSettingRv;
    private LampPopupWindow lampPopupWindow;
    private DeviceSettingAdapter deviceSettingAdapter;
    public SendDataManager sendDataManager;
    /**
     * Row 0 is a header built in initData; row i shows the device at index i-1 of
     * PublicStaticData.current_ip_list.
     */
    public List<DatagramPacketEntity> currentIpList = new ArrayList<>();
    /**
     * Map from MAC address to custom name; it is replaced by the stored copy when one exists and
     * written in full to preferences on every rename or reset.
     */
    private DeviceNameListBean deviceNameListBean = new DeviceNameListBean();
    /**
     * Created in initView, shown by setSuccess and dismissed from either the worker thread or the
     * handler.
     */
    private  LoadingDialog loadingDialog = null;
    /**
     * 设置设备名成功
     */
    public static boolean isSetSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_device_setting);
        ButterKnife.bind(this);
        initView();
        initData();
        listener();
    }

    private void initData() {
        sendDataManager = SendDataManager.getInstance();
        currentIpList.clear();
        currentIpList.add(new DatagramPacketEntity(getString(R.string.device_name), getString(R.string.ip_address), getString(R.string.physical_address),1));
        // With no discovered devices the list holds only the header row.
        if (PublicStaticData.current_ip_list != null && PublicStaticData.current_ip_list.size() > 0) {
            currentIpList.addAll(PublicStaticData.current_ip_list);
        }
        deviceSettingRv.setTag("deviceSetting");
        deviceSettingRv.setLayoutManager(new LinearLayoutManager(this));
        deviceSettingAdapter = new DeviceSettingAdapter(currentIpList);
        deviceSettingRv.setAdapter(deviceSettingAdapter);
        // When nothing is stored, the empty bean from the field initializer stays in use.
        DeviceNameListBean savedDeviceNames = SPUtils.getObject(this, SPUtils.DEVICENAMECOLLECTION);
        if (savedDeviceNames != null) {
            deviceNameListBean = savedDeviceNames;
        }
    }

    private void initView() {
        titleTvTitle.setText(getString(R.string.equipment_management));
        loadingDialog = new LoadingDialog(this, R.style.DialogTheme,R.layout.loading_dialog);
    }

    private void listener() {
        lampPopupWindow = new LampPopupWindow();
        lampPopupWindow.setOnClickItemTypeListener(new LampPopupWindow.OnClickItemTypeListener() {
            @Override
            public void onClickok(String macAddress, String deviceName, View tabView) {
                // 设置装备名
                sendDataManager.deviceName = deviceName;
                sendDataManager.deviceNameSize = StringUtils.supplement(StringUtils.getLength(sendDataManager.deviceName));
                StringBuffer sb = new StringBuffer();
                // Pads to a 20-character field: a 4-character name with a 2-character size text
                // gets 14 zeros, and when name and size together reach 20 or more no zeros are
                // added.
                for (int i = 0; i < 20 - sendDataManager.deviceName.length() - sendDataManager.deviceNameSize.length(); i++) {
                    sb.append("0");
                }
                sendDataManager.deviceZero = sb.toString();
                // The rename is applied locally and saved right after the poll starts, without
                // waiting for the device to confirm.
                setSuccess();
                setDeviceName(macAddress, deviceName,false);
            }

            @Override
            public void onClickCancel() {

            }
        });

        deviceSettingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row 0 is the header, not a device, so it has no name to set.
                if (position == 0) {
                    return;
                }
                DatagramPacketEntity datagramPacketEntity = (DatagramPacketEntity) adapter.getData().get(position);
                lampPopupWindow.setType(datagramPacketEntity.macAddress);
                // A tap while the pop-up is open closes it instead of opening a second one.
                if (lampPopupWindow.getPopupIsShow()) {
                    lampPopupWindow.setDestroyPopup();
                } else {
                    lampPopupWindow.showPopupWindowUtils(DeviceSettingActivity.this, getWindow().getDecorView(), getString(R.string.enter_a_custom_name), deviceSettingRv);
                }
            }
        });
        deviceSettingAdapter.setOnDeviceSettingActivity(new OnDeviceSettingActivity() {
            @Override
            public void onDeviceSettingActivity(String macAddress, String name) {
                // This path passes isReset true, so it removes the stored custom name.
                setDeviceName(macAddress,name,true);
            }
        });
    }

    /**
     * The worker sleeps 2 s before each of up to four messages, so the handler resends at about 2,
     * 4 and 6 s (arg1 0 to 2) and reports no response at about 8 s (arg1 3); once isSetSuccess
     * reads true, the loop stops sending.
     */
    public void setSuccess() {
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 4 ; i++) {
                    Message message = new Message();
                    message.arg1 = i;
                    message.what = 1;
                    try {
                        // The toast and dismiss in the else branch run on the worker thread, not
                        // through the handler; the pass already queued is dropped and the poll
                        // ends, so nothing is sent again.
                        if(!isSetSuccess) {
                            Thread.sleep(2000);
                            handler.sendMessage(message);
                        }else {
                            ToastUtils.showMessage(getString(R.string.set_successfully));
                            loadingDialog.dismiss();
                            isSetSuccess = false;
                            handler.removeMessages(1);
                            break;
                        }
                    }catch (InterruptedException e) {
                        // An interrupted sleep skips that pass's message and moves on to the next
                        // pass.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Created while the activity is constructed on the main thread, this Handler uses that
     * thread's Looper, so handleMessage runs on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1) {
                // The fourth pass ends the wait with a no-response toast and sends nothing more.
                if (msg.arg1 == 3) {
                    ToastUtils.showMessage(getString(R.string.device_not_responding));
                    loadingDialog.dismiss();
                }else {
                    if (!isSetSuccess) {
                        sendDataManager.sendData(14);
                    } else {
                        ToastUtils.showMessage(getString(R.string.set_successfully));
                        loadingDialog.dismiss();
                        isSetSuccess = false;
                    }
                }
            }
        }
    };
    @OnClick(R.id.title_ibtn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_ibtn_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Scans every row for the MAC address. For each match it updates the static list at i-1 and
     * this screen's list at i, rewrites the stored map, refreshes the adapter and posts the name
     * with the device's address. isReset true clears isCustomize and removes the map entry; false
     * sets isCustomize and stores the name.
     */
    public void setDeviceName(String macAddress, String name, boolean isReset) {
        List<DatagramPacketEntity> data = deviceSettingAdapter.getData();
        for (int i = 0; i < deviceSettingAdapter.getData().size(); i++) {
            if (data.get(i).macAddress.equals(macAddress)) {
                // i-1 is -1 only for the header row, which onItemClick never renames.
                if (PublicStaticData.current_ip_list.size() > i-1) {
                    PublicStaticData.current_ip_list.get(i-1).number = name;
                    PublicStaticData.current_ip_list.get(i-1).isCustomize = !isReset ;
                }
                if (currentIpList.size() > i) {
                    currentIpList.get(i).number = name;
                    currentIpList.get(i).isCustomize = !isReset;
                }
                // A reset drops this device's entry from the stored map and keeps the others.
                if (isReset) {
                    deviceNameListBean.deviceMap.remove(macAddress);
                    SPUtils.setObject(this, SPUtils.DEVICENAMECOLLECTION,deviceNameListBean);
                }else {
                    deviceNameListBean.deviceMap.put(macAddress,name);
                    SPUtils.setObject(this, SPUtils.DEVICENAMECOLLECTION,deviceNameListBean);
                }
                deviceSettingAdapter.notifyDataSetChanged();
                // With an empty static list the event carries an empty address.
                if (PublicStaticData.current_ip_list.size() > 0) {
                    EventBus.getDefault().post(new MessageEvent.onDeviceName(name,PublicStaticData.current_ip_list.get(i-1).address));
                }else {
                    EventBus.getDefault().post(new MessageEvent.onDeviceName(name,""));
                }
            }
        }
    }

    /**
     * Opens the screen with no extras; the device list comes from
     * PublicStaticData.current_ip_list.
     */
    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, DeviceSettingActivity.class));
    }
}
