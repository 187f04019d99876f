/*
 * Computes, when setContext runs, the peak value of each of the eight channels in the curve set
 * from ArrayData.getArrayData(1) and keeps them in the public peakValueBean.packs.
 */
package com.LanmeZo.manager.chart;

import android.content.Context;

import com.LanmeZo.chart.IncomeBean;
import com.LanmeZo.entity.PeakValueBean;
import com.LanmeZo.fragment.ChartNewFragment;
import com.LanmeZo.utils.ArrayData;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取峰值
 */

public class GenerateCurveManager {

    private static GenerateCurveManager generateCurveManager = null;

    private Context context;
    private ChartNewFragment chartNewFragment;
    public PeakValueBean peakValueBean;
    private List<List<IncomeBean>> incomeBeans = new ArrayList<>();


    public static GenerateCurveManager getInstance() {
        if (generateCurveManager == null) {
            generateCurveManager = new GenerateCurveManager();
        }
        return generateCurveManager;
    }

    public void setContext(ChartNewFragment chartNewFragment) {
        context = chartNewFragment.getContext();
        this.chartNewFragment = chartNewFragment;
        initPacks();
    }

    /**
     * Seeds eight zeros, then replaces slot i whenever a value of channel i exceeds it, so each
     * slot ends as that channel's maximum truncated to int, or 0 if none is higher; values 10, 75,
     * 40 give 75. Expects at most eight channel lists.
     */
    private void initPacks() {
        peakValueBean = new PeakValueBean();
        for (int i = 0; i < 8; i++) {
            peakValueBean.packs.add(0);
        }

        List<List<IncomeBean>> lists = ArrayData.getArrayData(1);

        for (int i = 0; i < lists.size(); i++) {
            for (int j = 0; j < lists.get(i).size(); j++) {
                if (peakValueBean.packs.get(i) < lists.get(i).get(j).getValue()) {
                    peakValueBean.packs.remove(i);
                    peakValueBean.packs.add(i, (int) lists.get(i).get(j).getValue());
                }
            }
        }
    }


}
