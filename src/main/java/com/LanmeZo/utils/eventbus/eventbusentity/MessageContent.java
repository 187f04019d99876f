package com.LanmeZo.utils.eventbus.eventbusentity;

/**
 * An outgoing hex frame, with an optional target address ("/a.b.c.d") and port.
 */
public class MessageContent {
    private final String messageText;
    /**
     * null, with port 0, when built from the text alone. port has no getter.
     */
    private String autoIp;
    private int port;

    public MessageContent(String messageText) {
        this.messageText = messageText;
    }

    public MessageContent(String messageText, String autoIp, int port) {
        this.messageText = messageText;
        // autoIp may carry a leading "/". StringUtils.getIp strips it.
        this.autoIp = autoIp;
        this.port = port;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getAutoIp() {
        return autoIp;
    }
}
