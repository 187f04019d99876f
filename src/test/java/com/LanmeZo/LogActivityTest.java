/*
 * Checks the log screen end to end against a LampDevice on port 8080. A long press on the main
 * title starts LogActivity with the log as an extra, and the screen shows the frames sent and
 * received. The log grows while a sync runs, empties on the clear button, and the screen leaves
 * the EventBus once destroyed. Each test resets the shared statics and starts a fresh device, and
 * tearDown closes that device.
 */
package com.LanmeZo;

import static com.LanmeZo.AppTestSupport.pump;
import static com.LanmeZo.AppTestSupport.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.LanmeZo.activity.LogActivity;

import lamp.LampDevice;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The log screen: long-press the title to see the frames sent and received. */
@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {

    private LampDevice lamp;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
        // start() returns the device itself, so the field holds the running instance that tearDown
        // later closes.
        lamp = new LampDevice(8080, 0).start();
    }

    @After
    public void tearDown() {
        // Frees the device's port, so the next test's LampDevice can bind 8080 again.
        lamp.close();
    }

    @Test
    public void showsGrowsAndClearsTheLog() throws Exception {
        MainActivity main = AppTestSupport.launchConnected();
        // Under Robolectric the long press only records the Intent, so the test builds LogActivity
        // from it below.
        Intent opened = longPressTitle(main);
        assertEquals(LogActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<LogActivity> controller = Robolectric.buildActivity(LogActivity.class, opened).setup();
        Activity log = controller.get();
        TextView text = log.findViewById(R.id.logTv);
        assertTrue(text.getText().toString().contains("发送 => effa00020304050607080000"));
        assertTrue(text.getText().toString().contains("接收 =====>EFFA021122334455"));

        // Sync while the log is open: the stand-in answers EF01 (left out) and EF15 (shown).
        main.findViewById(R.id.syncSettingsTv).performClick();
        // Waits up to 3000 ms for the EF15 reply; the 200 ms pump after it leaves time for any
        // later frame, such as EF01, before the check that it was left out.
        assertTrue(pumpUntil(() -> text.getText().toString().contains("接收 =====>EF15"), 3000));
        pump(200);
        assertFalse(text.getText().toString().contains("EF01"));
        // Splitting on the marker gives one more piece than there are matches, so length - 1
        // counts the EF15 lines; 1 means the reply was logged exactly once.
        assertEquals(1, text.getText().toString().split("接收 =====>EF15").length - 1);

        log.findViewById(R.id.tv_title_right).performClick();
        // After clearing, only the header line remains.
        assertEquals("消息收发记录：\n", text.getText().toString());
        pump(100);
        // The clear must also reach the log MainActivity hands out, so a new long press yields
        // text without the earlier device frames.
        assertFalse(longPressTitle(main).getStringExtra("log").contains("EFFA"));

        // Closed, the screen no longer takes the received frames.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(log));
    }

    /**
     * getNextStartedActivity takes the recorded Intent off the queue, so each call returns only
     * the Intent from its own press.
     */
    private static Intent longPressTitle(MainActivity main) {
        main.findViewById(R.id.title_tv_title).performLongClick();
        return shadowOf(main).getNextStartedActivity();
    }
}
