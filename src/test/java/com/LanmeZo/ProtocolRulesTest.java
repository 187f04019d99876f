package com.LanmeZo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.LanmeZo.udpsocket.UDPClient;
import com.LanmeZo.utils.PublicStaticData;
import com.LanmeZo.utils.StringUtils;
import com.LanmeZo.utils.eventbus.MessageEvent;
import com.LanmeZo.utils.eventbus.eventbusentity.DatagramPacketEntity;
import com.LanmeZo.utils.eventbus.eventbusentity.MessageContent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

/** The rules the Home jobs rest on: hex text and fields, sending to "/a.b.c.d", and where MainActivity routes a frame. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolRulesTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStatics();
    }

    @Test
    public void hexTextAndFieldsNeverThrow() {
        // Two hex digits make one byte, in either case.
        assertArrayEquals(new byte[] {(byte) 0xEF, (byte) 0xFA, 0, 0x0A}, StringUtils.toBytes("effa000A"));
        // Odd length (peak power 100) drops the last digit; non-hex digits (a raw device name) count as 0.
        assertArrayEquals(new byte[] {(byte) 0xFA, 0x1F, 0x10}, StringUtils.toBytes("fa1f100"));
        // The 'm' counts as 0, so "am" gives A0.
        assertArrayEquals(new byte[] {(byte) 0xA0, 0x07}, StringUtils.toBytes("am07"));
        assertEquals(0, StringUtils.toBytes(null).length);

        String ef01 = "EF0109591D2D41001E320064";
        // The index is a byte index: byte 5 of EF 01 09 59 1D is 1D, which is 29.
        assertEquals(0x1D, StringUtils.getIntDecompose(ef01, 5)); // temperature, hex
        // The digits are read as BCD: "59" is 59, not 0x59 (89).
        assertEquals(59, StringUtils.getIntDecomposeNo(ef01, 4)); // minute, BCD
        assertEquals(0x64, StringUtils.getIntDecompose(ef01, 12)); // the last byte
        // Short, non-hex, non-BCD or missing input reads 0.
        assertEquals(0, StringUtils.getIntDecompose("EF01", 12));
        assertEquals(0, StringUtils.getIntDecompose("EFZZ", 2));
        // "1A" is not a BCD digit pair, so it reads 0.
        assertEquals(0, StringUtils.getIntDecomposeNo("EF1A", 2));
        assertEquals(0, StringUtils.getIntDecompose(null, 3));
    }

    @Test
    public void udpClientSendsToSlashedAndPlainAddresses() throws Exception {
        // The socket is bound to loopback on a free port, with a 3 s timeout so receive fails
        // instead of hanging.
        try (DatagramSocket device = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            device.setSoTimeout(3000);
            // The slashed form is what InetAddress.toString gives for an address with no host
            // name.
            for (String ip : new String[] {"/127.0.0.1", "127.0.0.1"}) {
                new UDPClient(new byte[] {(byte) 0xFA, 0x01}, ip, device.getLocalPort()).send();
                DatagramPacket p = new DatagramPacket(new byte[16], 16);
                device.receive(p);
                assertArrayEquals(new byte[] {(byte) 0xFA, 0x01}, Arrays.copyOf(p.getData(), p.getLength()));
            }
        }
    }

    @Test
    public void routesEachFrameToItsDevices() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch();
        DatagramPacketEntity a = device("/127.0.0.1");
        // The two strings count as two devices, so each receives its own copy.
        DatagramPacketEntity b = device("127.0.0.1"); // a second address string for the same host

        // Nothing selected: a plain frame goes to PublicStaticData.IP, a mass frame nowhere.
        send("fa1d08", null);
        send("fa0905", null);
        // Tapped tiles get the mass frames.
        PublicStaticData.current_ip_adapter.add(a);
        // Only the tapped tile gets the mass frame.
        send("fa0800", null);
        // Connected devices get the plain and the isItMass frames, each device once; a frame with its own ip goes there
        // only, unless it is an isItMass frame (four- or six-character prefix).
        PublicStaticData.current_ip_adapter_auto.addAll(Arrays.asList(a, b));
        send("fa1e18", null);
        send("fa0208", null);
        // A frame with its own ip and a non-isItMass prefix goes to that ip alone.
        send("fa1201", "/127.0.0.1");
        // fa1a1a is a six-character isItMass prefix, so it goes to every connected device despite
        // its own ip.
        send("fa1a1a08", "/127.0.0.1");
        // The discovery frame is not logged as sent to a device at port 1227.
        send("effa00020304050607080000", null);

        String log = log(main);
        assertEquals(1, count(log, "127.0.0.1", "fa1d08"));
        assertEquals(0, count(log, "/127.0.0.1", "fa1d08"));
        assertEquals(0, count(log, "127.0.0.1", "fa0905") + count(log, "/127.0.0.1", "fa0905"));
        assertEquals(1, count(log, "/127.0.0.1", "fa0800"));
        assertEquals(0, count(log, "127.0.0.1", "fa0800"));
        for (String frame : new String[] {"fa1e18", "fa0208", "fa1a1a08"}) {
            assertEquals(frame, 1, count(log, "/127.0.0.1", frame));
            assertEquals(frame, 1, count(log, "127.0.0.1", frame));
        }
        assertEquals(1, count(log, "/127.0.0.1", "fa1201"));
        assertEquals(0, count(log, "127.0.0.1", "fa1201"));
        assertFalse(log.contains("IP => /127.0.0.1 端口 => 1227\n       发送 => effa"));
    }

    private static DatagramPacketEntity device(String address) {
        DatagramPacketEntity device = new DatagramPacketEntity();
        device.setAddress(address);
        return device;
    }

    private static void send(String hexStart, String ip) {
        // The frame is padded to 24 digits; for example, "fa1d08" gets 18 zeros.
        String hex = (hexStart + "000000000000000000000000").substring(0, 24);
        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
                ip == null ? new MessageContent(hex) : new MessageContent(hex, ip, 1227)));
    }

    /** The send log as the log screen gets it (long press on the title). */
    private static String log(MainActivity main) {
        main.findViewById(R.id.title_tv_title).performLongClick();
        return shadowOf(main).getNextStartedActivity().getStringExtra("log");
    }

    private static int count(String log, String address, String hexStart) {
        // The dots are escaped because split takes a regex, and the limit of -1 keeps a match at
        // the very end counted. The "IP => " prefix keeps the slashed and plain addresses apart.
        return log.split("IP => " + address.replace(".", "\\.") + " 端口 => 1227\n       发送 => " + hexStart, -1).length - 1;
    }
}
