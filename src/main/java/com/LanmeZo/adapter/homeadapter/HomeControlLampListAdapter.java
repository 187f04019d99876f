/*
 * Binds the home screen's lamp list. Each row shows the entity's number as its label. The circle
 * icon switches between two images according to the entity's isSelect flag, so changing isSelect
 * and refreshing the row redraws the selection.
 */
package com.LanmeZo.adapter.homeadapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.LanmeZo.R;
import com.LanmeZo.utils.eventbus.eventbusentity.DatagramPacketEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeControlLampListAdapter extends BaseQuickAdapter<DatagramPacketEntity, BaseViewHolder> {
    public HomeControlLampListAdapter(List<DatagramPacketEntity> dataList) {
        super(R.layout.item_home_control_lamp_list, dataList);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, DatagramPacketEntity item) {
        ImageView iv_icon = viewHolder.getView(R.id.iv_icon);
        TextView selectCircularTv = viewHolder.getView(R.id.selectCircularTv);

        if (!TextUtils.isEmpty(item.number)){
            selectCircularTv.setText(item.number);
        }else {
            selectCircularTv.setText(item.number);
        }
        // Both branches set an image, so a recycled row never keeps the previous item's selection
        // icon.
        if (item.isSelect){
            iv_icon.setImageResource(R.mipmap.blue_circle_round_32px);
        }else {
            iv_icon.setImageResource(R.mipmap.iconquan32);
        }

    }
}
