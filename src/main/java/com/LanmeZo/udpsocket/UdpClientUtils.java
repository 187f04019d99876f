/*
 * Builds MAC-style text from a packet's hex string by pairing hex characters 4 to 15.
 */
package com.LanmeZo.udpsocket;

import android.util.Log;

public class UdpClientUtils {

    // 从报文十六进制字符串的第3个字节起取6个字节组成MAC地址，不足时补00
    public static String getMacAddress(String str) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 12; i += 2) {
            // A short string is padded with "00": with 10 characters, three pairs are read and
            // three become "00".
            if (str.length() >= i + 6) {
                sb.append(str.substring(i + 4, i + 6));
            } else {
                sb.append("00");
            }

            if (i != 10) {
                sb.append(":");
            }
        }
        Log.d("getMacAddress ：", "address==>" + sb.toString());
        return sb.toString();
    }

}
