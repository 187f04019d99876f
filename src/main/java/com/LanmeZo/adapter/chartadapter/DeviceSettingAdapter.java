/*
 * Binds a two-type list of device packets. Title rows and list rows share the name, MAC and
 * address text views. Only list rows also get a delete control, and its click is passed to the
 * listener set with setOnDeviceSettingActivity. That listener must be set before a delete is
 * tapped.
 */
package com.LanmeZo.adapter.chartadapter;

import android.view.View;
import android.widget.TextView;

import com.LanmeZo.R;
import com.LanmeZo.listener.OnDeviceSettingActivity;
import com.LanmeZo.manager.home.HomeNewManager;
import com.LanmeZo.utils.StringUtils;
import com.LanmeZo.utils.eventbus.eventbusentity.DatagramPacketEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeviceSettingAdapter extends BaseMultiItemQuickAdapter<DatagramPacketEntity, BaseViewHolder> {
    public final static int DeviceSettingItem = 2;//灯具列表表头
    public final static int DeviceSettingTitle = 1;//灯具设置表头

    public OnDeviceSettingActivity onDeviceSettingActivity;
    public void setOnDeviceSettingActivity(OnDeviceSettingActivity onDeviceSettingActivity) {
        this.onDeviceSettingActivity = onDeviceSettingActivity;
    }
    public DeviceSettingAdapter(List<DatagramPacketEntity> data) {
        super(data);
        // Each item's type picks which of these two layouts is inflated for its row.
        addItemType(DeviceSettingTitle, R.layout.item_device_setting_title);
        addItemType(DeviceSettingItem, R.layout.item_device_setting_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DatagramPacketEntity item) {
        int itemViewType = helper.getItemViewType();
        TextView deviceItemName;
        TextView deviceItemIp;
        TextView deviceItemAdapter;
        TextView deviceItemDelete = null;
        deviceItemName = helper.getView(R.id.deviceItemName);
        deviceItemIp = helper.getView(R.id.deviceItemIp);
        deviceItemAdapter = helper.getView(R.id.deviceItemAdapter);
        switch (itemViewType) {
            case DeviceSettingItem:
                // The delete view is looked up only for list rows; for title rows it stays null
                // and no listener is attached.
                deviceItemDelete = helper.getView(R.id.deviceItemDelete);
                break;
        }

        //设置项值
        deviceItemName.setText(item.number);
        deviceItemIp.setText(item.macAddress);
        // The stored address is formatted through StringUtils.getIp before it is shown.
        deviceItemAdapter.setText(StringUtils.getIp(item.address));
        if (deviceItemDelete != null) {
            deviceItemDelete.setOnClickListener(new View.OnClickListener() {//删除按钮的点击事件
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so the generated name follows
                    // the row's current place; for example, the fourth row gives defaultDeviceName
                    // followed by 3.
                    onDeviceSettingActivity.onDeviceSettingActivity(item.macAddress, HomeNewManager.defaultDeviceName + helper.getAdapterPosition());
                }
            });
        }
    }


}
