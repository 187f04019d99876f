package com.LanmeZo.listener;

/**
 * Callback for a device-setting item; carries the clicked item's MAC address and its name as text.
 */
public interface OnDeviceSettingActivity {
    void onDeviceSettingActivity(String macAddress, String name);
}
