package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart 3.0.x XAxis: an axis ranging 0..24 until set otherwise. */
public class XAxis extends AxisBase {

    public XAxis() {
        // The library derives the range from the data unless it is set.
        super(0f, 24f);
    }

    public void setPosition(XAxisPosition position) {
    }

    /** Stand-in for XAxis.XAxisPosition (only the value the app uses). */
    public enum XAxisPosition {
        BOTTOM
    }
}
