/*
 * Callback that receives a channel position and its new value as text.
 */
package com.LanmeZo.listener;

public interface OnLampPeakManager {
    void settingParameters(int position, String value);
}
