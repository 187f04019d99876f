/*
 * Reads and writes string preferences and whole objects in one private SharedPreferences file
 * named by PublicStaticData.SP_FILE, which each method opens afresh from the given Context.
 * Objects go through Java serialization and Base64 so they fit in a string entry. setObject writes
 * them, and getObject reads them back and returns null on any failure. The static strings are key
 * names and channel-count codes used with these calls.
 */
package com.LanmeZo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SPUtils {
    public static String LANGUAGE = "language";// 偏好设置语言
    public static String DEVICEMODEL = "deviceModel";// 偏好设备型号
    public static String BINDPORT = "port";// 偏好端口号
    public static String TIMEZONESETTING = "TimeZoneSetting";
    public static String LANGUAGENAME = "LANGUAGEName";
    public static String ROAD = "road";// 通路值

    public static String CUSTOMCHANNELCOLOR4 = "CustomChannelColor4";
    public static String CUSTOMCHANNELCOLOR6 = "CustomChannelColor6";
    public static String CUSTOMCHANNELCOLOR8 = "CustomChannelColor8";
    public static String DEVICENAMECOLLECTION = "DeviceNameCollection";
    public static String CUSTOMMODE = "CustomMode";

    /**
     * Channel counts are stored as codes, and the code falls as the count rises: four channels is
     * "3" and eight is "1".
     */
    public static final String FOUR = "3";// 4通道
    public static final String SIX = "2";// 6通道
    public static final String EIGHT = "1";// 8通道

    /**
     * 存储偏好设置
     *
     * @param context
     * @param key
     * @param value
     */
    public static void savePreference(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(PublicStaticData.SP_FILE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is saved when the method returns;
        // savePreference stores strings only.
        editor.commit();
    }

    /**
     * 取出偏好设置
     *
     * @param context
     * @param key
     * @return
     */
    public static String getPreference(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PublicStaticData.SP_FILE, context.MODE_PRIVATE);
        // A missing key gives the empty string, not null, so callers can't tell it apart from a
        // saved empty value.
        return sp.getString(key, "");
    }

    /**
     * 移除偏好设置
     *
     * @param context
     * @param key
     */
    public static void removePreference(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PublicStaticData.SP_FILE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 清空SP
     *
     * @param context
     */
    public static void clearSP(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PublicStaticData.SP_FILE, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // clear drops every key in the file, including objects saved by setObject.
        editor.clear();
        editor.commit();
    }

    /**
     * 保存一个对象到SP
     *
     * @param mContext
     * @param key
     * @param object
     */
    public static void setObject(Context mContext, String key, Object object) {
        SharedPreferences sp = mContext.getSharedPreferences(PublicStaticData.SP_FILE, Context.MODE_PRIVATE);
        // 创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // oos stays null until the stream opens, so the finally block closes it only if it was
        // created.
        ObjectOutputStream oos = null;
        try {
            try {
                // 创建字节对象输出流
                oos = new ObjectOutputStream(baos);
                // 将对象写入字节输出流
                oos.writeObject(object);
                // 将字节流编码成base64的字符串
                String objectBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                // The object must be Serializable; otherwise writeObject throws an IOException
                // that is printed, and nothing is stored. getObject decodes with the same
                // Base64.DEFAULT flag.
                SharedPreferences.Editor editor = sp.edit();
                //将编码后的字符串写入偏好设置
                editor.putString(key, objectBase64);
                editor.commit();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            try {
                baos.close();
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 从SP中读取一个对象
     * @param context
     * @param key
     * @param <T> 你想要返回的类型
     * @return
     */
    public static <T> T getObject(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PublicStaticData.SP_FILE, Context.MODE_PRIVATE);
        try {
            // A key that was never saved skips straight to the null return.
            if (sp.contains(key)) {
                String objectBase64 = sp.getString(key, null);
                //将base64格式字符串还原成byte数组
                byte[] objectBytes = Base64.decode(objectBase64, Base64.DEFAULT);
                ByteArrayInputStream bais = new ByteArrayInputStream(objectBytes);
                ObjectInputStream ois = null;
                // The cast to T is unchecked, so a stored object of the wrong type surfaces as a
                // ClassCastException where the caller assigns the result, not here.
                try {
                    //将byte数组写入输入流
                    ois = new ObjectInputStream(bais);
                    //返回反序列化得到的对象
                    return (T) ois.readObject();
                } catch (IOException | ClassNotFoundException e) {
                    // Stream and class-lookup failures are printed and fall through to the null
                    // return.
                    e.printStackTrace();
                } catch (Exception e) {
                    // 其他异常不打印，直接返回null
                } finally {
                    //关闭输入流
                    try {
                        bais.close();
                        if (ois != null) {
                            ois.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // The outer catch covers Base64 decoding and preference access, so a malformed entry
            // also ends in null.
            e.printStackTrace();
        }
        return null;
    }
}
