package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart 3.0.x Legend: the stand-in chart draws no legend, so its settings are ignored. */
public class Legend {

    public void setForm(LegendForm form) {
    }

    public void setTextSize(float size) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean enabled) {
    }

    public void setEnabled(boolean enabled) {
    }

    /** Stand-in for Legend.LegendForm (only the value the app uses). */
    public enum LegendForm {
        LINE
    }

    /** Stand-in for Legend.LegendVerticalAlignment (only the value the app uses). */
    public enum LegendVerticalAlignment {
        BOTTOM
    }

    /** Stand-in for Legend.LegendHorizontalAlignment (only the value the app uses). */
    public enum LegendHorizontalAlignment {
        LEFT
    }

    /** Stand-in for Legend.LegendOrientation (only the value the app uses). */
    public enum LegendOrientation {
        HORIZONTAL
    }
}
