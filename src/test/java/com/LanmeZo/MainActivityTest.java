package com.LanmeZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.LanmeZo.fragment.HomeNewFragment;
import com.LanmeZo.utils.PublicStaticData;
import com.LanmeZo.utils.eventbus.MessageEvent;
import com.LanmeZo.utils.eventbus.eventbusentity.MessageContent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.time.Duration;
import java.util.List;

/** The app starts: title, Home tab and the UDP listener on port 8080. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
    }

    @Test
    public void startsOnHomeWithTitleAndListener() throws Exception {
        MainActivity activity = (MainActivity) AppStart.launch();

        TextView title = activity.findViewById(R.id.title_tv_title);
        // The title is the app name followed directly by the version text, with no separator.
        assertEquals(activity.getString(R.string.app_name) + "v 1.0", title.getText().toString());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_fl_content);
        assertTrue(shown instanceof HomeNewFragment && shown.isVisible());
        int white = ContextCompat.getColor(activity, R.color.white);
        // The current tab is marked by a white label: the Home label is white and the second tab's
        // label is not.
        assertEquals(white, ((TextView) activity.findViewById(R.id.main_tv_1)).getCurrentTextColor());
        assertTrue(white != ((TextView) activity.findViewById(R.id.main_tv_2)).getCurrentTextColor());

        // A device's discovery answer sent to 127.0.0.1:8080 reaches the app's listener.
        byte[] answer = {(byte) 0xEF, (byte) 0xFA, 2, 0x11, 0x22, 0x33, 0x44, 0x55, 0, 0, 0, 0};
        try (DatagramSocket device = new DatagramSocket()) {
            device.send(new DatagramPacket(answer, answer.length, InetAddress.getByName("127.0.0.1"), 8080));
        }
        // Allows up to 5000 ms for the packet to reach the list; the MAC checked next is bytes 2
        // to 7 of the answer, 02 11 22 33 44 55, joined with colons.
        assertTrue(AppTestSupport.pumpUntil(() -> PublicStaticData.current_ip_list.size() == 1, 5000));
        assertEquals("02:11:22:33:44:55", PublicStaticData.current_ip_list.get(0).macAddress);
    }

    @Test
    public void takesSendEventsWithEmptyOrShortText() throws Exception {
        MainActivity activity = (MainActivity) AppStart.launch();
        for (String text : new String[] {"", null, "fa"}) {
            // There is no assertion: the test passes as long as an empty, null or two-character
            // text does not throw.
            activity.onMessageContent(new MessageEvent.onMessageContent("send_messages", new MessageContent(text)));
        }
    }

    @Test
    public void leavingDuringTheSearchAndTheCurveReadEndsQuietlyAndReleasesTheTabs() throws Exception {
        // Built through a controller rather than AppStart, so the test can drive pause, stop and
        // destroy itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        AppTestSupport.click(activity, R.id.main_ll_2);
        AppTestSupport.click(activity, R.id.main_ll_3);
        // Opens Chart and Me, then taps the Me row that shows a dialog and sends a frame, as
        // MeTabTest checks, so work is still pending when the activity goes.
        AppTestSupport.click(activity, R.id.program_update_ll);
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        // All three tabs exist now, so each one can be checked after destroy.
        assertEquals(3, tabs.size());
        controller.pause().stop().destroy();
        // the search's ticks (1 s apart), the start-up polls (2 s) and the read's timeouts (5 s) come after
        AppTestSupport.pump(7000);
        // Idles a further 30 s, past the longest delay named above, so late timeouts also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        for (Fragment tab : tabs) {
            // The fragment's toString names the failing tab in the message.
            assertFalse(tab.toString(), EventBus.getDefault().isRegistered(tab));
        }
    }
}
