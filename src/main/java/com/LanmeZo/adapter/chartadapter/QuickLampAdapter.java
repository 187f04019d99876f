/*
 * Shows each quick-control lamp entry as a colour label and its percentage value in a
 * single-layout list.
 */
package com.LanmeZo.adapter.chartadapter;

import android.widget.TextView;

import com.LanmeZo.R;
import com.LanmeZo.entity.SeekBarRelayoutBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuickLampAdapter extends BaseQuickAdapter<SeekBarRelayoutBean, BaseViewHolder> {


    public QuickLampAdapter(List<SeekBarRelayoutBean> dataList) {
        super(R.layout.item_quick_control_lamp_list, dataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, SeekBarRelayoutBean item) {
        TextView lampTextTv = holder.getView(R.id.lampTextTv);
        TextView lampTextNumberTv = holder.getView(R.id.lampTextNumberTv);
        // A null field leaves that TextView's current text untouched, which on a recycled row is
        // whatever it last showed.
        if (null!=item.colorText){
            lampTextTv.setText(item.colorText);
        }
        if (null!=item.percentageNumerical){
            lampTextNumberTv.setText(String.valueOf(item.percentageNumerical));
        }
    }

}
