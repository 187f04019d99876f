/*
 * Sets up process-wide state when the app starts. It keeps the application as a static context,
 * applies the saved language, starts the analytics SDK, and prepares the toast helper. It also
 * records the screen size and the stored device model in PublicStaticData. Code that reads these
 * static fields relies on onCreate having run first.
 */
package com.LanmeZo.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.LanmeZo.utils.PublicStaticData;
import com.LanmeZo.utils.SPUtils;
import com.LanmeZo.utils.ToastUtils;
import com.LanmeZo.utils.language.LanguageUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MyApplacation extends Application {
    private static Context instance;
    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, so getContext below returns this application rather than
        // null.
        instance = this;
        //初始化语言环境
        LanguageUtil.getLanguage(MyApplacation.this);
        //设置应用语言类型
        //判断系统版本,仅在低于android7时设置
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            LanguageUtil.changeAppLanguage(MyApplacation.this.getContext(), PublicStaticData.applicationLanguage);
        }

        //初始化友盟
        UMConfigure.setLogEnabled(true);
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(this, 1, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MobclickAgent.setDebugMode(true);



        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Width and height are read from the default display, in pixels.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        PublicStaticData.width = width;
        PublicStaticData.height = height;
        ToastUtils.getInstance(this);//土司
        PublicStaticData.deviceModelFinal = SPUtils.getPreference(MyApplacation.this, SPUtils.DEVICEMODEL);
    }
    
}
