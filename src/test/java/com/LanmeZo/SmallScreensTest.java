/*
 * Opens screens that no tab hosts and checks their titles, back buttons and the one step each
 * offers. ToConfigureActivity goes through its permission check twice. Denied, its start button
 * asks for fine location, and the granted result opens AddDeviceActivity3. Already granted, the
 * same button opens that screen directly. The privacy screen is reached as a user would, from
 * MainActivity through TemperatureControlActivity, each screen built from the Intent the one
 * before recorded.
 */
package com.LanmeZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.LanmeZo.AppTestSupport.click;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.LanmeZo.activity.PrivacyPrivilegesActivity;
import com.LanmeZo.activity.TestActivity;
import com.LanmeZo.activity.ToConfigureActivity;
import com.LanmeZo.activity.setting.SettingActivity;
import com.LanmeZo.activity.setting.adddevice.AddDeviceActivity3;
import com.LanmeZo.activity.temperature.TemperatureControlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** ToConfigureActivity and the privacy, setting and test screens. */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
    }

    /**
     * Reads the shared title bar's text; every screen checked with it has that bar.
     */
    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title_tv_title)).getText().toString();
    }

    @Test
    public void configureOpensTheLastStepAndSmallScreensOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String location = Manifest.permission.ACCESS_FINE_LOCATION;
        // Denied first, so the start button must ask for the permission instead of going on.
        shadowOf(app).denyPermissions(location);
        // Nothing in the app starts this screen.
        ToConfigureActivity configure = Robolectric.buildActivity(ToConfigureActivity.class).setup().get();
        assertEquals(configure.getString(R.string.configure), title(configure));

        click(configure, R.id.tv_start);
        ShadowActivity.PermissionsRequest request = shadowOf(configure).getLastRequestedPermission();
        assertEquals(location, request.requestedPermissions[0]);
        // Empties the started-activity queue, so the next read can only be the Intent sent from
        // the permission result.
        shadowOf(configure).clearNextStartedActivities();
        // Replays the grant through the callback Android would call, using the request's own code
        // and permissions.
        configure.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(AddDeviceActivity3.class.getName(),
                shadowOf(configure).getNextStartedActivity().getComponent().getClassName());

        // Once granted, start opens the last step at once.
        shadowOf(app).grantPermissions(location);
        click(configure, R.id.tv_start);
        assertEquals(AddDeviceActivity3.class.getName(),
                shadowOf(configure).getNextStartedActivity().getComponent().getClassName());
        click(configure, R.id.title_ibtn_back);
        // Back finishes the screen rather than starting another.
        assertTrue(configure.isFinishing());

        MainActivity main = (MainActivity) AppStart.launch();
        // The temperature button is on the Home tab, which is shown at launch, so no tab click is
        // needed first.
        click(main, R.id.temperatureControlSettingsTv);
        Activity temperature = Robolectric.buildActivity(TemperatureControlActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        click(temperature, R.id.tv_privacy_privileges);
        Activity privacy = Robolectric.buildActivity(PrivacyPrivilegesActivity.class,
                shadowOf(temperature).getNextStartedActivity()).setup().get();
        assertEquals(privacy.getString(R.string.privacy_privileges), title(privacy));
        // The full privacy text must be among the texts the screen shows.
        assertTrue(AppTestSupport.visibleTexts(privacy).contains(privacy.getString(R.string.privacy_text)));
        click(privacy, R.id.title_ibtn_back);
        assertTrue(privacy.isFinishing());

        // Nothing starts these two either: each shows its own (empty) layout, the setting one under the title bar.
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ViewGroup content = setting.findViewById(R.id.base_content);
        // SettingActivity puts its layout into base_content, below a title bar that has a back
        // button.
        assertTrue(content.getChildAt(0) instanceof FrameLayout && setting.findViewById(R.id.title_ibtn_back) != null);
        Activity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        content = test.findViewById(android.R.id.content);
        // TestActivity sets its layout straight into the content frame, with no title bar.
        assertTrue(content.getChildAt(0) instanceof FrameLayout && test.findViewById(R.id.title_ibtn_back) == null);
    }
}
