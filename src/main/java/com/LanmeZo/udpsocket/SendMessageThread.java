package com.LanmeZo.udpsocket;

import com.LanmeZo.utils.PublicStaticData;

/**
 * udp消息发送线程
 */
public class SendMessageThread implements Runnable {
    private byte[] threadName; //消息内容
    private String local_ip = PublicStaticData.IP;
    private int port = PublicStaticData.PORT;
    private UDPClient client;

    public SendMessageThread(byte[] threadName, String local_ip, int port) {
        this.threadName = threadName;
        this.local_ip = local_ip;
        this.port = port;
    }

    @Override
    public void run() {
        // A new client is built on every run, so each execution sends threadName once to the
        // address and port given in the constructor.
        client = new UDPClient(threadName, local_ip, port);
        client.send();
    }
}
