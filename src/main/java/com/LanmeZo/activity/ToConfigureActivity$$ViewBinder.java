/*
 * Binds ToConfigureActivity's title field and attaches debouncing click listeners to the back
 * button and the start text. Both listeners call onViewClicked, where the view id decides between
 * closing the screen and starting the location permission check.
 */
package com.LanmeZo.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.LanmeZo.R;

public class ToConfigureActivity$$ViewBinder<T extends ToConfigureActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // 绑定布局变量
        target.titleTvTitle = finder.castView(finder.findRequiredView(source, R.id.title_tv_title, "field 'titleTvTitle'"), R.id.title_tv_title, "field 'titleTvTitle'");
        // 绑定点击事件
        View view;
        // Each lookup throws if the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.title_ibtn_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The view local is reused; tv_start has no field, so unbind clears just the title.
        view = finder.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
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
