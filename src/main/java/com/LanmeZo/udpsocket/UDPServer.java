/*
 * Receives UDP datagrams on one port in a loop and passes each one on to the app. When a bind port
 * is stored in preferences, it replaces the port given to the constructor. Each datagram becomes a
 * DatagramPacketEntity holding its address, port, copied bytes, hex text, a data type taken from
 * its first two bytes, and a MAC field from UdpClientUtils. The entity is logged and posted on the
 * default EventBus as "receive_messages". setLife may be called from another thread, and the
 * volatile life and ds fields are what it shares with the loop.
 */
package com.LanmeZo.udpsocket;

import android.text.TextUtils;
import android.util.Log;

import com.LanmeZo.base.MyApplacation;
import com.LanmeZo.entity.ByteBean;
import com.LanmeZo.utils.AgreementString;
import com.LanmeZo.utils.SPUtils;
import com.LanmeZo.utils.eventbus.MessageEvent;
import com.LanmeZo.utils.eventbus.eventbusentity.DatagramPacketEntity;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * udp消息接收的服务类
 */
public class UDPServer implements Runnable {
    private int port;
    /**
     * Every receive reuses this one 1024-byte buffer, so a longer datagram is cut to 1024 bytes.
     */
    private byte[] msg = new byte[1024];
    private volatile boolean life = true;
    private volatile DatagramSocket ds;

    public UDPServer(int port) {
        this.port = port;
    }

    public boolean isLife() {
        return life;
    }

    /** Clearing life also closes the socket, so a blocked receive ends at once. */
    public void setLife(boolean life) {
        this.life = life;
        if (!life && ds != null) {
            ds.close();
        }
    }

    @Override
    public void run() {

        String hostPort = SPUtils.getPreference(MyApplacation.getContext(), SPUtils.BINDPORT);
        if (!TextUtils.isEmpty(hostPort)) {
            port = Integer.valueOf(hostPort);
        }
        DatagramPacket dp = new DatagramPacket(msg, msg.length);
        try {
            // The socket is created unbound so that address reuse can be turned on before bind,
            // which is the only point where that setting takes effect.
            ds = new DatagramSocket(null);
            ds.setReuseAddress(true); // 设置允许重用端口
            ds.bind(new InetSocketAddress(port));
            Log.d("massage_content_port", port + "");
            // life is checked between receives; setLife(false) closes the socket to end a blocked
            // receive.
            while (life) {
                try {
                    ds.receive(dp);
                    Log.d("massage_content_1", bytesToHexString(dp.getData(), dp.getLength()) + " macAddress: " + UdpClientUtils.getMacAddress(bytesToHexString(dp.getData(), dp.getLength())));
                    DatagramPacketEntity datagramPacket = new DatagramPacketEntity();
                    datagramPacket.setAddress("" + dp.getAddress());
                    datagramPacket.setLength(dp.getLength());
                    datagramPacket.setOffset(dp.getOffset());
                    datagramPacket.setPort(dp.getPort());
                    // A copy, as the next receive overwrites msg before the logs read it.
                    datagramPacket.setData(Arrays.copyOf(dp.getData(), dp.getLength()));
                    datagramPacket.setSocketAddress("" + dp.getSocketAddress());
                    datagramPacket.setSelect(false);
                    datagramPacket.setMacAddress(UdpClientUtils.getMacAddress(bytesToHexString(dp.getData(), dp.getLength())));
                    if (dp.getData() != null) {
                        // The first four hex characters are the data type, so a packet starting
                        // with bytes EF 01 gives "EF01". A zero-length datagram makes substring
                        // throw, and the catch below drops that packet.
                        datagramPacket.setDataType(bytesToHexString(dp.getData(), dp.getLength()).substring(0, 4));
                        datagramPacket.setDataStr(bytesToHexString(dp.getData(), dp.getLength()));
                    } else {
                        datagramPacket.setDataType("");
                        datagramPacket.setDataStr("");
                    }
                    String content = bytesToHexString(datagramPacket.getData(), datagramPacket.getLength());

                    // contains searches the whole hex text, not only its start; the result only
                    // picks which log tag is used.
                    if (content.contains(AgreementString.SEARCH_DEVICE_BELOW) || content.contains(AgreementString.MANUAL_SYNCHRONIZATION) || content.contains(AgreementString.MANUAL_CALIBRATION_CURRENT)) {
                        Log.d("MassageSynLog 接收同步数据消息：", "address==>" + datagramPacket.address + "address==>" + datagramPacket.address + "  port==>" + datagramPacket.port + "  content==>" + bytesToHexString(datagramPacket.getData(), datagramPacket.getLength()) + "  macAddress==>" + datagramPacket.macAddress);
                    } else {
                        Log.d("MassageLog 接收消息：", "address==>" + datagramPacket.address + "  port==>" + datagramPacket.port + "  content==>" + bytesToHexString(datagramPacket.getData(), datagramPacket.getLength()));
                    }
                    EventBus.getDefault().post(new MessageEvent.onDatagramPacket("receive_messages", datagramPacket));
                    // Runs after the post and copies the first 12 bytes of the shared buffer into
                    // the ByteBean singleton's array.
                    System.arraycopy(dp.getData(), 0, ByteBean.getInstance().bytes, 0, 12);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        } finally {
            if (ds != null) {
                ds.close();
            }
        }
    }

    //字节数组转化十六进制字符串
    public static final String bytesToHexString(byte[] bArray, int length) {
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp;
        for (int i = 0; i < length; i++) {
            // Masking with 0xFF maps a negative byte into 0..255, so -1 gives "ff". One-digit
            // results get a leading 0, so 10 gives "0A". Only the first length bytes are read.
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            if (sTemp.length() < 2) {
                sb.append(0);
            }
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }
}
