/*
 * Checks the quick panel's curve arithmetic without a running device: ListUtils.peakToCollection
 * turns a PeakValueBean of per-channel peaks into eight channels of 24 hourly values. listToPeak
 * turns that curve back into the same times, levels and peaks, and listToBean followed by
 * beanToArray carries it to an int array unchanged. The last test checks that a new
 * GenerateCurveManager starts from each channel's highest value in ArrayData's first curve.
 */
package com.LanmeZo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.LanmeZo.chart.IncomeBean;
import com.LanmeZo.entity.PeakValueBean;
import com.LanmeZo.fragment.ChartNewFragment;
import com.LanmeZo.manager.chart.GenerateCurveManager;
import com.LanmeZo.utils.ArrayData;
import com.LanmeZo.utils.ListUtils;
import com.LanmeZo.utils.PublicStaticData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The quick panel's curve arithmetic: GenerateCurveManager's start peaks, ListUtils' peaks to curve and back. */
@RunWith(RobolectricTestRunner.class)
public class CurveRulesTest {

    @After
    public void tearDown() {
        // deviceModelFinal is static and peaksMakeTheCurve sets it to a G5 model, so it is cleared
        // here to keep that model out of later tests.
        PublicStaticData.deviceModelFinal = "";
    }

    /** Peaks 100, 60, 30 at 80 % power, sunrise 7, sunset 18 (the defaults), moonlight 2 and 3. */
    private static PeakValueBean bean() {
        // Only the first three of the eight channels have a peak; Po scales every peak, so 100
        // becomes a plateau of 80, 60 one of 48 and 30 one of 24.
        PeakValueBean bean = new PeakValueBean(new ArrayList<>(Arrays.asList(100, 60, 30, 0, 0, 0, 0, 0)));
        bean.Po = 0.8f;
        // Mv is the night level asserted on channel 0 and Mvb the one asserted on channel 1.
        bean.Mv = 2;
        bean.Mvb = 3;
        return bean;
    }

    private static int[] channel(List<List<IncomeBean>> curve, int c) {
        return curve.get(c).stream().mapToInt(b -> (int) b.getValue()).toArray();
    }

    @Test
    public void peaksMakeTheCurve() {
        List<List<IncomeBean>> curve = ListUtils.peakToCollection(bean());
        // Hours 0 to 7 hold moonlight, 8 and 9 ramp up, 10 to 18 hold the scaled peak, 19 and 20
        // ramp down; each ramp step is a truncated third of the plateau, so 80 gives 26 and 52 and
        // 48 gives 16 and 32.
        assertArrayEquals(new int[] {2, 2, 2, 2, 2, 2, 2, 2, 26, 52, 80, 80, 80, 80, 80, 80, 80, 80, 80, 52, 26, 2, 2, 2},
                channel(curve, 0));
        assertArrayEquals(new int[] {3, 3, 3, 3, 3, 3, 3, 3, 16, 32, 48, 48, 48, 48, 48, 48, 48, 48, 48, 32, 16, 3, 3, 3},
                channel(curve, 1));
        // Channel 2 gets no moonlight, so its night hours stay at 0.
        assertArrayEquals(new int[] {0, 0, 0, 0, 0, 0, 0, 0, 8, 16, 24, 24, 24, 24, 24, 24, 24, 24, 24, 16, 8, 0, 0, 0},
                channel(curve, 2));
        assertEquals(8, curve.size());
        // G5 lamps have no moonlight.
        PublicStaticData.deviceModelFinal = PublicStaticData.R80G5;
        // With the G5 model set, the same bean gives 0 instead of 2 at midnight.
        assertEquals(0, channel(ListUtils.peakToCollection(bean()), 0)[0]);
    }

    @Test
    public void curveGivesBackItsPeaks() {
        // Runs once with Mv 0 and once with Mv 2, so listToPeak must read the times and levels
        // back in both cases.
        for (int moon = 0; moon <= 2; moon += 2) {
            PeakValueBean bean = bean();
            bean.Mv = moon;
            bean.Tr = 5;
            bean.Ts = 20;
            PeakValueBean back = ListUtils.listToPeak(ListUtils.peakToCollection(bean));
            assertEquals(Arrays.asList(5, 20, moon, 3), Arrays.asList(back.Tr, back.Ts, back.Mv, back.Mvb));
            assertEquals(0.8f, back.Po, 0);
            assertEquals(bean.packs, back.packs);
        }
    }

    @Test
    public void curveGoesToTheSavedBeanAndBackToAnArray() {
        List<List<IncomeBean>> curve = ListUtils.peakToCollection(bean());
        int[][] back = ListUtils.beanToArray(ListUtils.listToBean(curve));
        assertEquals(8, back.length);
        for (int c = 0; c < 8; c++) {
            assertArrayEquals(channel(curve, c), back[c]);
        }
    }

    @Test
    public void startPeaksAreTheDefaultCurvesHighest() {
        GenerateCurveManager manager = new GenerateCurveManager();
        manager.setContext(new ChartNewFragment());
        // The expected start peaks are each channel's maximum over the 24 hours of this curve.
        List<List<IncomeBean>> curve = ArrayData.getArrayData(1);
        for (int c = 0; c < 8; c++) {
            assertEquals(Arrays.stream(channel(curve, c)).max().getAsInt(), (int) manager.peakValueBean.packs.get(c));
        }
        // With road 1 the start peaks must also equal mode 0's packs.
        MainActivity.road = 1;
        assertEquals(ArrayData.getModeData(0).packs, manager.peakValueBean.packs);
    }
}
