package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** Stand-in for MPAndroidChart 3.0.x AxisBase: keeps the axis range the chart draws over; other styling is ignored. */
public abstract class AxisBase {
    private float axisMinimum;
    private float axisMaximum;

    AxisBase(float axisMinimum, float axisMaximum) {
        this.axisMinimum = axisMinimum;
        this.axisMaximum = axisMaximum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    public void setTextColor(int color) {
    }

    public void setLabelCount(int count) {
    }

    public void setGranularity(float granularity) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setEnabled(boolean enabled) {
    }

    /**
     * Ignored, so the formatter is never called, unlike in the library.
     */
    public void setValueFormatter(IAxisValueFormatter formatter) {
    }
}
