/*
 * Connects the home fragment's layout views to its fields and routes their taps to one handler.
 * bind looks up each id in source through the finder, casts the view into the field of target with
 * the same name, and gives each clickable id a debouncing listener that calls
 * target.onViewClicked. unbind nulls the same fields again. bind has to run on an inflated layout
 * before any of these fields are read, and the fields stay usable only until unbind.
 */
package com.LanmeZo.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.LanmeZo.R;

/**
 * The bound type is any HomeNewFragment or subclass, so a subclass reuses these same ids and
 * fields.
 */
public class HomeNewFragment$$ViewBinder<T extends HomeNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so every view listed here must
    // exist in the layout. The quoted text names the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.tv_equipment_time, "field 'tvEquipmentTime'");
    // castView converts the view to the field's declared type, and a layout view of another class
    // fails here with the same description.
    target.tvEquipmentTime = finder.castView(view, R.id.tv_equipment_time, "field 'tvEquipmentTime'");
    view = finder.findRequiredView(source, R.id.tv_equipment_temperature, "field 'tvEquipmentTemperature'");
    target.tvEquipmentTemperature = finder.castView(view, R.id.tv_equipment_temperature, "field 'tvEquipmentTemperature'");
    // This view is bound twice over: once as a field and once as a click source. That is why its
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.tv_manual_selection, "field 'tvManualSelection' and method 'onViewClicked'");
    target.tvManualSelection = finder.castView(view, R.id.tv_manual_selection, "field 'tvManualSelection'");
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables on the
    // next main-thread pass. Rapid double taps therefore reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        // Every listener in this method calls the same onViewClicked, which then branches on the
        // clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.setTimeTv, "field 'setTimeTv' and method 'onViewClicked'");
    target.setTimeTv = finder.castView(view, R.id.setTimeTv, "field 'setTimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.temperatureControlSettingsTv, "field 'temperatureControlSettingsTv' and method 'onViewClicked'");
    target.temperatureControlSettingsTv = finder.castView(view, R.id.temperatureControlSettingsTv, "field 'temperatureControlSettingsTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.syncSettingsTv, "field 'syncSettingsTv' and method 'onViewClicked'");
    target.syncSettingsTv = finder.castView(view, R.id.syncSettingsTv, "field 'syncSettingsTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The next twelve bindings are plain fields with no listener. Their click or change handling,
    // where there is any, is set up by the fragment itself.
    view = finder.findRequiredView(source, R.id.homeControlLampList, "field 'homeControlLampList'");
    target.homeControlLampList = finder.castView(view, R.id.homeControlLampList, "field 'homeControlLampList'");
    view = finder.findRequiredView(source, R.id.homeLampList, "field 'homeLampList'");
    target.homeLampList = finder.castView(view, R.id.homeLampList, "field 'homeLampList'");
    view = finder.findRequiredView(source, R.id.ten_roads_Ll, "field 'ten_roads_Ll'");
    target.ten_roads_Ll = finder.castView(view, R.id.ten_roads_Ll, "field 'ten_roads_Ll'");
    view = finder.findRequiredView(source, R.id.sb_10_1, "field 'sb_10_1'");
    target.sb_10_1 = finder.castView(view, R.id.sb_10_1, "field 'sb_10_1'");
    view = finder.findRequiredView(source, R.id.sb_10_2, "field 'sb_10_2'");
    target.sb_10_2 = finder.castView(view, R.id.sb_10_2, "field 'sb_10_2'");
    view = finder.findRequiredView(source, R.id.tv_10_1, "field 'tv_10_1'");
    target.tv_10_1 = finder.castView(view, R.id.tv_10_1, "field 'tv_10_1'");
    view = finder.findRequiredView(source, R.id.tv_10_2, "field 'tv_10_2'");
    target.tv_10_2 = finder.castView(view, R.id.tv_10_2, "field 'tv_10_2'");
    view = finder.findRequiredView(source, R.id.cb_pattern_1, "field 'cbPattern1'");
    target.cbPattern1 = finder.castView(view, R.id.cb_pattern_1, "field 'cbPattern1'");
    view = finder.findRequiredView(source, R.id.cb_pattern_2, "field 'cbPattern2'");
    target.cbPattern2 = finder.castView(view, R.id.cb_pattern_2, "field 'cbPattern2'");
    view = finder.findRequiredView(source, R.id.cb_pattern_3, "field 'cbPattern3'");
    target.cbPattern3 = finder.castView(view, R.id.cb_pattern_3, "field 'cbPattern3'");
    view = finder.findRequiredView(source, R.id.title_tv_title, "field 'titleTvTitle'");
    target.titleTvTitle = finder.castView(view, R.id.title_tv_title, "field 'titleTvTitle'");
    view = finder.findRequiredView(source, R.id.homeMaskView, "field 'homeMaskView'");
    target.homeMaskView = finder.castView(view, R.id.homeMaskView, "field 'homeMaskView'");
    // The pattern rows and the search button get a listener but no field. For that reason unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_pattern_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pattern_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pattern_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.findOnlineDevicesTv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the field references are cleared here. The listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.tvEquipmentTime = null;
    target.tvEquipmentTemperature = null;
    target.tvManualSelection = null;
    target.setTimeTv = null;
    target.temperatureControlSettingsTv = null;
    target.syncSettingsTv = null;
    target.homeControlLampList = null;
    target.homeLampList = null;
    target.ten_roads_Ll = null;
    target.sb_10_1 = null;
    target.sb_10_2 = null;
    target.tv_10_1 = null;
    target.tv_10_2 = null;
    target.cbPattern1 = null;
    target.cbPattern2 = null;
    target.cbPattern3 = null;
    target.titleTvTitle = null;
    target.homeMaskView = null;
  }
}
