/*
 * Connects MainActivity's annotated fields and its click handler to views in an inflated layout,
 * and clears those fields again later. bind looks up each id in source through the Finder, casts
 * the view to the field's type and stores it on the target. Five views, including the title's
 * right text, get a debouncing click listener that forwards to the single onViewClicked. unbind is
 * meant to follow bind and only nulls the eight fields.
 */
package com.LanmeZo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails instead of returning null when an id is missing from source, so every
     * id listed here must exist in the layout. The quoted text only names the binding in that
     * failure message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.main_iv_1, "field 'mainIv1'");
        target.mainIv1 = finder.castView(view, R.id.main_iv_1, "field 'mainIv1'");
        view = finder.findRequiredView(source, R.id.main_tv_1, "field 'mainTv1'");
        target.mainTv1 = finder.castView(view, R.id.main_tv_1, "field 'mainTv1'");
        view = finder.findRequiredView(source, R.id.main_iv_2, "field 'mainIv2'");
        target.mainIv2 = finder.castView(view, R.id.main_iv_2, "field 'mainIv2'");
        view = finder.findRequiredView(source, R.id.main_tv_2, "field 'mainTv2'");
        target.mainTv2 = finder.castView(view, R.id.main_tv_2, "field 'mainTv2'");
        view = finder.findRequiredView(source, R.id.main_iv_3, "field 'mainIv3'");
        target.mainIv3 = finder.castView(view, R.id.main_iv_3, "field 'mainIv3'");
        view = finder.findRequiredView(source, R.id.main_tv_3, "field 'mainTv3'");
        target.mainTv3 = finder.castView(view, R.id.main_tv_3, "field 'mainTv3'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'titleTvRight' and method 'onViewClicked'");
        target.titleTvRight = finder.castView(view, R.id.tv_title_right, "field 'titleTvRight'");
        // All five listeners forward to the same target method, which tells the views apart by
        // their id. DebouncingOnClickListener suppresses a second click that arrives before the
        // first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.title_tv_title, "field 'titleTvTitle'");
        target.titleTvTitle = finder.castView(view, R.id.title_tv_title, "field 'titleTvTitle'");
        // These three layout rows and the back button get only a listener and no field, so unbind
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.main_ll_1, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.main_ll_2, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.main_ll_3, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.title_ibtn_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Clears only the field references; the click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.mainIv1 = null;
        target.mainTv1 = null;
        target.mainIv2 = null;
        target.mainTv2 = null;
        target.mainIv3 = null;
        target.mainTv3 = null;
        target.titleTvRight = null;
        target.titleTvTitle = null;
    }
}
