/*
 * Serializable three-level nesting of lists whose innermost level holds IncomeBean points. Each
 * list field starts null until it is assigned.
 */
package com.LanmeZo.entity;

import com.LanmeZo.chart.IncomeBean;

import java.io.Serializable;
import java.util.List;

public class SPModeDataBeanList implements Serializable {

    public List<SPModeDataBean> spModeDataTimeBeans;

    public static class SPModeDataBean implements Serializable {

        public List<SPModeDataTimeBean> incomeBeans;

        public static class SPModeDataTimeBean implements Serializable {

            public List<IncomeBean> incomeBeans;
        }
    }
}
