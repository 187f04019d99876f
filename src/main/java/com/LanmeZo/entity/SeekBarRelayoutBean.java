/*
 * Serializable record of a percentage, a mainColor value and its text. The constructor boxes the
 * two ints into Integer fields.
 */
package com.LanmeZo.entity;

import java.io.Serializable;

public class SeekBarRelayoutBean implements Serializable {
    public Integer percentageNumerical;
    public Integer mainColor;
    public String colorText;

    public SeekBarRelayoutBean(int percentageNumerical, int maincolor, String colorText) {
        this.percentageNumerical = percentageNumerical;
        this.mainColor = maincolor;
        this.colorText = colorText;
    }

}
