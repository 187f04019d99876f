/*
 * Carries the details of one received datagram. As a MultiItemEntity it also serves as a row of a
 * multi-type list, where getItemType picks the row kind. Several fields are public and also have
 * accessors, so code may change them either way, and both routes write the same storage.
 */
package com.LanmeZo.utils.eventbus.eventbusentity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One received datagram, i.e. one discovered device and one device-list row (item type 2; 1 = header).
 */
public class DatagramPacketEntity implements MultiItemEntity {
    public String address;
    public int port;
    public String macAddress;
    public boolean isSelect;
    /**
     * Empty rather than null after the no-arg constructor. The four-argument constructor stores
     * whatever number it is given.
     */
    public String number = "";
    public boolean isCustomize;
    private int length;
    private int offset;
    private byte[] data;
    private String socketAddress;
    private String dataType;
    private String dataStr;
    private int count;
    /**
     * Defaults to the device-row type 2. Only the four-argument constructor sets another type,
     * such as 1 for a header.
     */
    private int itemType = 2;

    public DatagramPacketEntity() {
    }

    /**
     * Builds a list row without packet data: port, data, length and the other packet fields keep
     * their default values.
     */
    public DatagramPacketEntity(String number, String address, String macAddress, int itemType) {
        this.number = number;
        this.address = address;
        this.macAddress = macAddress;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        // Stores the caller's array itself, so later changes to that array show through getData.
        this.data = data;
    }

    public void setSocketAddress(String socketAddress) {
        this.socketAddress = socketAddress;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        // Writes the same public isSelect field that the adapter code may read directly.
        isSelect = select;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setCustomize(boolean customize) {
        isCustomize = customize;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
