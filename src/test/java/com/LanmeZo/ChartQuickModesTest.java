/*
 * Tests the quick panel's mode list and curve drawing, using the LampDevice and helpers of
 * ChartTestSupport. The channel layout posted on EventBus decides which modes are listed and which
 * chart is shown. An uploaded mode reads back unchanged. The peak list edits a single channel.
 * Custom slots are restored by MainActivity after their static data is overwritten.
 */
package com.LanmeZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LanmeZo.entity.PeakValueBean;
import com.LanmeZo.utils.ArrayData;
import com.LanmeZo.utils.eventbus.MessageEvent;
import com.github.mikephil.charting.charts.LineChart;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Chart tab, quick panel: the mode list per channel count, upload and read-back, the peak list, custom slots. */
@RunWith(RobolectricTestRunner.class)
public class ChartQuickModesTest extends ChartTestSupport {

    @Test
    public void modeListDrawsTheModeForEachChannelCount() {
        LineChart[] charts = {quick.lvChart_8, quick.lvChart_6, quick.lvChart_4};
        int[] boxes = {R.id.arl_lineChart, R.id.arl_lineChart_6, R.id.arl_lineChart_4};
        // road 1, 2 and 3 give 10 − 2 × road channels: 8, 6 and 4, each with its own chart and
        // container. Only road 1 lists SPS-Q and G5 SPS, and the four custom slots end every list.
        for (int road = 1; road <= 3; road++) {
            EventBus.getDefault().post(new MessageEvent.onSwitchWay(String.valueOf(road)));
            List<String> titles = pick("Sunlight");
            List<String> modes = new ArrayList<>(road == 1
                    ? Arrays.asList("LPS", "SPS", "SPS-Q", "Max", "G5 SPS", "Sunlight")
                    : Arrays.asList("LPS", "SPS", "Max", "Sunlight"));
            modes.addAll(Arrays.asList("Custom1", "Custom2", "Custom3", "Custom4"));
            assertEquals(modes, titles);
            assertEquals("Sunlight", text(R.id.mainTv));
            assertEquals(View.VISIBLE, panel.findViewById(boxes[road - 1]).getVisibility());
            int channels = 10 - 2 * road;
            PeakValueBean sunlight = ArrayData.getModeData(titles.indexOf("Sunlight"));
            assertEquals(channels, charts[road - 1].getData().getDataSets().size());
            for (int c = 0; c < channels; c++) {
                // Sunlight is checked at noon against its stored peaks and at hour 3, where every
                // channel is 0.
                assertEquals(sunlight.packs.get(c), y(charts[road - 1], c, 12), 0);
                assertEquals(0, y(charts[road - 1], c, 3), 0);
            }
        }
    }

    @Test
    public void uploadsTheModeAndReadsItBack() {
        EventBus.getDefault().post(new MessageEvent.onSwitchWay("2"));
        pick("LPS");
        set(R.id.moonlightWhiteTv, "2");
        // The drawn six-channel curve is kept so that the read-back can be compared point by
        // point.
        List<Float> drawn = curve(quick.lvChart_6);
        int toasts = ShadowToast.shownToastCount();
        tap(panel, R.id.uploadDataTv);
        // The last hour's acknowledgement shows the message a second time; waiting for it keeps
        // that acknowledgement from closing the progress popup of the read below.
        assertTrue(AppTestSupport.pumpUntil(() -> ShadowToast.shownToastCount() >= toasts + 2, 8000));
        // Both the device's final answer and the latest toast mark the upload as done.
        assertTrue(lamp.sent.contains("ef1117000000000000000000"));
        assertEquals("Sent successfully", ShadowToast.getTextOfLatestToast());
        assertDeviceCurve(lamp, quick.lvChart_6, 6);

        tap(panel, R.id.rereadTv);
        awaitRead(chart);
        assertEquals(drawn, curve(quick.lvChart_6));
        assertEquals("7", text(R.id.sunriseTimeTv));
        // The read-back restores the drawn curve, and the white moonlight field shows the 2 set
        // above.
        assertEquals("2", text(R.id.moonlightWhiteTv));
    }

    /**
     * Flattens the chart channel by channel, 24 hours each, so six channels give 144 values.
     */
    private static List<Float> curve(LineChart chart) {
        List<Float> values = new ArrayList<>();
        for (int c = 0; c < chart.getData().getDataSets().size(); c++) {
            for (int h = 0; h < 24; h++) {
                values.add(y(chart, c, h));
            }
        }
        return values;
    }

    @Test
    public void peakListChangesAChannelAndTheCurveFollows() {
        pick("Max");
        setPeak(2, "40");
        AppTestSupport.pump(50);
        View item = ((ViewGroup) panel.findViewById(R.id.quickLampList_8)).getChildAt(2);
        assertEquals("40", ((TextView) item.findViewById(R.id.lampTextNumberTv)).getText().toString());
        assertEquals(40, y(quick.lvChart_8, 2, 12), 0);
        // Only channel 2 drops to 40; channel 1 keeps Max's 100 at noon.
        assertEquals(100, y(quick.lvChart_8, 1, 12), 0);
    }

    @Test
    public void customModesComeBackAfterARestart() throws Exception {
        for (int n = 1; n <= 4; n++) {
            pick("Custom" + n);
            // Custom n gets a channel 0 peak of 10 × n, so slots 1 to 4 hold 10, 20, 30 and 40.
            setPeak(0, String.valueOf(10 * n));
        }
        // A new process starts with the default slots, then MainActivity restores the saved ones.
        for (Field f : ArrayData.class.getFields()) {
            // Every public custom_data field is overwritten with eight 50s, so only MainActivity's
            // restore can bring the saved values back.
            if (f.getName().startsWith("custom_data")) {
                f.set(null, new PeakValueBean(new ArrayList<>(Collections.nCopies(8, 50))));
            }
        }
        AppStart.launch();
        for (int n = 1; n <= 4; n++) {
            // Custom n sits at mode index 5 + n, that is 6 to 9, after the six modes of road 1.
            assertEquals(10 * n, (int) ArrayData.getModeData(5 + n).packs.get(0));
        }
    }
}
