package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for RangeSeekBar 3.x VerticalRangeSeekBar: the stand-in RangeSeekBar is already vertical. */
public class VerticalRangeSeekBar extends RangeSeekBar {

    public VerticalRangeSeekBar(Context context) {
        super(context);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
