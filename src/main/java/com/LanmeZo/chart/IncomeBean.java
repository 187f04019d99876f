/*
 * Holds one chart point and can be serialized. The label can only be set through the two-argument
 * constructor, since it has no setter.
 */
package com.LanmeZo.chart;

import java.io.Serializable;

/**
 * One chart point: a percentage value and its label.
 */
public class IncomeBean implements Serializable {
    private double value;
    /**
     * Null after the no-arg constructor.
     */
    private String tradeDate;

    public IncomeBean() {
    }

    public IncomeBean(double value, String tradeDate) {
        this.value = value;
        this.tradeDate = tradeDate;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getTradeDate() {
        return tradeDate;
    }
}
