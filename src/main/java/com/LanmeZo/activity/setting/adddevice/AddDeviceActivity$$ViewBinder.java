/*
 * Connects AddDeviceActivity to its layout. bind finds the SSID text field and stores it on the
 * activity, then hooks the back and next buttons to the activity's onViewClicked through debounced
 * click listeners. unbind clears only the field reference.
 */
package com.LanmeZo.activity.setting.adddevice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.LanmeZo.R;

public class AddDeviceActivity$$ViewBinder<T extends AddDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // the layout and this field must stay in step.
    view = finder.findRequiredView(source, R.id.firstStepEdt, "field 'firstStepEdt'");
    target.firstStepEdt = finder.castView(view, R.id.firstStepEdt, "field 'firstStepEdt'");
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
    target.firstStepEdt = null;
  }
}
