/*
 * Connects a ChartNewFragment to its inflated views. bind looks up each id in source, casts it
 * into the matching field, and sends clicks on four views to onViewClicked. findRequiredView fails
 * when an id is absent from the layout, so every id here must exist in it. unbind only clears the
 * six fields.
 */
package com.LanmeZo.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.LanmeZo.R;

public class ChartNewFragment$$ViewBinder<T extends ChartNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // switchQuickTv is both stored and clickable, so one lookup feeds the field and the listener.
    // DebouncingOnClickListener ignores clicks that arrive before the main thread returns to its
    // message queue, so a double tap calls onViewClicked once.
    view = finder.findRequiredView(source, R.id.switchQuickTv, "field 'switchQuickTv' and method 'onViewClicked'");
    target.switchQuickTv = finder.castView(view, R.id.switchQuickTv, "field 'switchQuickTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.controlPanelRl = finder.castView(finder.findRequiredView(source, R.id.controlPanelRl, "field 'controlPanelRl'"), R.id.controlPanelRl, "field 'controlPanelRl'");
    target.cbPattern1 = finder.castView(finder.findRequiredView(source, R.id.cb_pattern_1, "field 'cbPattern1'"), R.id.cb_pattern_1, "field 'cbPattern1'");
    target.cbPattern2 = finder.castView(finder.findRequiredView(source, R.id.cb_pattern_2, "field 'cbPattern2'"), R.id.cb_pattern_2, "field 'cbPattern2'");
    target.cbPattern3 = finder.castView(finder.findRequiredView(source, R.id.cb_pattern_3, "field 'cbPattern3'"), R.id.cb_pattern_3, "field 'cbPattern3'");
    target.titleTvTitle = finder.castView(finder.findRequiredView(source, R.id.title_tv_title, "field 'titleTvTitle'"), R.id.title_tv_title, "field 'titleTvTitle'");
    // The three pattern rows are click targets only, so the lookup stays in the local view and no
    // field is set.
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
  }

  /**
   * Nulls the view fields so the fragment stops referencing those views. The click listeners stay
   * on the views.
   */
  @Override public void unbind(T target) {
    target.switchQuickTv = null;
    target.controlPanelRl = null;
    target.cbPattern1 = null;
    target.cbPattern2 = null;
    target.cbPattern3 = null;
    target.titleTvTitle = null;
  }
}
