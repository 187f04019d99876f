package com.zhy.autolayout.utils;

import android.view.View;

/** Stand-in for AutoLayout AutoUtils: autoSize does nothing, as the stand-in has no design-size scaling. */
public class AutoUtils {

    public static void autoSize(View view) {
    }
}
