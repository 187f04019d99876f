package com.LanmeZo.utils.umeng;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Short description of this device (model and Android id), only logged.
 */
public class umengUtils {

    public static String getDeviceInfo(Context ctx) {
        // getString can return null, which concatenation turns into the text "null".
        String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        return "{\"device_id\":\"" + androidId + "\",\"model\":\"" + Build.MODEL + "\",\"sdk\":" + Build.VERSION.SDK_INT + "}";
    }
}
