/*
 * Connects a CustomColorsActivity to its layout. bind looks up each view by id in the given source
 * through the Finder, casts it and stores it in the matching field of the target. It then gives
 * the back button and the three layout selection areas click listeners that all forward to the
 * target's onViewClicked. unbind clears only the stored view fields, and the listeners stay
 * attached to their views.
 */
package com.LanmeZo.activity.setting.devicesetting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.LanmeZo.R;

public class CustomColorsActivity$$ViewBinder<T extends CustomColorsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is missing from the source,
        // and the quoted text names the field in that failure.
        view = finder.findRequiredView(source, R.id.title_tv_title, "field 'titleTvTitle'");
        target.titleTvTitle = finder.castView(view, R.id.title_tv_title, "field 'titleTvTitle'");
        view = finder.findRequiredView(source, R.id.iv_icon8, "field 'iv_icon8'");
        target.iv_icon8 = finder.castView(view, R.id.iv_icon8, "field 'iv_icon8'");
        view = finder.findRequiredView(source, R.id.iv_icon6, "field 'iv_icon6'");
        target.iv_icon6 = finder.castView(view, R.id.iv_icon6, "field 'iv_icon6'");
        view = finder.findRequiredView(source, R.id.iv_icon4, "field 'iv_icon4'");
        target.iv_icon4 = finder.castView(view, R.id.iv_icon4, "field 'iv_icon4'");
        view = finder.findRequiredView(source, R.id.customColorsRv, "field 'customColorsRv'");
        target.customColorsRv = finder.castView(view, R.id.customColorsRv, "field 'customColorsRv'");
        // The back button and the selection areas are not kept in fields; only their listeners
        // hold a reference to the target.
        view = finder.findRequiredView(source, R.id.title_ibtn_back, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.selectClickArl8, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.selectClickArl6, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.selectClickArl4, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleTvTitle = null;
        target.iv_icon8 = null;
        target.iv_icon6 = null;
        target.iv_icon4 = null;
        target.customColorsRv = null;
    }
}
