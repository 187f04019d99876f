/*
 * Binds PrivacyPrivilegesActivity's title field and sends back-button taps, through a debouncing
 * listener, to onViewClicked; unbind clears only the title, because the back button is not kept in
 * a field.
 */
package com.LanmeZo.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.LanmeZo.R;

public class PrivacyPrivilegesActivity$$ViewBinder<T extends PrivacyPrivilegesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // 绑定布局变量
        target.titleTvTitle = finder.castView(finder.findRequiredView(source, R.id.title_tv_title, "field 'titleTvTitle'"), R.id.title_tv_title, "field 'titleTvTitle'");
        // 绑定点击事件
        View view;
        // Throws with the given description if the layout lacks the back button.
        view = finder.findRequiredView(source, R.id.title_ibtn_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleTvTitle = null;
    }
}
