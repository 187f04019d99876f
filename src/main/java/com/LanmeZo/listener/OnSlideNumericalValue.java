/*
 * Callbacks from a SeekBarRelayoutView that pass its value while it slides and again when sliding
 * stops.
 */
package com.LanmeZo.listener;

import com.LanmeZo.view.SeekBarRelayoutView;

public interface OnSlideNumericalValue {
    //进度值变化时，发送此值
    void onRangeNumericalValue(SeekBarRelayoutView seekBarRelayoutView, int number);

    //停滑时，发送此值
    void onStopNumericalValue(SeekBarRelayoutView seekBarRelayoutView, int number);
}
