package com.LanmeZo.utils;

/**
 * 描述：udp 协议报文头部
 * <p>
 */
public class AgreementString {
    //以下是发送的指令
    //下位机配置
    public static final String SEARCH_DEVICE_TOP = "effa00020304050607080000"; //搜索设备
    /**
     * Reply headers are uppercase because received content comes from bytesToHexString, which
     * emits uppercase hex. Send headers are lowercase.
     */
    public static final String SEARCH_DEVICE_BELOW = "EFFA";//搜索设备回复

    public static final String SET_SYNCHRONIZATION = "fa01"; //设置同步时间
    public static final String MANUAL_SYNCHRONIZATION = "EF01"; //设置同步时间回复
    public static final String SET_CALIBRATION_TIME = "fa02"; //校准时间
    public static final String MANUAL_CALIBRATION_TIME = "EF02"; //校准时间回复
    public static final String SET_WORKING_TEMPERATURE = "fa03"; //开灯温度
    public static final String MANUAL_WORKING_TEMPERATURE = "EF03"; //恢复开灯温度
    public static final String SET_OFFLAMPTEMPERATURE = "fa04"; //关灯温度
    public static final String MANUAL_OFFLAMPTEMPERATURE = "EF04"; //恢复关灯温度
    public static final String SET_FANTEMPERATURE = "fa05"; //风扇开启温度
    public static final String MANUAL_FANTEMPERATURE = "EF05"; //风扇开启恢复温度
    public static final String AUTOMATIC_TOP = "fa06";
    public static final String MANUAL_TOP = "fa07"; //手动调试
    public static final String MANUAL_BELOW = "EF07"; //手动调试回复
    public static final String CLOSE_LAMP_TOP = "fa08"; //关灯
    public static final String SET_COLOR = "fa09"; //调光
    public static final String SET_DEVICE_NAME = "fa0a";//设置设备的名称
    public static final String MANUAL_SEND_EF0A = "EF0A";//设置时间预约的模式
    public static final String SET_DEVICE_0b = "fa0b";//发送时间预约的调光

    public static final String MANUAL_SEND_EF0B = "EF0B";//对设置时间预约的调光回复 收
    public static final String SET_DEVICE_0c = "fa0c";//发送时间预约的模式时间段

    public static final String MANUAL_SEND_EF0C = "EF0C";//对发送时间预约的模式时间回复 收
    /**
     * A three-byte header. The reply is matched on its first two bytes, "EF0F", as every data
     * type is.
     */
    public static final String SET_DEVICE_UP = "fa0f01";//对程序升级发送
    public static final String MANUAL_SEND_EF0F01 = "EF0F01";//对程序升级回复 收
    public static final String SET_DEVICE_FA1D = "fa1d";//获得设备中WiFi名称和密码的数据请求
    public static final String SET_DEVICE_FA1E = "fa1e";//设置发送网络数据
    public static final String SET_DEVICE_FA1F = "fa1f";//重启设备
    /**
     * 16 hex characters, which is 8 zero bytes.
     */
    public static final String SET_COLOR_AFTER = "0000000000000000";

    public static final String SET_FANSPEED_AUTO = "fa10"; //风扇手动自动切换
    /**
     * Paired with fa10, unlike the others, this reply code does not share its request's low byte.
     */
    public static final String MANUAL_FANSPEED_AUTO = "EF08"; //风扇手动自动回复

    public static final String SET_FANSPEED = "fa13"; //风扇调速
    public static final String MANUAL_FANSPEED = "EF13"; //风扇调速回复
    public static final String SET_SEND_AUTO = "fa11"; //设置自动调节风扇
    public static final String MANUAL_SEND_AUTO = "EF11"; //恢复自动调节风扇
    public static final String SET_SEND_AUTO_1 = "fa12"; //自动调节风扇


    public static final String SET_SEND_PREVIEW = "faa1a1"; //调光背景色
    public static final String MANUAL_SEND_PREVIEW = "EFA1"; //恢复调光背景色


    public static final String SET_SEND_LANGUAGE = "fa1b1b"; //设置语言
    public static final String SET_SEND_DIFFERENCE = "fa1a1a"; //设置风扇温差

    public static final String SET_MOONLIGHT_VALUE = "fa1c1c";
    //手动校准
    public static final String MANUAL_CALIBRATION_EF15 = "EF15"; //手动校准
    public static final String MANUAL_CALIBRATION_CURRENT = "EF14"; //手动校准

    //下位机长度设置
    public static final String SUPPLEMENT = "00000000000000000000";
    public static final String EIGHTEEN = "000000000000000000";
    public static final String SET_FOURTEEN = "00000000000000";
}
