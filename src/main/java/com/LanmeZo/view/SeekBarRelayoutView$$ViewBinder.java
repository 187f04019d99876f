/*
 * Binds the three text labels of a SeekBarRelayoutView to the views with matching ids in its
 * layout, and clears them again. bind looks up each id in source as a required view and casts it
 * to TextView. unbind sets the same three fields back to null.
 */
package com.LanmeZo.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.LanmeZo.R;

public class SeekBarRelayoutView$$ViewBinder<T extends SeekBarRelayoutView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so a layout without one of these ids fails here instead of
        // leaving the field null.
        target.seekBarColorTextTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.seekBarColorTextTv,"field 'seekBarColorTextTv'"),R.id.seekBarColorTextTv, "field 'seekBarColorTextTv'");
        target.seekBarColorTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.seekBarColorTv,"field 'seekBarColorTv'"),R.id.seekBarColorTv, "field 'seekBarColorTv'");
        target.seekBarNumberTextTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.seekBarNumberTextTv,"field 'seekBarNumberTextTv'"),R.id.seekBarNumberTextTv, "field 'seekBarNumberTextTv'");
    }

    @Override
    public void unbind(T target) {
        target.seekBarColorTextTv = null;
        target.seekBarColorTv = null;
        target.seekBarNumberTextTv = null;
    }

}
