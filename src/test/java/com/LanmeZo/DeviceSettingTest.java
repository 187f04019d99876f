/*
 * Walks from the Me tab to the equipment management screen with a LampDevice answering on port
 * 8080, then checks the header row and the single device found. It renames that device and then
 * resets the name. The test waits for the lamp to receive the rename frame, for the dialog to
 * close and for the success toast. It then checks the saved name map and each screen that shows
 * the name. A name saved beforehand for a MAC address that is not on the network must be kept
 * through both the rename and the reset.
 */
package com.LanmeZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.LanmeZo.activity.setting.devicesetting.DeviceSettingActivity;
import com.LanmeZo.entity.DeviceNameListBean;
import com.LanmeZo.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import lamp.LampDevice;

/** Me → equipment management: the device list and renaming a device through the lamp stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingTest {

    private LampDevice lamp;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
        // Each test starts its own LampDevice on port 8080, and tearDown closes it.
        lamp = new LampDevice(8080, 0).start();
    }

    @After
    public void tearDown() {
        lamp.close();
    }

    private static String row(View row) {
        return ((TextView) row.findViewById(R.id.deviceItemName)).getText() + " | "
                + ((TextView) row.findViewById(R.id.deviceItemIp)).getText() + " | "
                + ((TextView) row.findViewById(R.id.deviceItemAdapter)).getText();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listsDevicesAndRenamesOneOnTheDevicesAcknowledgement() throws Exception {
        // a name saved earlier for another controller, not on the network now
        DeviceNameListBean earlier = new DeviceNameListBean();
        // No running device has this MAC address, so this entry must stay as it is through the
        // rename and the reset.
        earlier.deviceMap.put("02:99:99:99:99:99", "Tank");
        SPUtils.setObject(RuntimeEnvironment.getApplication(), SPUtils.DEVICENAMECOLLECTION, earlier);
        MainActivity main = AppTestSupport.launchConnected();
        main.findViewById(R.id.main_ll_3).performClick();
        AppTestSupport.pump(200);
        main.findViewById(R.id.equipmentManagementLl).performClick();
        DeviceSettingActivity screen = Robolectric.buildActivity(DeviceSettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AppTestSupport.pump(200);
        RecyclerView list = screen.findViewById(R.id.deviceSettingRv);
        // Row 0 is a header naming the columns, and only one device follows; the saved Tank entry
        // is not listed.
        assertEquals(2, list.getChildCount());
        assertEquals("Device name | MAC address | IP address", row(list.getChildAt(0)));
        assertEquals("No.1 | 02:11:22:33:44:55 | 127.0.0.1", row(list.getChildAt(1)));
        list.getChildAt(0).performClick(); // the header names no device
        assertNull(Popups.latest());

        list.getChildAt(1).performClick();
        // Cafe-12345 loses its hyphen and is cut to 8 characters, giving Cafe1234.
        Popups.enter("Cafe-12345"); // the entry keeps letters and digits, 8 at most
        // Waits up to 4 s for the device to log the expected rename frame.
        assertTrue(AppTestSupport.pumpUntil(() -> lamp.received.contains("fa0a08cafe12340000000000"), 4000));
        assertTrue(AppTestSupport.pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 4000));
        assertEquals(screen.getString(R.string.set_successfully), ShadowToast.getTextOfLatestToast());
        AppTestSupport.pump(6000); // the rest of the 8 s poll: no second frame, no "not responding"
        // After the long wait the frame has still reached the device exactly once.
        assertEquals(1, Collections.frequency(lamp.received, "fa0a08cafe12340000000000"));
        // The latest toast is still the success text and has not been replaced.
        assertEquals(screen.getString(R.string.set_successfully), ShadowToast.getTextOfLatestToast());

        DeviceNameListBean saved = (DeviceNameListBean) SPUtils.getObject(main, SPUtils.DEVICENAMECOLLECTION);
        // The saved map stores the new name under the device's MAC address.
        assertEquals("Cafe1234", saved.deviceMap.get("02:11:22:33:44:55"));
        assertEquals("Cafe1234", text(((ViewGroup) list.getChildAt(1)), R.id.deviceItemName));
        View window = main.getWindow().getDecorView();
        // The Me screen's equipment management label shows the new name as well.
        assertEquals("Cafe1234", text(window, R.id.equipmentManagementTv));
        main.findViewById(R.id.main_ll_1).performClick();
        AppTestSupport.pump(300);
        // Home's device tile shows the new name after switching back to the Home tab.
        assertEquals("Cafe1234", text(main.findViewById(R.id.homeControlLampList), R.id.selectCircularTv));
        main.findViewById(R.id.main_ll_2).performClick();
        AppTestSupport.pump(300);
        // The Chart tab's device selection label shows it too.
        assertEquals("Cafe1234", text(window, R.id.deviceSelectionTv));

        // Resetting its name keeps the other controller's.
        list.getChildAt(1).findViewById(R.id.deviceItemDelete).performClick();
        // The delete button puts the row back to its default numbered name, No.1.
        AppTestSupport.pump(200);
        assertEquals("No.1", text(((ViewGroup) list.getChildAt(1)), R.id.deviceItemName));
        saved = (DeviceNameListBean) SPUtils.getObject(main, SPUtils.DEVICENAMECOLLECTION);
        // Only the Tank entry remains in the saved map, exactly as it was before the rename.
        assertEquals(earlier.deviceMap, saved.deviceMap);
    }
}
