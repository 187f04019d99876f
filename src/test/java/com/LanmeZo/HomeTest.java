/*
 * Runs the Home tab against a LampDevice on port 8080. Each test starts the device itself, so the
 * first test can show a start-up search that finds nothing. The tests cover finding and selecting
 * the device, manual selection, sync and a second controller. They also cover the status readout,
 * setting the clock, the three patterns and a slider drag, checking both what the lamp received
 * and what the screen shows. Small helpers read the tile icon, the pattern checkboxes, the mask
 * view and each slider's percentage, and drag a slider with touch events.
 */
package com.LanmeZo;

import static com.LanmeZo.AppTestSupport.pump;
import static com.LanmeZo.AppTestSupport.pumpUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.LanmeZo.utils.PublicStaticData;
import com.LanmeZo.utils.SPUtils;
import com.LanmeZo.view.SeekBarRelayoutView;

import lamp.LampDevice;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Calendar;

/** Home: finding and selecting the lamp, its status, the patterns and the channel sliders, with the stand-in answering. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private LampDevice lamp;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
        // The device is created but not started; each test calls start where it needs answers.
        lamp = new LampDevice(8080, 0);
    }

    @After
    public void tearDown() {
        lamp.close();
    }

    @Test
    public void findsSelectsAndChoosesTheDevice() throws Exception {
        Activity activity = AppStart.launch();
        TextView label = activity.findViewById(R.id.tv_manual_selection);
        // The start-up search finds nothing: the stand-in is not running yet.
        assertTrue(pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 8000));
        // With no answer, the selection label stays Not connected.
        assertEquals("Not connected", label.getText().toString());

        lamp.start();
        activity.findViewById(R.id.findOnlineDevicesTv).performClick();
        RecyclerView grid = activity.findViewById(R.id.homeControlLampList);
        assertTrue(pumpUntil(() -> grid.findViewHolderForAdapterPosition(0) != null, 3000));
        // The device logged the search frame the app sent.
        assertTrue(lamp.received.contains("effa00020304050607080000"));
        View tile = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("No.1", ((TextView) tile.findViewById(R.id.selectCircularTv)).getText().toString());
        // The first device found gets the default name No.1, both on the tile and on the label.
        assertEquals("No.1", label.getText().toString());

        // Tapping the tile selects it, tapping again deselects it.
        tile.performClick();
        pump(100);
        // current_ip_adapter holds the tapped devices: one after the first tap, none after the
        // second.
        assertEquals(1, PublicStaticData.current_ip_adapter.size());
        assertEquals(R.mipmap.blue_circle_round_32px, iconOf(grid));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        pump(100);
        assertEquals(0, PublicStaticData.current_ip_adapter.size());
        assertEquals(R.mipmap.iconquan32, iconOf(grid));

        // Manual selection: check the device in the popup, OK; sync then reaches it and shows its time.
        label.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView devices = popup.getContentView().findViewById(R.id.lv_item_pop_home);
        // Checks row 0, the only device, before OK.
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        assertFalse(popup.isShowing());
        lamp.hour = 21;
        lamp.minute = 7;
        pump(100); // ButterKnife ignores a second click within the same frame
        activity.findViewById(R.id.syncSettingsTv).performClick();
        TextView time = activity.findViewById(R.id.tv_equipment_time);
        // The device's clock was set to 21:07 before sync, so the label must show 21:7; the minute
        // is not zero-padded.
        assertTrue(pumpUntil(() -> "21:7".equals(time.getText().toString()), 3000));

        // A second controller answers; tapping it in the popup and cancelling keeps it as the one chosen.
        byte[] answer = {(byte) 0xEF, (byte) 0xFA, 2, (byte) 0xAA, 0, 0, 0, 2, 0, 0, 0, 0};
        try (DatagramSocket other = new DatagramSocket(new InetSocketAddress("127.0.0.2", 0))) {
            other.send(new DatagramPacket(answer, answer.length, InetAddress.getByName("127.0.0.1"), 8080));
        }
        // current_ip_list growing to 2 shows the app took the reply as a second controller.
        assertTrue(pumpUntil(() -> PublicStaticData.current_ip_list.size() == 2, 3000));
        label.performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        devices = popup.getContentView().findViewById(R.id.lv_item_pop_home);
        devices.performItemClick(devices.getAdapter().getView(1, null, devices), 1, 1);
        // Cancelling after tapping row 1 still keeps row 1; the reopened popup shows row 1's
        // circle and hides row 0's.
        popup.getContentView().findViewById(R.id.tv_cancel).performClick();
        pump(100);
        label.performClick();
        devices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_item_pop_home);
        assertEquals(View.INVISIBLE, devices.getAdapter().getView(0, null, devices).findViewById(R.id.rl_select_circular).getVisibility());
        assertEquals(View.VISIBLE, devices.getAdapter().getView(1, null, devices).findViewById(R.id.rl_select_circular).getVisibility());
    }

    @Test
    public void sixChannelModelTakesTheLampsChannels() throws Exception {
        // a subscriber's exception fails the test instead of being only logged
        EventBus.builder().throwSubscriberException(true).installDefaultEventBus();
        // ROAD 2 selects the 6-channel layout.
        SPUtils.savePreference(RuntimeEnvironment.getApplication(), SPUtils.ROAD, "2");
        lamp.start();
        Activity activity = AppTestSupport.launchConnected();
        ((RecyclerView) activity.findViewById(R.id.homeControlLampList)).findViewHolderForAdapterPosition(0).itemView.performClick();
        for (int c = 0; c < 8; c++) {
            // Channels get 11, 22 and so on up to 88, so channel c should read 11 × (c + 1)
            // percent.
            lamp.ch[c] = 11 * (c + 1);
        }
        activity.findViewById(R.id.ll_pattern_1).performClick();
        assertTrue(lamp.awaitFrame("fa07", 3000));
        // Channel 5, the last of the six sliders, reads 66%.
        assertTrue(pumpUntil(() -> "66%".equals(percent(activity, 5)), 3000));
        assertEquals(6, ((ViewGroup) activity.findViewById(R.id.homeLampList)).getChildCount());
        // Lets late work run while the throwing EventBus is still installed, so an exception from
        // it still fails the test.
        pump(300);
    }

    @Test
    public void showsStatusAndControlsTheLamp() throws Exception {
        lamp.hour = 9;
        lamp.minute = 5;
        lamp.temp = 31;
        lamp.start();
        Activity activity = AppTestSupport.launchConnected();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(pumpUntil(() -> !loading.isShowing(), 8000)); // the start-up search is over

        // Sync settings: the device's time and temperature, and the loading dialog closes.
        activity.findViewById(R.id.syncSettingsTv).performClick();
        // Sync shows the same loading dialog again until the reply arrives.
        assertTrue(loading.isShowing());
        TextView time = activity.findViewById(R.id.tv_equipment_time);
        TextView temperature = activity.findViewById(R.id.tv_equipment_temperature);
        assertTrue(pumpUntil(() -> !loading.isShowing(), 3000));
        // The device's 9:05 is shown as 9:5, without padding.
        assertEquals("9:5", time.getText().toString());
        assertEquals("31", temperature.getText().toString());

        // Set time: the stand-in's clock follows the phone's.
        int before = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance().get(Calendar.MINUTE);
        activity.findViewById(R.id.setTimeTv).performClick();
        assertTrue(lamp.awaitFrame("fa02", 3000));
        int after = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance().get(Calendar.MINUTE);
        // The phone's minute is read both before and after the tap because it may roll over in
        // between; the device's time must equal one of the two.
        int set = lamp.hour * 60 + lamp.minute;
        assertTrue(set == before || set == after);
        // The time label then follows the device's new clock.
        assertTrue(pumpUntil(() -> (lamp.hour + ":" + lamp.minute).equals(time.getText().toString()), 3000));

        // Pattern 1 (tile selected first: mode frames go to the tapped devices): EF07 moves the sliders.
        ((RecyclerView) activity.findViewById(R.id.homeControlLampList)).findViewHolderForAdapterPosition(0).itemView.performClick();
        for (int c = 0; c < 8; c++) {
            lamp.ch[c] = 11 * (c + 1);
        }
        activity.findViewById(R.id.ll_pattern_1).performClick();
        // Receipt of fa07 shows that the pattern 1 frame went to the selected tile.
        assertTrue(lamp.awaitFrame("fa07", 3000));
        assertPatterns(activity, true, false, false, View.GONE);
        // Channel 7 reads 88% and channel 0 reads 11%, from the values set above.
        assertTrue(pumpUntil(() -> "88%".equals(percent(activity, 7)), 3000));
        assertEquals("11%", percent(activity, 0));

        // Dragging channel 2's slider sends fa09 02 VV and the stand-in's channel follows.
        drag(slider(activity, 2).seekBarNumberSBr);
        int shown = Integer.parseInt(percent(activity, 2).replace("%", ""));
        // The drag must move channel 2 off its 33% and leave it between 1 and 99.
        assertTrue(shown > 0 && shown < 100 && shown != 33);
        // The value follows fa0902 as two lowercase hex digits, so 50 would give fa090232.
        assertTrue(lamp.awaitFrame(String.format("fa0902%02x", shown), 3000));
        // The device's channel 2 then holds the dragged value.
        assertEquals(shown, lamp.ch[2]);

        // Pattern 2: automatic mode; the sliders follow the device's EF14 pushes.
        for (int[] row : lamp.curve) {
            // Every hour of the device's curve gets 41 to 48, so channel c shows 41 + c whatever
            // the hour.
            System.arraycopy(new int[] {41, 42, 43, 44, 45, 46, 47, 48}, 0, row, 0, 8);
        }
        lamp.pushMs = 100;
        activity.findViewById(R.id.ll_pattern_2).performClick();
        assertTrue(lamp.awaitFrame("fa06", 3000));
        assertEquals("auto", lamp.mode);
        // In automatic mode the mask view is visible; in patterns 1 and 3 it is gone.
        assertPatterns(activity, false, true, false, View.VISIBLE);
        // Channel 2 reads 43% and channel 7 reads 48%, the curve's values for those channels.
        assertTrue(pumpUntil(() -> "43%".equals(percent(activity, 2)), 3000));
        assertEquals("48%", percent(activity, 7));

        // Pattern 3: lamp off.
        activity.findViewById(R.id.ll_pattern_3).performClick();
        assertTrue(lamp.awaitFrame("fa08", 3000));
        // Pattern 3 puts the device in off mode, and only the third checkbox is checked.
        assertEquals("off", lamp.mode);
        assertPatterns(activity, false, false, true, View.GONE);
    }

    private static int iconOf(RecyclerView grid) {
        ImageView icon = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_icon);
        // Returns the resource the first tile's icon was created from, which tells selected apart
        // from unselected.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static void assertPatterns(Activity activity, boolean p1, boolean p2, boolean p3, int mask) {
        assertArrayEquals(new boolean[] {p1, p2, p3}, new boolean[] {
                ((CheckBox) activity.findViewById(R.id.cb_pattern_1)).isChecked(),
                ((CheckBox) activity.findViewById(R.id.cb_pattern_2)).isChecked(),
                ((CheckBox) activity.findViewById(R.id.cb_pattern_3)).isChecked()});
        // mask is the visibility expected of homeMaskView for the pattern just chosen.
        assertEquals(mask, activity.findViewById(R.id.homeMaskView).getVisibility());
    }

    private static SeekBarRelayoutView slider(Activity activity, int channel) {
        ViewGroup sliders = activity.findViewById(R.id.homeLampList);
        // Each child of homeLampList is one channel row, and its slider is found inside it.
        return sliders.getChildAt(channel).findViewById(R.id.seekBarRelayoutView);
    }

    private static String percent(Activity activity, int channel) {
        // Returns the percentage text the slider shows, such as 66%.
        return slider(activity, channel).getSeekBarNumberTextTv().getText().toString();
    }

    /** Presses the bar near its bottom, moves to its middle and lets go there. */
    private static void drag(View bar) {
        // All three events share down time t and are 50 ms apart; y goes from 90 % to 50 % of the
        // bar's height while x stays at its centre.
        long t = SystemClock.uptimeMillis();
        float x = bar.getWidth() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() * 0.9f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, bar.getHeight() * 0.7f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, bar.getHeight() * 0.5f, 0));
    }
}
