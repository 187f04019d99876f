package com.jaygoo.widget;

/** Stand-in for RangeSeekBar 3.x SeekBar: the thumb, holding its value and drawn size. */
public class SeekBar {
    float progress;
    int thumbWidth = 40;
    int thumbHeight = 40;

    SeekBar() {
    }

    public float getProgress() {
        return progress;
    }

    public void setThumbWidth(int thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    public void setThumbHeight(int thumbHeight) {
        this.thumbHeight = thumbHeight;
    }
}
