/*
 * A Dialog that shows a loading layout in a given theme; the one-argument constructor uses
 * DialogTheme and loading_dialog.
 */
package com.LanmeZo.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.LanmeZo.R;

/**
 * 加载进度条弹框
 */
public class LoadingDialog extends Dialog {

    private Context context;
    private int layoutRes;

    public LoadingDialog(Context context) {
        this(context, R.style.DialogTheme, R.layout.loading_dialog);
        this.context = context;
    }

    public LoadingDialog(Context context, int theme, int layoutRes) {
        super(context, theme);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set in onCreate, so it is inflated when the dialog is first created or
        // shown, not at construction.
        super.setContentView(layoutRes);
    }
}
