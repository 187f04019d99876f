package com.LanmeZo.listener;

/**
 * Callback for a device-setting item; carries the clicked item's type and its value as text.
 */
public interface OnDeviceSettingActivity {
    void onDeviceSettingActivity(String clickItemType, String value);
}
