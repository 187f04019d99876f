package com.LanmeZo.udpsocket;

import android.util.Log;

import com.LanmeZo.utils.StringUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Sends one UDP datagram to ip:port; a leading "/" on the ip is ignored.
 */
public class UDPClient {
    private static final String BROADCAST = "255.255.255.255";
    private final byte[] msg;
    private final String ip;
    private final int port;

    public UDPClient(byte[] msg, String ip, int port) {
        // A null message is sent as an empty datagram.
        this.msg = msg == null ? new byte[0] : msg;
        this.ip = StringUtils.getIp(ip);
        this.port = port;
    }

    /** Blocking; call it off the main thread. IOExceptions are logged, not thrown. */
    public void send() {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            // Only the limited-broadcast address turns on SO_BROADCAST. A subnet broadcast address
            // is sent without it.
            if (BROADCAST.equals(ip)) {
                socket.setBroadcast(true);
            }
            // An unknown host throws UnknownHostException, which is an IOException, so it is
            // logged like a failed send.
            socket.send(new DatagramPacket(msg, msg.length, InetAddress.getByName(ip), port));
        } catch (IOException e) {
            Log.e("UDPClient", "send to " + ip + ":" + port + " failed", e);
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }
}
