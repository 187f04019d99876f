/*
 * Launches the main activity, waits out its loading dialog, then clicks each bottom tab, idling
 * the main looper after every click so queued fragment transactions run before the checks. The
 * title's back button is then checked through the log. Two quick back presses are checked through
 * what Robolectric records of the toast and of the process kill.
 */
package com.LanmeZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.LanmeZo.fragment.ChartNewFragment;
import com.LanmeZo.fragment.HomeNewFragment;
import com.LanmeZo.fragment.MeNewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The bottom tabs, the title's back button and the double back press that exits. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
    }

    @Test
    public void tabsSwitchTitleBackLogsAndDoubleBackExits() throws Exception {
        MainActivity activity = (MainActivity) AppStart.launch();
        // Wait out the start-up search (and those of earlier tests), whose end may show a toast.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Here getLatestDialog is the loading dialog. If it still shows when pumpUntil's 8000
        // limit runs out, the test fails before any tab is clicked.
        assertTrue(AppTestSupport.pumpUntil(() -> !loading.isShowing(), 8000));
        // These are parallel arrays with one entry per click. The order 2, 3, 1 keeps any two
        // consecutive clicks on different tabs.
        int[] tabs = {R.id.main_ll_2, R.id.main_ll_3, R.id.main_ll_1};
        int[] labels = {R.id.main_tv_2, R.id.main_tv_3, R.id.main_tv_1};
        int[] icons = {R.id.main_iv_2, R.id.main_iv_3, R.id.main_iv_1};
        int[] selected = {R.mipmap.ekg_1, R.mipmap.fan_1, R.mipmap.house_1};
        Class<?>[] shown = {ChartNewFragment.class, MeNewFragment.class, HomeNewFragment.class};
        int white = activity.getColor(R.color.white), black = activity.getColor(R.color.black);
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Each attached fragment must be visible exactly when it is of the clicked tab's
                // class.
                assertEquals(f.getClass().getSimpleName(), shown[i].isInstance(f), f.isVisible());
            }
            assertEquals(white, ((TextView) activity.findViewById(labels[i])).getCurrentTextColor());
            ImageView icon = activity.findViewById(icons[i]);
            // The drawable shadow records the resource it was created from, so this expects ekg_1
            // after the first click.
            assertEquals(selected[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // This is the tab clicked just before: (i + 2) % 3 gives 2, 0 and 1 for i = 0, 1 and
            // 2, so main_tv_1 must turn black after the first click.
            int previous = (i + 2) % 3;
            assertEquals(black, ((TextView) activity.findViewById(labels[previous])).getCurrentTextColor());
        }

        activity.findViewById(R.id.title_ibtn_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // get(0) throws unless the back button logged at least once under deviceInfo.
        String logged = ShadowLog.getLogsForTag("deviceInfo").get(0).msg;
        assertTrue(logged, logged.contains("\"model\":\"" + Build.MODEL + "\",\"sdk\":" + Build.VERSION.SDK_INT));

        // The 2 s window is real time: app code reads System.currentTimeMillis, not the looper clock.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.press_once), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // This press is sent straight after the first, so it falls inside the window.
        // ShadowProcess only records the kill, which lets the test go on and check it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
