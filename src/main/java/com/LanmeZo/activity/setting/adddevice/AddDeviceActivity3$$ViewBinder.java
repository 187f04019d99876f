/*
 * Hooks AddDeviceActivity3's back and next buttons to its onViewClicked through debounced
 * listeners that drop quick repeat taps. The activity has no bound fields, so unbind has nothing
 * to clear.
 */
package com.LanmeZo.activity.setting.adddevice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.LanmeZo.R;

public class AddDeviceActivity3$$ViewBinder<T extends AddDeviceActivity3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups fail at bind time if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.title_ibtn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.nextStepTv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
