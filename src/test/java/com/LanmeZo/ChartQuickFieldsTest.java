/*
 * Tests the quick panel's numeric popups, using the activity, chart, panel and LampDevice fields
 * inherited from ChartTestSupport. Moonlight, sunrise, sunset and peak entries reach the device
 * and shape the drawn white curve. Values out of range are refused with a toast while the old text
 * stays. Data preview pulls 24 frames from the device, and the quick preview shows the last hour.
 * A status sync from the first tab fills the fields.
 */
package com.LanmeZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.LanmeZo.manager.chart.QuickSetupManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Chart tab, quick panel: the moonlight, sunrise, sunset and peak popups, their ranges, preview, device fields. */
@RunWith(RobolectricTestRunner.class)
public class ChartQuickFieldsTest extends ChartTestSupport {

    @Test
    public void popupsSendMoonlightSunriseSunsetAndPeak() {
        pick("Max");
        set(R.id.moonlightWhiteTv, "5");
        set(R.id.moonlightBlueTv, "7");
        set(R.id.sunriseTimeTv, "6");
        set(R.id.sunsetTimeTv, "20");
        set(R.id.peakPowerTv, "80");
        // The peak is set last, so the test waits on it before checking the other values.
        assertTrue(AppTestSupport.pumpUntil(() -> lamp.peak == 80, 3000));
        assertEquals(Arrays.asList(5, 7, 6, 20), Arrays.asList(lamp.moonW, lamp.moonB, lamp.sunrise, lamp.sunset));
        assertEquals(Arrays.asList("05", "07", "06", "20", "80%"), Arrays.asList(text(R.id.moonlightWhiteTv),
                text(R.id.moonlightBlueTv), text(R.id.sunriseTimeTv), text(R.id.sunsetTimeTv), text(R.id.peakPowerTv)));
        // Moonlight until 6, a third and two thirds of the peak at 7 and 8, 80 % until 17, down to moonlight at 20.
        int[] hours = {0, 6, 7, 8, 9, 17, 18, 19, 20};
        // With peak 80 and moonlight 5, 80 / 3 truncates to 26 and two steps give 52. So the curve
        // rises 26, 52, 80 from 7 to 9 and falls 52, 26, then 5 after 17.
        float[] white = {5, 5, 26, 52, 80, 80, 52, 26, 5};
        for (int i = 0; i < hours.length; i++) {
            assertEquals(white[i], y(quick.lvChart_8, 0, hours[i]), 0);
        }
        // Channel 1 rests at the blue moonlight of 7, while channel 2 gets no moonlight and stays
        // 0.
        assertEquals(7, y(quick.lvChart_8, 1, 0), 0);
        assertEquals(0, y(quick.lvChart_8, 2, 0), 0);

        // The peak takes a decimal point (3 characters at most), typed key by key: the device gets the whole percent.
        tap(panel, R.id.peakPowerTv);
        EditText entry = latestPopup().findViewById(R.id.et_text);
        for (int key : new int[] {KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_PERIOD}) {
            entry.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            entry.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        // Typing 7, 5 and a period keeps "75.", so a trailing decimal point is accepted.
        assertEquals("75.", entry.getText().toString());
        tap(latestPopup(), R.id.tv_ok);
        // The device receives 75 and the field shows 75%, with the point dropped.
        assertTrue(AppTestSupport.pumpUntil(() -> lamp.peak == 75, 3000));
        assertEquals("75%", text(R.id.peakPowerTv));
    }

    @Test
    public void popupsRefuseValuesOutOfRange() {
        pick("Max");
        // Fields pair by index with both arrays. Sunset and peak appear three times each, to test
        // the upper bound, the lower bound and the empty case.
        int[] fields = {R.id.moonlightWhiteTv, R.id.moonlightBlueTv, R.id.sunriseTimeTv, R.id.sunsetTimeTv,
                R.id.sunsetTimeTv, R.id.sunsetTimeTv, R.id.peakPowerTv, R.id.peakPowerTv, R.id.peakPowerTv};
        String[] accepted = {"10", "0", "15", "24", "24", "24", "20", "100", "100"};
        // Sunrise must be at most 3 h before Ts (18), here 15; sunset at least sunrise + 3, here 18.
        // An empty sunset or peak counts as 0.
        String[] refused = {"11", "11", "16", "17", "25", "", "19", "101", ""};
        for (int i = 0; i < fields.length; i++) {
            set(fields[i], accepted[i]);
            String shown = text(fields[i]);
            int toasts = ShadowToast.shownToastCount();
            set(fields[i], refused[i]);
            // Exactly one toast per refusal, and the field keeps the accepted value.
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("Value out of range", ShadowToast.getTextOfLatestToast());
            assertEquals(shown, text(fields[i]));
        }
        // Only the accepted values reach the device, with the peak of 100 set last.
        assertTrue(AppTestSupport.pumpUntil(() -> lamp.peak == 100, 3000));
        assertEquals(Arrays.asList(10, 0, 15, 24), Arrays.asList(lamp.moonW, lamp.moonB, lamp.sunrise, lamp.sunset));

        setPeak(3, "100");
        int toasts = ShadowToast.shownToastCount();
        setPeak(3, "101");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // The refused 101 leaves channel 3 at 100 in the shared peak bean.
        assertEquals(100, (int) QuickSetupManager.generateCurveManager.peakValueBean.packs.get(3));
    }

    @Test
    public void previewsFollowTheDevice() {
        // Hour 23 gets the values 11 to 88 so that the preview's last hour can be recognised.
        lamp.curve[23] = new int[] {11, 22, 33, 44, 55, 66, 77, 88};
        tap(panel, R.id.dataPreviewTv);
        // The preview request makes the device answer with 24 frames beginning efa1a1, one count
        // per hour of the day.
        assertTrue(AppTestSupport.pumpUntil(() -> lamp.sent.stream().filter(f -> f.startsWith("efa1a1")).count() == 24, 5000));
        assertTrue(lamp.received.contains("faa1a1000000000000000000"));

        tap(chart.getView(), R.id.switchQuickTv);
        tap(chart.advancedSettingManager.outerLayout(), R.id.quickPreviewTv);
        View popup = latestPopup();
        TextView time = popup.findViewById(R.id.quicklyTv);
        // Waits until the popup reaches 23:00, the hour whose values were set above.
        assertTrue(AppTestSupport.pumpUntil(() -> time.getText().toString().equals("Preview time 23:00"), 5000));
        ViewGroup sliders = popup.findViewById(R.id.homeLampList);
        for (int c = 0; c < 8; c++) {
            TextView value = sliders.getChildAt(c).findViewById(R.id.seekBarNumberTextTv);
            // Channel c shows 11 × (c + 1) %; e.g. channel 7 shows 88%.
            assertEquals(11 * (c + 1) + "%", value.getText().toString());
        }
    }

    @Test
    public void deviceStatusFillsTheFields() {
        tap(panel, R.id.ll_pattern_2);
        lamp.moonW = 4;
        lamp.moonB = 6;
        lamp.sunrise = 9;
        lamp.sunset = 19;
        lamp.peak = 70;
        // The sync is started from the first tab, and the fields are then read on the chart tab.
        tap(activity.getWindow().getDecorView(), R.id.main_ll_1);
        tap(activity.getWindow().getDecorView(), R.id.syncSettingsTv);
        assertTrue(AppTestSupport.pumpUntil(() -> text(R.id.peakPowerTv).equals("70%"), 3000));
        // Synced values show without a leading zero, e.g. "4" where a popup entry shows "04".
        assertEquals(Arrays.asList("4", "6", "9", "19"), Arrays.asList(text(R.id.moonlightWhiteTv),
                text(R.id.moonlightBlueTv), text(R.id.sunriseTimeTv), text(R.id.sunsetTimeTv)));
        assertEquals(4, y(quick.lvChart_8, 0, 0), 0);
        // The curve is back at moonlight by the sunset shown, as after an entry in the editor.
        assertEquals(4, y(quick.lvChart_8, 0, 19), 0);
    }
}
