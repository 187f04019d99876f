package com.umeng.commonsdk;

import android.content.Context;

/** Stand-in for Umeng UMConfigure: no-ops, the stand-in analytics service sends nothing. */
public class UMConfigure {

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
