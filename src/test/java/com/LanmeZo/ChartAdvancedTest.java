/*
 * Tests the chart tab against a LampDevice started fresh for each test and closed after it. The
 * advanced panel reads the device's curve into the eight-channel chart, edits it with the hour
 * stepper and a slider, and uploads it hour by hour. A read with no reply retries, then reports
 * failure and closes the progress popup. The switch link toggles the quick and advanced panels,
 * and the pattern rows set the device mode. Every test launches through
 * AppTestSupport.launchConnected, so the device must already answer when the app starts.
 */
package com.LanmeZo;

import static com.LanmeZo.ChartTestSupport.awaitRead;
import static com.LanmeZo.ChartTestSupport.openChart;
import static com.LanmeZo.ChartTestSupport.tap;
import static com.LanmeZo.ChartTestSupport.y;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.LanmeZo.fragment.ChartNewFragment;
import com.LanmeZo.manager.chart.AdvancedSettingManager;

import lamp.LampDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Chart tab: the advanced panel reads, edits and uploads the curve; switching panels; the pattern boxes. */
@RunWith(RobolectricTestRunner.class)
public class ChartAdvancedTest {
    /**
     * Its curve, mode, sent and received fields let tests change what the app reads and see the
     * frames exchanged. received holds the app's frames; sent holds the device's answers.
     */
    private LampDevice lamp;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
        // road 1 gives 10 − 2 × 1 = 8 channels, matching the lvChart_8 read throughout.
        MainActivity.road = 1;
        // Must be running before launch, because launchConnected waits until the start-up search
        // has found a device.
        lamp = new LampDevice(8080, 0).start();
    }

    @After
    public void tearDown() {
        lamp.close();
    }

    @Test
    public void readsEditsAndUploadsTheCurve() throws Exception {
        ChartNewFragment chart = openChart(AppTestSupport.launchConnected());
        // Opening the tab starts a read; waiting for it keeps that reply from overwriting the
        // changes below.
        awaitRead(chart);
        AdvancedSettingManager advanced = chart.advancedSettingManager;
        View panel = advanced.outerLayout();
        ChartTestSupport.assertDeviceCurve(lamp, advanced.lvChart_8, 8);
        // Changing the device's curve and reading again shows that a read fetches fresh data: the
        // chart then holds 77 for channel 2 at hour 5.
        lamp.curve[5][2] = 77;
        tap(panel, R.id.readDataTv);
        awaitRead(chart);
        assertEquals(77, y(advanced.lvChart_8, 2, 5), 0);

        // Ten taps step the sliders to hour 10, so the first slider shows the device's channel 0
        // value for that hour.
        for (int i = 0; i < 10; i++) {
            tap(panel, R.id.iv_add);
        }
        View slider = ((ViewGroup) panel.findViewById(R.id.homeLampList)).getChildAt(0);
        TextView value = slider.findViewById(R.id.seekBarNumberTextTv);
        assertEquals(lamp.curve[10][0] + "%", value.getText().toString());
        View bar = slider.findViewById(R.id.seekBarNumberSBr);
        long t = SystemClock.uptimeMillis();
        // Pressing near the left edge and releasing well above the bar leaves the slider at 100 %,
        // and channel 0's hour-10 point follows it.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, -bar.getHeight(), 0));
        assertEquals("100%", value.getText().toString());
        assertEquals(100, y(advanced.lvChart_8, 0, 10), 0);

        tap(panel, R.id.uploadDataTv);
        // The device's answer checked here marks the end of the upload; the wait is up to 8 s of
        // real time.
        assertTrue(AppTestSupport.pumpUntil(() -> lamp.sent.contains("ef1117000000000000000000"), 8000));
        assertEquals("Sent successfully", ShadowToast.getTextOfLatestToast());
        List<String> expected = new ArrayList<>();
        List<String> upload = new ArrayList<>();
        // The expected upload is one fa11 frame, then one fa12 frame per hour 0 to 23 with the
        // hour in two hex digits, e.g. fa1217 for hour 23. Only the first six characters of each
        // received frame are compared.
        expected.add("fa1100");
        for (int h = 0; h < 24; h++) {
            expected.add(String.format("fa12%02x", h));
        }
        for (String frame : lamp.received) {
            if (frame.startsWith("fa11") || frame.startsWith("fa12")) {
                upload.add(frame.substring(0, 6));
            }
        }
        assertEquals(expected, upload);
        // The device now stores the slider's 100 at hour 10, channel 0, and its whole curve
        // matches the chart.
        assertEquals(100, lamp.curve[10][0]);
        ChartTestSupport.assertDeviceCurve(lamp, advanced.lvChart_8, 8);
    }

    @Test
    public void readWithoutAnswerEndsWithTheFailureMessage() throws Exception {
        MainActivity activity = AppTestSupport.launchConnected();
        // With the device closed, a plain socket bound on its port leaves every request
        // unanswered. Address reuse lets the bind succeed right after the device's socket closed.
        lamp.close();
        try (DatagramSocket device = new DatagramSocket(null)) {
            device.setReuseAddress(true);
            device.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), LampDevice.DEVICE_PORT));
            ChartNewFragment chart = openChart(activity);
            // The first request and 4 retries, 5 s apart, then the message.
            for (int i = 0; i < 5; i++) {
                assertNotEquals("Read failed", ShadowToast.getTextOfLatestToast());
                // Each 5 s of looper time passes one timeout, and the failure toast must not
                // appear before the fifth.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            }
            assertEquals("Read failed", ShadowToast.getTextOfLatestToast());
            assertFalse(chart.popupProgressShowWindow.getPopupIsShow());
            int reads = 0;
            // Drains the socket until 500 ms pass in silence, counting packets whose first two
            // bytes are FA 10. The first request plus 4 retries gives 5.
            device.setSoTimeout(500);
            try {
                while (true) {
                    DatagramPacket packet = new DatagramPacket(new byte[64], 64);
                    device.receive(packet);
                    reads += packet.getData()[0] == (byte) 0xFA && packet.getData()[1] == 0x10 ? 1 : 0;
                }
            } catch (SocketTimeoutException e) {
                assertEquals(5, reads);
            }

            // A new read gets its own retries: no message at its first timeout.
            int toasts = ShadowToast.shownToastCount();
            // A single timeout of the new read adds no toast and keeps the progress popup open, so
            // the retry count starts over for each read.
            tap(chart.advancedSettingManager.outerLayout(), R.id.readDataTv);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(toasts, ShadowToast.shownToastCount());
            assertTrue(chart.popupProgressShowWindow.getPopupIsShow());
        }
    }

    @Test
    public void switchesPanelsAndSetsThePattern() throws Exception {
        MainActivity activity = AppTestSupport.launchConnected();
        // Pattern frames go to the devices tapped in the Home grid.
        ((ViewGroup) activity.findViewById(R.id.homeControlLampList)).getChildAt(0).performClick();
        ChartNewFragment chart = openChart(activity);
        awaitRead(chart);
        View view = chart.getView();
        TextView switchTv = view.findViewById(R.id.switchQuickTv);
        View quick = chart.quickSetupManager.outerLayout();
        View advanced = chart.advancedSettingManager.outerLayout();
        // Starting on the advanced panel, each tap toggles: even passes show advanced with the
        // quick-settings link, odd passes the reverse.
        for (int i = 0; i < 3; i++) {
            boolean quickShown = i % 2 == 1;
            assertEquals(quickShown ? View.VISIBLE : View.GONE, quick.getVisibility());
            assertEquals(quickShown ? View.GONE : View.VISIBLE, advanced.getVisibility());
            assertEquals(quickShown ? "Switch to advanced settings" : "Switch to quick settings", switchTv.getText().toString());
            tap(view, R.id.switchQuickTv);
        }

        // Rows are tapped in the order 1, 3, 2, and the device must reach manual, off, auto; after
        // each tap only the matching box is checked.
        int[] patterns = {R.id.ll_pattern_1, R.id.ll_pattern_3, R.id.ll_pattern_2};
        int[] boxes = {R.id.cb_pattern_1, R.id.cb_pattern_3, R.id.cb_pattern_2};
        String[] modes = {"manual", "off", "auto"};
        for (int i = 0; i < 3; i++) {
            tap(view, patterns[i]);
            String mode = modes[i];
            assertTrue(AppTestSupport.pumpUntil(() -> lamp.mode.equals(mode), 3000));
            for (int j = 0; j < 3; j++) {
                assertEquals(i == j, ((CheckBox) view.findViewById(boxes[j])).isChecked());
            }
        }
    }
}
