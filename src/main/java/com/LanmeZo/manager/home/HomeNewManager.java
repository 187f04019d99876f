/*
 * Gives names to the devices in the shared PublicStaticData.current_ip_list and formats a time
 * taken from a data string. setContext must run before initializeDeviceName, because the name
 * lookup reads saved preferences through the stored context. Names saved by MAC address take
 * priority. Any other device whose name lacks the default prefix is renamed by its list position.
 */
package com.LanmeZo.manager.home;

import android.content.Context;
import android.widget.TextView;

import com.LanmeZo.MainActivity;
import com.LanmeZo.entity.DeviceNameListBean;
import com.LanmeZo.fragment.HomeNewFragment;
import com.LanmeZo.utils.PublicStaticData;
import com.LanmeZo.utils.SPUtils;
import com.LanmeZo.utils.StringUtils;

public class HomeNewManager {

    /**
     * This is the prefix for default names. The contains checks below keep any name that already
     * includes it.
     */
    public static String defaultDeviceName = "No.";

    private HomeNewFragment homeNewFragment;

    private Context context;
    private MainActivity mainActivity;

    private String dataType = "";//设备管理数据类型
    private String dataStr = "";

    public HomeNewManager() {
    }

    public void setContext(HomeNewFragment homeNewFragment) {
        this.context = homeNewFragment.getContext();
        this.mainActivity = (MainActivity) homeNewFragment.getActivity();
        this.homeNewFragment = homeNewFragment;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }


    /**
     * The hour and minute are read from positions 3 and 4 of dataStr and joined with a colon. No
     * zero padding is added here.
     */
    public void setEquipmentTime(TextView tv_time) {
        String hour = String.valueOf(StringUtils.getIntDecomposeNo(dataStr, 3));
        String min = String.valueOf(StringUtils.getIntDecomposeNo(dataStr, 4));
        String timeStr = hour + ":" + min;
        tv_time.setText(timeStr);
    }

    public void initializeDeviceName() {
        DeviceNameListBean deviceNameListBean = (DeviceNameListBean) SPUtils.getObject(context, SPUtils.DEVICENAMECOLLECTION);
        // With no saved map, each device without the prefix gets a name from its 1-based index, so
        // the third entry becomes "No.3".
        if (deviceNameListBean == null || deviceNameListBean.deviceMap == null) {

            for (int i = 0; i < PublicStaticData.current_ip_list.size(); i++) {
                if (!PublicStaticData.current_ip_list.get(i).getNumber().contains(defaultDeviceName)) {
                    PublicStaticData.current_ip_list.get(i).setNumber(defaultDeviceName + (i + 1));
                }
            }

        } else {
            for (int i = 0; i < PublicStaticData.current_ip_list.size(); i++) {
                // A saved name for this MAC replaces the current one and flags the device as
                // customized.
                if (deviceNameListBean.deviceMap.containsKey(PublicStaticData.current_ip_list.get(i).macAddress)) {
                    PublicStaticData.current_ip_list.get(i).setNumber(deviceNameListBean.deviceMap.get(PublicStaticData.current_ip_list.get(i).macAddress));
                    PublicStaticData.current_ip_list.get(i).setCustomize(true);
                } else {
                    if (!PublicStaticData.current_ip_list.get(i).getNumber().contains(defaultDeviceName)) {
                        PublicStaticData.current_ip_list.get(i).setNumber(defaultDeviceName + (i + 1));
                    }
                }
            }
        }
    }
}
