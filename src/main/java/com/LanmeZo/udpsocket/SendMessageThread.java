package com.LanmeZo.udpsocket;

import com.LanmeZo.utils.PublicStaticData;

/**
 * udp消息发送线程
 */
public class SendMessageThread implements Runnable {
    private byte[] message; //消息内容
    private String ip = PublicStaticData.IP;
    private int port = PublicStaticData.PORT;
    private UDPClient client;

    public SendMessageThread(byte[] message, String ip, int port) {
        this.message = message;
        this.ip = ip;
        this.port = port;
    }

    @Override
    public void run() {
        // A new client is built on every run, so each execution sends message once to the
        // address and port given in the constructor.
        client = new UDPClient(message, ip, port);
        client.send();
    }
}
