/*
 * Connects the temperature screen's layout to its activity. Each required view is looked up and
 * assigned to its matching field, and every clickable view gets a listener that sends the click to
 * the activity's one shared onViewClicked handler, which then branches on the view id. The unbind
 * method clears those fields again. The bind step runs when the activity binds itself in onCreate,
 * and unbind runs when it unbinds in onDestroy.
 */
package com.LanmeZo.activity.temperature;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.LanmeZo.R;

/**
 * The type bound T lets this binder also serve subclasses of the activity. It writes the
 * package-visible fields directly, so those fields must not become private.
 */
public class TemperatureControlActivity$$ViewBinder<T extends TemperatureControlActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in layout-id order. A view that findRequiredView cannot find makes the bind
   * fail at once, so a layout without one of these ids cannot be used with this activity.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view only gets a field and no click listener, so it is display-only. The same holds for
    // the sixth temperature view.
    view = finder.findRequiredView(source, R.id.tv_temperature_1, "field 'tvTemperature1'");
    target.tvTemperature1 = finder.castView(view, R.id.tv_temperature_1, "field 'tvTemperature1'");
    view = finder.findRequiredView(source, R.id.tv_temperature_2, "field 'tvTemperature2' and method 'onViewClicked'");
    target.tvTemperature2 = finder.castView(view, R.id.tv_temperature_2, "field 'tvTemperature2'");
    // DebouncingOnClickListener drops further clicks that come in quickly after one has just been
    // handled, so a double tap does not open and close the popup in one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_temperature_3, "field 'tvTemperature3' and method 'onViewClicked'");
    target.tvTemperature3 = finder.castView(view, R.id.tv_temperature_3, "field 'tvTemperature3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_temperature_4, "field 'tvTemperature4' and method 'onViewClicked'");
    target.tvTemperature4 = finder.castView(view, R.id.tv_temperature_4, "field 'tvTemperature4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_temperature_5, "field 'tvTemperature5' and method 'onViewClicked'");
    target.tvTemperature5 = finder.castView(view, R.id.tv_temperature_5, "field 'tvTemperature5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_temperature_6, "field 'tvTemperature6'");
    target.tvTemperature6 = finder.castView(view, R.id.tv_temperature_6, "field 'tvTemperature6'");
    view = finder.findRequiredView(source, R.id.tv_privacy_privileges, "field 'tv_privacy_privileges' and method 'onViewClicked'");
    target.tv_privacy_privileges = finder.castView(view, R.id.tv_privacy_privileges, "field 'tv_privacy_privileges'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // The back button is bound for its click only and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.title_ibtn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the fields are nulled here; the listeners stay on their views. After unbind, code that
   * reaches these fields without a null check would throw.
   */
  @Override
  public void unbind(T target) {
    target.tvTemperature1 = null;
    target.tvTemperature2 = null;
    target.tvTemperature3 = null;
    target.tvTemperature4 = null;
    target.tvTemperature5 = null;
    target.tvTemperature6 = null;
    target.tv_privacy_privileges = null;
  }
}
