package com.LanmeZo.utils;

import com.LanmeZo.utils.eventbus.eventbusentity.DatagramPacketEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共数据账户
 */

public class PublicStaticData {

    public static final String SP_FILE = "ZhiKongSP";// Share_Preference文件

    /**
     * These shared mutable lists are static and unsynchronized, so all readers and writers see and
     * modify the same instances.
     */
    public static List<DatagramPacketEntity> current_ip_list = new ArrayList<> ();//保存扫描到设备的IP
    public static List<DatagramPacketEntity> current_ip_adapter_auto = new ArrayList<> ();// 保存展现的所有设备
    public static List<DatagramPacketEntity> current_ip_adapter = new ArrayList<> ();// 保存当前选中的设备

    public static int PORT8080 = 8080;
    public static final String BindPort8080 = "8080";// 设置的端口号
    public static int PORT10001 = 10001;
    public static final String BindPort10001 = PORT10001+"";// 进行日常指令通讯的端口号
    public static int PORT = 1227;
    /**
     * Default target; the start value comes from the lamp.ip setting (system property), else the
     * limited broadcast address, so packets reach every host on the local segment.
     */
    public static String IP = System.getProperty("lamp.ip", "255.255.255.255");
    public static int width;// 屏幕宽度
    public static int height;// 屏幕高度
    public static final String NATIVE_IP = "NativeIp";// 本地ip
    public static String CUSTOMIZE_IP = "255.255.255.255";// 手动指定ip

    public static final String LC04 = "LC04";
    public static final String LC06 = "LC06";
    public static final String LC08 = "LC08";
    public static final String LG40 = "LG40";
    public static final String LG60 = "LG60";
    public static final String R80 = "R80";
    public static final String R60 = "R60";
    public static final String DR01 = "DR01";
    public static final String R80G5 = "R80_G5";
    public static final String R60G5 = "R60_G5";

    /**
     * Compared with equals() in ListUtils, so it must never be null; the empty string means no
     * model has been chosen yet.
     */
    public static String deviceModelFinal = "";
    public static String outDir;
    public static String applicationLanguage = "";

    public static String picFilePath = "";
}
