/*
 * Row for a multi-type adapter list. getItemType returns the public itemType, which chooses the
 * row's layout.
 */
package com.LanmeZo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DevicesSettingListBean implements MultiItemEntity {

    public String name, ip;
        public String address;    //地址

    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
