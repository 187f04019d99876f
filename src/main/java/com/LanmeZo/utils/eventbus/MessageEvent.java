package com.LanmeZo.utils.eventbus;

import com.LanmeZo.entity.SeekBarRelayoutBeanList;
import com.LanmeZo.utils.eventbus.eventbusentity.DatagramPacketEntity;
import com.LanmeZo.utils.eventbus.eventbusentity.MessageContent;

/**
 * Holder of the EventBus event types; each is a static nested class whose code is kept as given.
 */
public class MessageEvent {

    /** A received UDP datagram ("receive_messages"). */
    public static class onDatagramPacket {
        /**
         * EventBus routes by class. code only tells apart events of this class, so compare it with
         * equals.
         */
        private final String code;
        /**
         * The entity as passed, not a copy.
         */
        private final DatagramPacketEntity datagramPacket;

        public onDatagramPacket(String code, DatagramPacketEntity datagramPacket) {
            this.code = code;
            this.datagramPacket = datagramPacket;
        }

        public String getCode() {
            return code;
        }

        public DatagramPacketEntity getDatagramPacket() {
            return datagramPacket;
        }
    }

    /** A frame to send ("send_messages"). */
    public static class onMessageContent {
        /**
         * A text tag like the one in onDatagramPacket. Compare it with equals, not ==.
         */
        private final String code;
        /**
         * Holds the frame text and the optional target. Without a target, autoIp is null.
         */
        private final MessageContent messageContent;

        public onMessageContent(String code, MessageContent messageContent) {
            this.code = code;
            this.messageContent = messageContent;
        }

        public String getCode() {
            return code;
        }

        public MessageContent getMessageContent() {
            return messageContent;
        }
    }

    /** New channel layout "1"/"2"/"3". */
    public static class onSwitchWay {
        /**
         * Layout code as StringUtils.wayChange returns it.
         */
        private final String code;

        public onSwitchWay(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /** Tab index "0".."2" to switch to. */
    public static class onCutoverFragment {
        /**
         * Text, not int: subscribers compare or parse it.
         */
        private final String code;

        public onCutoverFragment(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /** New channel colours for layout code "1"/"2"/"3". */
    public static class onChannelColor {
        private final String code;
        /**
         * The list object as passed, not a copy. Later changes to it show in subscribers.
         */
        private final SeekBarRelayoutBeanList seekBarRelayoutBeanList;

        public onChannelColor(String code, SeekBarRelayoutBeanList seekBarRelayoutBeanList) {
            this.code = code;
            this.seekBarRelayoutBeanList = seekBarRelayoutBeanList;
        }

        public String getCode() {
            return code;
        }

        public SeekBarRelayoutBeanList getSeekBarRelayoutBeanList() {
            return seekBarRelayoutBeanList;
        }
    }

    /** A device renamed: code is the new name, address the device's "/a.b.c.d" or "". */
    public static class onDeviceName {
        /**
         * The new name, possibly empty. It is stored as given.
         */
        private final String code;
        /**
         * Keeps the leading "/". StringUtils.getIp strips it where a plain address is needed.
         */
        private final String address;

        public onDeviceName(String code, String address) {
            this.code = code;
            this.address = address;
        }

        public String getCode() {
            return code;
        }

        public String getAddress() {
            return address;
        }
    }

    /** Clear the send/receive log. */
    public static class onSelectClearLog {
    }

    /** The automatic device selection changed. */
    public static class onSelectDeviceIp {
        /**
         * Text only: the event carries no address of its own.
         */
        private final String code;

        public onSelectDeviceIp(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /** Device search event (only subscribed to). */
    public static class onSearchDevice {
    }

    /** Device cycling event (only subscribed to). */
    public static class onCycleDeviceIp {
    }
}
