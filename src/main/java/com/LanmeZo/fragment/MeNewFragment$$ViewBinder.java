/*
 * Connects the settings fragment's views by resource id and later releases them. bind looks up
 * each required view in the source, casts it into the matching field of the target, and for the
 * clickable rows installs a listener that forwards to the target's single onViewClicked. Twelve
 * views get a field, eleven get a listener, and program_update_ll gets both. unbind nulls the same
 * twelve fields, and must follow bind on the same target.
 */
package com.LanmeZo.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.LanmeZo.R;

/**
 * The binder assigns the fragment's fields directly from another class in the same package, so
 * those fields must not become private.
 */
public class MeNewFragment$$ViewBinder<T extends MeNewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails at once when an id is missing from the
   * inflated layout, and the quoted description names the field or method in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv_title, "field 'titleTvTitle'");
    // castView casts to the field's declared type, so a layout view of another class fails here
    // rather than at first use.
    target.titleTvTitle = finder.castView(view, R.id.title_tv_title, "field 'titleTvTitle'");
    view = finder.findRequiredView(source, R.id.equipmentManagementTv, "field 'equipmentManagementTv'");
    target.equipmentManagementTv = finder.castView(view, R.id.equipmentManagementTv, "field 'equipmentManagementTv'");
    view = finder.findRequiredView(source, R.id.modelTv, "field 'modelTv'");
    target.modelTv = finder.castView(view, R.id.modelTv, "field 'modelTv'");
    view = finder.findRequiredView(source, R.id.program_update_zhu_tv, "field 'program_update_zhu_tv'");
    target.program_update_zhu_tv = finder.castView(view, R.id.program_update_zhu_tv, "field 'program_update_zhu_tv'");
    view = finder.findRequiredView(source, R.id.program_update_cong_tv, "field 'program_update_cong_tv'");
    target.program_update_cong_tv = finder.castView(view, R.id.program_update_cong_tv, "field 'program_update_cong_tv'");
    view = finder.findRequiredView(source, R.id.customChannelColorsTv, "field 'customChannelColorsTv'");
    target.customChannelColorsTv = finder.castView(view, R.id.customChannelColorsTv, "field 'customChannelColorsTv'");
    view = finder.findRequiredView(source, R.id.productModelSelectionTv, "field 'productModelSelectionTv'");
    target.productModelSelectionTv = finder.castView(view, R.id.productModelSelectionTv, "field 'productModelSelectionTv'");
    view = finder.findRequiredView(source, R.id.timeZoneSettingTv, "field 'timeZoneSettingTv'");
    target.timeZoneSettingTv = finder.castView(view, R.id.timeZoneSettingTv, "field 'timeZoneSettingTv'");
    view = finder.findRequiredView(source, R.id.spokenLanguageTv, "field 'spokenLanguageTv'");
    target.spokenLanguageTv = finder.castView(view, R.id.spokenLanguageTv, "field 'spokenLanguageTv'");
    view = finder.findRequiredView(source, R.id.spokenPortTv, "field 'spokenPortTv'");
    target.spokenPortTv = finder.castView(view, R.id.spokenPortTv, "field 'spokenPortTv'");
    view = finder.findRequiredView(source, R.id.spokenIpTv, "field 'spokenIpTv'");
    target.spokenIpTv = finder.castView(view, R.id.spokenIpTv, "field 'spokenIpTv'");
    // One lookup serves both the field and the click, which is why the description names both.
    view = finder.findRequiredView(source, R.id.program_update_ll, "field 'program_update_ll' and method 'onViewClicked'");
    target.program_update_ll = finder.castView(view, R.id.program_update_ll, "field 'program_update_ll'");
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs its next posted task, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener forwards the clicked view itself, and onViewClicked tells the rows apart
        // by that view's id.
        target.onViewClicked(clickedView);
      }
    });
    // Rows bound only for clicks keep no field; the local view variable is simply reused for the
    // next lookup.
    view = finder.findRequiredView(source, R.id.addDeviceLl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.equipmentManagementLl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.customChannelColorsLl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.productModelSelectionLl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.timeZoneSettingLl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.spokenLanguageLl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.spokenPortLl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.spokenIpLl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.program_update_zhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.program_update_cong, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on their views and still hold a
   * reference to target through their closures.
   */
  @Override public void unbind(T target) {
    target.titleTvTitle = null;
    target.equipmentManagementTv = null;
    target.modelTv = null;
    target.program_update_zhu_tv = null;
    target.program_update_cong_tv = null;
    target.customChannelColorsTv = null;
    target.productModelSelectionTv = null;
    target.timeZoneSettingTv = null;
    target.spokenLanguageTv = null;
    target.spokenPortTv = null;
    target.spokenIpTv = null;
    target.program_update_ll = null;
  }
}
