/*
 * Connects a DeviceSettingActivity to its layout. bind looks up the title text and the device list
 * by id and casts them into the target's fields. It also sets a debounced listener on the back
 * button that forwards to onViewClicked. unbind nulls the two fields and leaves the listener in
 * place.
 */
package com.LanmeZo.activity.setting.devicesetting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.LanmeZo.R;

public class DeviceSettingActivity$$ViewBinder<T extends DeviceSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_tv_title, "field 'titleTvTitle'");
        target.titleTvTitle = finder.castView(view, R.id.title_tv_title, "field 'titleTvTitle'");
        view = finder.findRequiredView(source, R.id.deviceSettingRv, "field 'deviceSettingRv'");
        target.deviceSettingRv = finder.castView(view, R.id.deviceSettingRv, "field 'deviceSettingRv'");
        // Only the listener refers to the back button; no field keeps it.
        view = finder.findRequiredView(source, R.id.title_ibtn_back, "method 'onViewClicked'");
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
        target.deviceSettingRv = null;
    }
}
