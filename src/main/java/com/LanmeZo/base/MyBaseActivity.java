package com.LanmeZo.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.LanmeZo.R;
import com.LanmeZo.utils.ToastUtils;
import com.LanmeZo.utils.language.LanguageUtil;

/**
 * Base of the app's activities: the shared title-bar layout, the saved language and a toast helper.
 */
public class MyBaseActivity extends AppCompatActivity {

    /**
     * Applies the saved language to this activity's resources, which on Android N+ is the only
     * place it takes effect.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.attachLanguage(newBase));
    }

    /**
     * Shows activity_base (title bar plus base_content) and inflates layoutResId into base_content.
     */
    public void setBaseContentView(int layoutResId) {
        // Subclasses call this instead of setContentView. A later setContentView would replace the
        // title bar as well.
        setContentView(R.layout.activity_base);
        ViewGroup content = (ViewGroup) findViewById(R.id.base_content);
        // attachToRoot true adds the layout to base_content, and its layout params come from that
        // parent.
        LayoutInflater.from(this).inflate(layoutResId, content, true);
    }

    public void showMessage(String msg) {
        ToastUtils.showMessage(msg);
    }
}
