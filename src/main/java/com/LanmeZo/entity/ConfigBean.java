/*
 * Keeps the local and device IP addresses and ports as strings in one shared instance that
 * getInstance creates on first use. Every field is null until its setter runs.
 */
package com.LanmeZo.entity;

public class ConfigBean {
    private String NativeIp;    //本地IP
    private String DeviceIp;    //设备IP
    private String NativeProt;    //本地端口
    private String  DeviceProt;    //设备端口
    private static ConfigBean configBean=null;

    /**
     * Creates the shared instance lazily. The class declares no constructor, so new ConfigBean()
     * would still make a separate instance.
     */
    public static ConfigBean getInstance(){
        if (configBean==null){
            configBean=new ConfigBean();
        }
        return configBean;
    }

    public String getNativeIp() {
        return NativeIp;
    }

    public void setNativeIp(String nativeIp) {
        NativeIp = nativeIp;
    }

    public String getDeviceIp() {
        return DeviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        DeviceIp = deviceIp;
    }

    public String getNativeProt() {
        return NativeProt;
    }

    public void setNativeProt(String nativeProt) {
        NativeProt = nativeProt;
    }

    public String getDeviceProt() {
        return DeviceProt;
    }

    public void setDeviceProt(String deviceProt) {
        DeviceProt = deviceProt;
    }
}
