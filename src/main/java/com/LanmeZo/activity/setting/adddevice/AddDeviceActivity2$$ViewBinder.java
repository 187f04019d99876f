/*
 * Connects AddDeviceActivity2 to its layout. bind stores the password field on the activity and
 * routes the back and next buttons to onViewClicked through debounced listeners that ignore rapid
 * repeat taps. unbind clears the field reference but leaves the listeners attached.
 */
package com.LanmeZo.activity.setting.adddevice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.LanmeZo.R;

public class AddDeviceActivity2$$ViewBinder<T extends AddDeviceActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing secondStepEdt id in the layout makes this lookup fail at bind time with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.secondStepEdt, "field 'secondStepEdt'");
    target.secondStepEdt = finder.castView(view, R.id.secondStepEdt, "field 'secondStepEdt'");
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
    target.secondStepEdt = null;
  }
}
