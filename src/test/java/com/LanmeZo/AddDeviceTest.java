/*
 * Drives the three-step add-device wizard in Robolectric. Each step refuses an empty field with a
 * hint toast and starts nothing, and starts the next activity once the field is filled. The second
 * step checks location permission, showing an explanation first or requesting at once. Each step
 * activity is built from the intent its predecessor started, so steps are reached in order. Wi-Fi
 * and permission state are set on the shadows before any activity exists, since the first step's
 * field already holds the SSID after setup.
 */
package com.LanmeZo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.LanmeZo.AppTestSupport.click;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.LanmeZo.activity.setting.adddevice.AddDeviceActivity;
import com.LanmeZo.activity.setting.adddevice.AddDeviceActivity2;
import com.LanmeZo.activity.setting.adddevice.AddDeviceActivity3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** The add-device wizard from the Me tab, and its location permission paths. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {

    @Before
    public void setUp() throws Exception {
        // Earlier tests in this JVM leave static device lists, EventBus subscribers and
        // ButterKnife's debounce flag behind. Clearing them first keeps the clicks below from
        // being ignored or reaching stale subscribers.
        AppTestSupport.resetStatics();
    }

    /**
     * Takes the intent that from started last and checks that it targets cls. It then builds and
     * sets up cls with that same intent, so any extras reach the new step. If from started
     * nothing, the null intent makes getComponent throw.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void wizardWalksToTheLastStep() throws Exception {
        // The phone is on Wi-Fi "Home"; Android hands the sticky connectivity broadcast to new receivers.
        Application app = RuntimeEnvironment.getApplication();
        // The WifiInfo shadow lets the SSID be set, and the WifiManager shadow then reports this
        // info as the current connection.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("Home");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Granted up front, so the second step's permission check passes and the click there moves
        // straight on to step 3.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        MainActivity main = (MainActivity) AppStart.launch();
        // Opens the Me tab, whose add-device row starts the wizard.
        click(main, R.id.main_ll_3);
        click(main, R.id.addDeviceLl);
        AddDeviceActivity step1 = next(main, AddDeviceActivity.class);
        EditText ssid = step1.findViewById(R.id.firstStepEdt);
        assertEquals("Home", ssid.getText().toString());
        // A single space counts as empty: whitespace-only input gets the SSID hint toast and no
        // next activity.
        ssid.setText(" ");
        click(step1, R.id.nextStepTv);
        assertEquals(step1.getString(R.string.esp_esptouch_ssid_hint), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step1).getNextStartedActivity());
        ssid.setText("Lab");
        click(step1, R.id.nextStepTv);
        AddDeviceActivity2 step2 = next(step1, AddDeviceActivity2.class);

        // The password field is still empty here, which gives the password hint toast and no new
        // activity.
        click(step2, R.id.nextStepTv);
        assertEquals(step2.getString(R.string.esp_esptouch_pwd_hint), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step2).getNextStartedActivity());
        ((EditText) step2.findViewById(R.id.secondStepEdt)).setText("secret");
        click(step2, R.id.nextStepTv);
        AddDeviceActivity3 step3 = next(step2, AddDeviceActivity3.class);
        // The third step exposes the entered values as static fields, holding the edited "Lab"
        // rather than the detected "Home".
        assertEquals("Lab", AddDeviceActivity3.firstStepStr);
        assertEquals("secret", AddDeviceActivity3.secondStepStr);

        click(step3, R.id.nextStepTv);
        assertEquals("开始配置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationPermissionPaths() throws Exception {
        String location = Manifest.permission.ACCESS_FINE_LOCATION;
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        // Built directly rather than through the wizard, since only the second step's permission
        // handling is under test.
        AddDeviceActivity2 step2 = Robolectric.buildActivity(AddDeviceActivity2.class).setup().get();
        ((EditText) step2.findViewById(R.id.secondStepEdt)).setText("secret");

        // Refused before: the explanation first, the request (code 1) only after OK.
        shadowOf(step2.getPackageManager()).setShouldShowRequestPermissionRationale(location, true);
        // With a rationale due, the click shows the explanation dialog and requests nothing yet.
        click(step2, R.id.nextStepTv);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(step2.getString(R.string.we_need_you_to_turn_on_location_permissions),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(step2).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the OK click posted, so the shadow has recorded the request before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(step2).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{location}, request.requestedPermissions);
        // Clears earlier starts so that next() sees only what the permission result starts.
        shadowOf(step2).clearNextStartedActivities();
        // Robolectric does not answer permission requests itself, so the test delivers a grant for
        // code 1, which moves the step on to step 3.
        step2.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        next(step2, AddDeviceActivity3.class);

        // First time or "don't ask again": requested at once (code 2); a denial or an empty result fails.
        shadowOf(step2.getPackageManager()).setShouldShowRequestPermissionRationale(location, false);
        click(step2, R.id.nextStepTv);
        request = shadowOf(step2).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        String failed = step2.getString(R.string.location_permission_acquisition_failed);
        // Two results for code 2: a denial, and an empty array as Android gives for an interrupted
        // request. Each must show the failure toast and start nothing.
        for (int[] results : new int[][]{{PackageManager.PERMISSION_DENIED}, {}}) {
            // Reset on each pass so that the first pass's toast cannot satisfy the second.
            ShadowToast.reset();
            shadowOf(step2).clearNextStartedActivities();
            step2.onRequestPermissionsResult(2, request.requestedPermissions, results);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(failed, ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(step2).getNextStartedActivity());
        }
    }
}
