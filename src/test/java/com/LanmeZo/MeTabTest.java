/*
 * Drives the Me tab's rows in a launched MainActivity and checks each choice in three places: the
 * frame the LampDevice receives, the text on the row, and the value saved through SPUtils. Popups
 * turns the wheel and types into entry popups. click pumps 200 ms after each tap, while got and
 * toast wait up to 3000 ms for a frame or a toast. The device is created in setUp but started only
 * by openMe or by the test itself, so a test can first change the target IP. tearDown puts back
 * two statics that a test may change and that outlive the activity.
 */
package com.LanmeZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.LanmeZo.activity.temperature.TemperatureControlActivity;
import com.LanmeZo.fragment.ChartNewFragment;
import com.LanmeZo.fragment.MeNewFragment;
import com.LanmeZo.utils.PublicStaticData;
import com.LanmeZo.utils.SPUtils;
import com.LanmeZo.view.ProductModelPopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lamp.LampDevice;

/** The Me tab's settings and device actions, from its rows against the lamp stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * Pads the 8-character time-zone frame start to the 24 hex characters of a full frame.
     */
    private static final String ZEROS = "0000000000000000";
    private LampDevice lamp;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
        // Left unstarted so the IP and port test can set its target before the device answers.
        lamp = new LampDevice(8080, 0);
    }

    @After
    public void tearDown() {
        lamp.close();
        MainActivity.road = 1;
        MeNewFragment.isStartUp = false;
    }

    private void openMe() throws Exception {
        lamp.start();
        main = AppTestSupport.launchConnected();
        // The Me tab's rows are then looked up through main, since they sit in the activity's view
        // hierarchy.
        click(R.id.main_ll_3);
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        AppTestSupport.pump(200);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private boolean got(String frame) {
        // True once the device has logged this exact frame, false after 3000 ms.
        return AppTestSupport.pumpUntil(() -> lamp.received.contains(frame), 3000);
    }

    private boolean toast(int res) {
        // Compares against the string resource, so the check holds in whatever language the app
        // shows.
        return AppTestSupport.pumpUntil(() -> main.getString(res).equals(ShadowToast.getTextOfLatestToast()), 3000);
    }

    @Test
    public void productModelSwitchesChannelCountOfHomeAndChart() throws Exception {
        openMe();
        // Visiting Chart first creates its fragment, so chartView can find it after the model
        // changes.
        click(R.id.main_ll_2);
        click(R.id.main_ll_3);
        click(R.id.productModelSelectionLl);
        assertEquals(Arrays.asList("10-channel", "8-channel", "6-channel", "4-channel"), Popups.rows());
        // Row 2 of the four is 6-channel, and its saved road value is "2".
        Popups.pick(2);

        assertEquals("6-channel", text(R.id.productModelSelectionTv));
        assertEquals("6-channel", SPUtils.getPreference(main, SPUtils.DEVICEMODEL));
        assertEquals("2", SPUtils.getPreference(main, SPUtils.ROAD));
        // Home rebuilds its lamp list to six rows at once, without a restart.
        assertEquals(6, ((ViewGroup) main.findViewById(R.id.homeLampList)).getChildCount());
        View chart = chartView();
        assertEquals(View.VISIBLE, chart.findViewById(R.id.arl_lineChart_6).getVisibility());
        assertEquals(View.GONE, chart.findViewById(R.id.arl_lineChart).getVisibility());
    }

    /**
     * Searches the added fragments rather than the container, because Chart is no longer the tab
     * on display.
     */
    private View chartView() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChartNewFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Chart");
    }

    @Test
    public void timeZoneFromListOrCustomNumberIsSentShownAndSaved() throws Exception {
        openMe();
        click(R.id.timeZoneSettingLl);
        // Wheel row 9 sends code 08, one less than the row; SettingRulesTest checks this rule
        // across more rows.
        Popups.pick(9);
        assertTrue(got("fa1a1a08" + ZEROS));
        assertEquals("China", text(R.id.timeZoneSettingTv));
        assertEquals("China", SPUtils.getPreference(main, SPUtils.TIMEZONESETTING));

        click(R.id.timeZoneSettingLl);
        // Row 0 opens the custom entry; typing 5 sends 05, and both the label and the saved value
        // become the two-digit code instead of a zone name.
        Popups.pick(0);
        Popups.enter("5");
        assertTrue(got("fa1a1a05" + ZEROS));
        // lamp.tz is the zone the device took from the frame.
        assertEquals(5, lamp.tz);
        assertEquals("05", text(R.id.timeZoneSettingTv));
        assertEquals("05", SPUtils.getPreference(main, SPUtils.TIMEZONESETTING));
    }

    @Test
    public void languageChoiceIsSentSavedAndShownByTheNextScreens() throws Exception {
        openMe();
        click(R.id.spokenLanguageLl);
        assertEquals(Arrays.asList("简体中文", "繁體中文", "English"), Popups.rows());
        // Row 0 sends code 00, and the preference stored is "zh".
        Popups.pick(0);
        assertTrue(got("fa1b1b00" + ZEROS));
        assertTrue(toast(R.string.language_z));
        assertEquals("简体中文", text(R.id.spokenLanguageTv));
        assertEquals("zh", SPUtils.getPreference(main, SPUtils.LANGUAGE));

        // the next screen opened shows it, texts read through the application context included
        click(R.id.main_ll_1);
        // The temperature screen is built from the recorded Intent, so its texts can be checked in
        // the newly chosen language.
        click(R.id.temperatureControlSettingsTv);
        Activity next = Robolectric.buildActivity(TemperatureControlActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(AppTestSupport.visibleTexts(next).contains("当前温度"));
        next.findViewById(R.id.tv_temperature_2).performClick();
        assertEquals("风扇启动温度（25-38）", ((TextView) Popups.latest().getContentView().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void portIsSavedAndBoundAtNextStartAndTheIpIsTheTarget() throws Exception {
        // Launched without a device, since the LampDevice only starts once the IP is set.
        main = (MainActivity) AppStart.launch();
        click(R.id.main_ll_3);
        click(R.id.spokenIpLl);
        Popups.enter("127.0.0.1");
        assertEquals("127.0.0.1", text(R.id.spokenIpTv));
        // The entered IP goes into PublicStaticData.IP straight away, and the later sync frame is
        // sent there.
        assertEquals("127.0.0.1", PublicStaticData.IP);
        lamp.start();
        click(R.id.main_ll_1);
        click(R.id.syncSettingsTv);
        assertTrue(got("fa0100000000000000000000"));
        click(R.id.findOnlineDevicesTv);
        // The online search must then find exactly one device.
        assertTrue(AppTestSupport.pumpUntil(() -> PublicStaticData.current_ip_adapter_auto.size() == 1, 3000));

        click(R.id.main_ll_3);
        click(R.id.spokenPortLl);
        assertEquals(Arrays.asList("8080", "10001"), Popups.rows());
        // Two ports are offered; row 1 picks 10001.
        Popups.pick(1);
        assertTrue(toast(R.string.modify_port));
        assertEquals("10001", text(R.id.spokenPortTv));
        assertEquals("10001", SPUtils.getPreference(main, SPUtils.BINDPORT));

        // next start: the listener binds 10001, where the device now answers
        lamp.close();
        // A device on 10001 plus reset statics stand for the next start, and launchConnected then
        // runs against the saved port.
        lamp = new LampDevice(10001, 0).start();
        AppTestSupport.resetStatics();
        main = AppTestSupport.launchConnected();
    }

    @Test
    public void startUpEndsWithStartedMessageAndUpgradesShowAcknowledgements() throws Exception {
        openMe();
        click(R.id.program_update_zhu);
        assertTrue(got("fa0c000000000000000000"));
        assertTrue(toast(R.string.set_successfully_2));
        click(R.id.program_update_cong);
        assertTrue(got("fa0b000000000000000000"));
        assertTrue(toast(R.string.set_successfully_1));

        // Shows a dialog and sends the request; the 5000 ms pump then checks that no resend
        // follows and that the dialog closes with the start-upgrade toast.
        click(R.id.program_update_ll);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(got("fa0f01000000000000000000"));
        AppTestSupport.pump(5000);
        assertEquals(1, Collections.frequency(lamp.received, "fa0f01000000000000000000"));
        assertEquals(main.getString(R.string.device_starts_upgrade), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // isStartUp is false again once the upgrade has begun.
        assertFalse(MeNewFragment.isStartUp);
    }

    @Test
    public void wheelPopupGivenAnotherListStartsAtItsTopAndOkReportsTheRowShown() throws Exception {
        main = (MainActivity) AppStart.launch();
        // Built directly, not from a row, so one instance is reused across three lists.
        ProductModelPopupWindow popup = new ProductModelPopupWindow(main);
        List<String> reported = new ArrayList<>();
        popup.setOnClickItemTypeListener(new ProductModelPopupWindow.OnClickItemTypeListener() {
            @Override
            public void onClickCancel() {
            }

            @Override
            public void onClickOk(int position, String positionStr) {
                reported.add(position + " " + positionStr);
            }
        });
        // Types 2, 3 and 5 load time zones, languages and ports into the same popup, as the
        // reported texts show.
        for (int type : new int[] {2, 3, 5}) {
            popup.initData(type);
            popup.showPopupWindowUtils(main, main.getWindow().getDecorView());
            if (type == 2) {
                // Row 20 is picked only on the first list; the other two are confirmed untouched
                // and must report row 0, so initData puts the wheel back at its top.
                Popups.pick(20);
            } else {
                Popups.latest().getContentView().findViewById(R.id.tv_ok).performClick();
            }
        }
        assertEquals(Arrays.asList("20 " + main.getString(R.string.phoenix_arizona_u_s_1),
                "0 " + main.getString(R.string.chinese), "0 8080"), reported);
    }
}
