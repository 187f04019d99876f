/*
 * Wires LogActivity's three view fields and its click handler to the inflated layout: bind looks
 * up each view by id, stores it in the target, and routes taps on the right-hand title text and on
 * the back button to onViewClicked through debouncing listeners; unbind clears the fields.
 */
package com.LanmeZo.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.LanmeZo.R;

public class LogActivity$$ViewBinder<T extends LogActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // 绑定布局变量
        target.titleTvTitle = finder.castView(finder.findRequiredView(source, R.id.title_tv_title, "field 'titleTvTitle'"), R.id.title_tv_title, "field 'titleTvTitle'");
        View view;
        // findRequiredView throws if the id is absent, and this description is what that error
        // names; the one lookup serves both the cast and the listener.
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.logTv = finder.castView(finder.findRequiredView(source, R.id.logTv, "field 'logTv'"), R.id.logTv, "field 'logTv'");
        // 绑定点击事件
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
        target.tvTitleRight = null;
        target.logTv = null;
    }
}
