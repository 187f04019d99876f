/*
 * Pairs a list of SeekBarRelayoutBean with a ways string. The constructor keeps the given list
 * reference, so later changes to that list show here.
 */
package com.LanmeZo.entity;

import java.io.Serializable;
import java.util.List;

public class SeekBarRelayoutBeanList implements Serializable {
    public List<SeekBarRelayoutBean> seekBarRelayoutBeans;
    public String ways;  //路数


    public SeekBarRelayoutBeanList(List<SeekBarRelayoutBean> seekBarRelayoutBeans, String ways) {
        this.seekBarRelayoutBeans = seekBarRelayoutBeans;
        this.ways = ways;
    }
}
