package com.umeng.analytics;

/** Stand-in for Umeng MobclickAgent: no-ops, the stand-in analytics service sends nothing. */
public class MobclickAgent {

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void setDebugMode(boolean debug) {
    }

    /** Stand-in for MobclickAgent.PageMode (only the value the app uses). */
    public enum PageMode {
        AUTO
    }
}
