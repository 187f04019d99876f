/*
 * Checks two rules against a started LampDevice on port 8080. The first is which time-zone code
 * the Me tab sends for a wheel row or a typed number. The second is how Home labels discovered
 * controllers from names saved by MAC. tzFrames keeps only the received frames that start with
 * fa1a1a, so each case compares that count before and after its action.
 */
package com.LanmeZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.LanmeZo.entity.DeviceNameListBean;
import com.LanmeZo.utils.PublicStaticData;
import com.LanmeZo.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import lamp.LampDevice;

/** Rules the Me and Home jobs rest on: the time-zone code sent, and the saved-name lookup by MAC. */
@RunWith(RobolectricTestRunner.class)
public class SettingRulesTest {

    private LampDevice lamp;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
        lamp = new LampDevice(8080, 0).start();
    }

    @After
    public void tearDown() {
        lamp.close();
    }

    /**
     * Keeps the received order, so index sent is the frame that the current case produced.
     */
    private List<String> tzFrames() {
        List<String> frames = new ArrayList<>();
        for (String f : lamp.received) {
            if (f.startsWith("fa1a1a")) {
                frames.add(f);
            }
        }
        return frames;
    }

    private String zoneLabel() {
        return ((TextView) main.findViewById(R.id.timeZoneSettingTv)).getText().toString();
    }

    @Test
    public void timeZoneCodeIsTheRowLessOneOrTheCustomNumberWithin0To23() throws Exception {
        main = AppTestSupport.launchConnected();
        main.findViewById(R.id.main_ll_3).performClick();
        AppTestSupport.pump(200);
        // wheel row or custom entry, code sent, label shown
        String[][] cases = {{"1", null, "00", "United Kingdom"}, {"24", null, "17", "Samoa"},
                {"0", "0", "00", "00"}, {"0", "23", "17", "17"}, {"0", "24", "17", "17"}};
        for (String[] c : cases) {
            int sent = tzFrames().size();
            main.findViewById(R.id.timeZoneSettingLl).performClick();
            Popups.pick(Integer.parseInt(c[0]));
            if (c[1] != null) {
                Popups.enter(c[1]);
            }
            // 24 lies outside 0 to 23, so no frame goes out, the out-of-range toast shows, and the
            // label keeps the previous case's 17.
            if ("24".equals(c[1])) {
                AppTestSupport.pump(300);
                assertEquals(sent, tzFrames().size());
                assertEquals(main.getString(R.string.data_out_of_range), ShadowToast.getTextOfLatestToast());
            } else {
                // The expected code doubles as the failure message.
                assertTrue(c[2], AppTestSupport.pumpUntil(() -> tzFrames().size() == sent + 1, 3000));
                assertEquals("fa1a1a" + c[2] + "0000000000000000", tzFrames().get(sent));
            }
            assertEquals(c[3], zoneLabel());
        }
    }

    @Test
    public void savedNameIsFoundByMacAndOtherDevicesAreNumbered() throws Exception {
        DeviceNameListBean names = new DeviceNameListBean();
        // Saved before launch, so Home can read the name when it starts.
        names.deviceMap.put("02:11:22:33:44:55", "Reef");
        SPUtils.setObject(RuntimeEnvironment.getApplication(), SPUtils.DEVICENAMECOLLECTION, names);
        main = AppTestSupport.launchConnected();
        // a second controller, without a saved name, answers from another loopback address
        byte[] answer = {(byte) 0xEF, (byte) 0xFA, 2, (byte) 0xAA, 0, 0, 0, 2, 0, 0, 0, 0};
        try (DatagramSocket other = new DatagramSocket(new InetSocketAddress("127.0.0.2", 0))) {
            other.send(new DatagramPacket(answer, answer.length, InetAddress.getByName("127.0.0.1"), 8080));
        }
        // Two entries: the LampDevice and this controller.
        assertTrue(AppTestSupport.pumpUntil(() -> PublicStaticData.current_ip_list.size() == 2, 3000));
        AppTestSupport.pump(200);

        ViewGroup grid = main.findViewById(R.id.homeControlLampList);
        assertEquals("Reef", ((TextView) grid.getChildAt(0).findViewById(R.id.selectCircularTv)).getText().toString());
        // With no saved name, the second tile is numbered by its position.
        assertEquals("No.2", ((TextView) grid.getChildAt(1).findViewById(R.id.selectCircularTv)).getText().toString());
        // The manual-selection label also takes the saved name.
        assertEquals("Reef", ((TextView) main.findViewById(R.id.tv_manual_selection)).getText().toString());
    }
}
