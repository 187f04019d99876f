/*
 * Each test starts a LampDevice at temp 34, launches the main screen connected, and builds the
 * temperature screen from the intent that the settings click starts. Edits are typed into field
 * popups. Each edit is checked either by the exact hex frame the lamp receives or, when the value
 * is refused, by the out-of-range toast. The lamp is closed after each test.
 */
package com.LanmeZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.LanmeZo.activity.PrivacyPrivilegesActivity;
import com.LanmeZo.activity.temperature.TemperatureControlActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import lamp.LampDevice;

/** Home → temperature control against the lamp stand-in: the device's values, the four edits and their ranges. */
@RunWith(RobolectricTestRunner.class)
public class TemperatureControlTest {

    private LampDevice lamp;
    private ActivityController<TemperatureControlActivity> controller;
    private TemperatureControlActivity screen;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
        lamp = new LampDevice(8080, 0);
        lamp.temp = 34; // above the fan start, so the fan runs
        lamp.start();
        MainActivity main = AppTestSupport.launchConnected();
        main.findViewById(R.id.temperatureControlSettingsTv).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The screen is built from the captured intent rather than started by the main screen, so
        // the test owns the controller and can pause, stop and destroy the screen at the end.
        controller = Robolectric.buildActivity(TemperatureControlActivity.class, intent).setup();
        screen = controller.get();
    }

    @After
    public void tearDown() {
        lamp.close();
    }

    /**
     * Fields count from 1 in screen order; an n outside 1 to 6 throws
     * ArrayIndexOutOfBoundsException.
     */
    private String field(int n) {
        int[] ids = {R.id.tv_temperature_1, R.id.tv_temperature_2, R.id.tv_temperature_3,
                R.id.tv_temperature_4, R.id.tv_temperature_5, R.id.tv_temperature_6};
        return ((TextView) screen.findViewById(ids[n - 1])).getText().toString();
    }

    /** Taps field n, types text into its popup and confirms. */
    private void edit(int n, String text) {
        // Slot 0 only keeps ids[n - 1] aligned with tv_temperature_n. Field 1 is never edited, so
        // n runs from 2 to 5.
        int[] ids = {0, R.id.tv_temperature_2, R.id.tv_temperature_3, R.id.tv_temperature_4, R.id.tv_temperature_5};
        screen.findViewById(ids[n - 1]).performClick();
        Popups.enter(text);
    }

    @Test
    public void showsDeviceValuesSendsEditsAndOpensPrivacy() throws Exception {
        // The lamp must first receive a fa01 frame, and field 1 must then show the lamp's 34,
        // before the other fields are read.
        assertTrue(lamp.awaitFrame("fa01", 2000));
        assertTrue(AppTestSupport.pumpUntil(() -> "34".equals(field(1)), 3000));
        // current, fan start, working range, turn range, fan speed, fan duty (127 / 2.53)
        assertEquals("34 30 45 65 50 50", field(1) + " " + field(2) + " " + field(3) + " "
                + field(4) + " " + field(5) + " " + field(6));

        // Each row holds the field, the typed value and the frame prefix. The prefix is the
        // command followed by the value in hex twice, so 33 = 0x21 gives fa052121 and 80 = 0x50
        // gives fa135050.
        String[][] edits = {{"2", "33", "fa052121"}, {"3", "50", "fa033232"}, {"4", "70", "fa044646"}, {"5", "80", "fa135050"}};
        for (String[] e : edits) {
            int n = Integer.parseInt(e[0]);
            edit(n, e[1]);
            // Sixteen zero digits complete the frame, and the frame must match exactly.
            assertTrue(e[2], lamp.awaitFrame(e[2] + "0000000000000000", 2000));
            assertTrue(AppTestSupport.pumpUntil(() -> e[1].equals(field(n)), 2000));
        }
        assertEquals(33, lamp.fanStart);

        screen.findViewById(R.id.tv_privacy_privileges).performClick();
        assertEquals(PrivacyPrivilegesActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Closed, the screen no longer takes the device's answers.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(screen));
    }

    @Test
    public void rangeChecksSendBothEndsAndRefuseBeyondThemAndSingleDigits() throws Exception {
        // field, low end, high end, command; 9 is a single digit, inside only the fan speed range
        Object[][] ranges = {{2, 25, 38, "fa05"}, {3, 40, 55, "fa03"}, {4, 60, 75, "fa04"}, {5, 5, 100, "fa13"}};
        for (Object[] r : ranges) {
            int n = (int) r[0], low = (int) r[1], high = (int) r[2];
            // The values tried are one below, both ends, one above, then 9. For field 3 (40 to 55)
            // that is 39, 40, 55, 56 and 9, and only 40 and 55 are sent. For field 5 (5 to 100), 9
            // lies inside the range and is sent.
            for (int v : new int[] {low - 1, low, high, high + 1, 9}) {
                // %02x pads to two digits, so 9 becomes 09 and 100 becomes 64, giving fa136464
                // plus zeros.
                String frame = String.format("%s%02x%02x0000000000000000", r[3], v, v);
                // The toasts are counted before the edit, so a refusal must add exactly one toast.
                int toasts = ShadowToast.shownToastCount();
                edit(n, String.valueOf(v));
                if (v >= low && v <= high) {
                    assertTrue(frame, lamp.awaitFrame(frame, 2000));
                } else {
                    // A refusal shows only as an absent frame, so the app gets a short pump to
                    // send anything before the frame is looked for.
                    AppTestSupport.pump(200);
                    assertFalse(frame, lamp.received.contains(frame));
                    assertEquals(frame, toasts + 1, ShadowToast.shownToastCount());
                    assertEquals(screen.getString(R.string.data_out_of_range), ShadowToast.getTextOfLatestToast());
                }
            }
        }
    }
}
