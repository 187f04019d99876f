package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart 3.0.x YAxis: an axis ranging 0..100 until set otherwise. */
public class YAxis extends AxisBase {

    public YAxis() {
        // The library derives the range from the data unless it is set.
        super(0f, 100f);
    }
}
