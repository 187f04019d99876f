/*
 * Lists editable custom colours, each row showing a colour swatch and its name. Tapping the name
 * opens or closes a popup of choices built from popList. Picking a choice copies its text and
 * colour into the tapped row's entity, redraws the list and passes the whole data list to the
 * OnClickItemPopListener, which must be set before a pick. The popup field is shared by all rows
 * and replaced on each bind, so every row's click handler uses the popup created by the most
 * recent bind.
 */
package com.LanmeZo.adapter.settingadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.LanmeZo.R;
import com.LanmeZo.entity.SeekBarRelayoutBean;
import com.LanmeZo.view.CustomColorsWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CustomColorsAdapter extends BaseQuickAdapter<SeekBarRelayoutBean, BaseViewHolder> {
    private CustomColorsWindow customColorsWindow;

    private List<SeekBarRelayoutBean> customColorList = new ArrayList<>();
    private List<SeekBarRelayoutBean> popList = new ArrayList<>();

    public OnClickItemPopListener onClickItemPopListener;

    public void setOnClickItemPopListener(OnClickItemPopListener onClickItemPopListener) {
        this.onClickItemPopListener = onClickItemPopListener;
    }

    public CustomColorsAdapter(List<SeekBarRelayoutBean> showList, List<SeekBarRelayoutBean> popList) {
        super(R.layout.item_setting_custom_colors);
        this.customColorList = showList;
        this.popList = popList;
        setNewData(customColorList);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeekBarRelayoutBean item) {
        TextView customColorsTv = helper.getView(R.id.customColorsTv);
        ImageView customColorsIv = helper.getView(R.id.customColorsIv);
        // mainColor holds a colour resource id, which is resolved through the context's resources
        // before it is used as the background.
        customColorsIv.setBackgroundColor(mContext.getResources().getColor(item.mainColor));
        if (!TextUtils.isEmpty(item.colorText)) {//设置要显示的颜色文字
              customColorsTv.setText(item.colorText);

        }

        customColorsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap while a popup is showing only dismisses it. Otherwise the row position is
                // passed along so that a pick knows which entry to change.
                if (customColorsWindow.getPopupIsShow()!= false) {
                    customColorsWindow.setDestroyPopup();
                } else {
                    customColorsWindow.showPopupWindowUtils(mContext, v,helper.getPosition());
                }
            }
        });

        customColorsWindow = new CustomColorsWindow();
        customColorsWindow.initData(mContext, popList);
        customColorsWindow.setOnClickItemTypeListener(new CustomColorsWindow.OnClickItemTypeListener() {
            @Override
            public void onClickText(int position,int popItemPosition) {
                List<SeekBarRelayoutBean> data = getData();
                // position is the row index given when the popup opened, and popItemPosition
                // indexes popList. For example, picking popList entry 2 for row 0 copies entry 2's
                // text and colour into row 0.
                data.get(position).colorText = popList.get(popItemPosition).colorText;
                data.get(position).mainColor = popList.get(popItemPosition).mainColor;
                // Setting the data again redraws every row with the new swatch and label.
                setNewData(data);
                onClickItemPopListener.onClickText(data);
            }
        });
    }

    private List<String> setPopData(){
        List<String> strList = new ArrayList<>();
        strList.add(mContext.getString(R.string.cold_white));
        strList.add(mContext.getString(R.string.blue));
        strList.add(mContext.getString(R.string.uv_purple));
        strList.add(mContext.getString(R.string.green));
        strList.add(mContext.getString(R.string.light_blue));
        strList.add(mContext.getString(R.string.purple));
        strList.add(mContext.getString(R.string.red));
        strList.add(mContext.getString(R.string.white));
        return strList ;
    }


    public interface OnClickItemPopListener {
        void onClickText( List<SeekBarRelayoutBean> data);
    }
}
