package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart 3.0.x Entry: one mutable (x, y) point. */
public class Entry {
    /**
     * x is fixed here, while the library's Entry also has setX.
     */
    private final float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
