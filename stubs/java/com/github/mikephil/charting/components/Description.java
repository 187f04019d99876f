package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart 3.0.x Description: holds the text; the stand-in chart does not draw it. */
public class Description {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }
}
