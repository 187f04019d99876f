package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart 3.0.x LimitLine: the app only declares a field of this type. */
public class LimitLine {
}
