/*
 * Lets the user pick a channel layout of 8, 6 or 4 channels and give each channel a color from a
 * fixed palette. onCreate binds the views, sets the title, fills the pop-up palette, builds the
 * adapter over the two lists and applies the layout held in MainActivity.road. Tapping one of the
 * three selection areas calls setPassage, which changes the grid width, moves the highlight icon,
 * refills the shown list from ArrayData and refreshes the adapter. When the adapter reports an
 * edited list, saveDefinition stores it under the preference key of the current layout and posts
 * an event with it.
 */
package com.LanmeZo.activity.setting.devicesetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.LanmeZo.MainActivity;
import com.LanmeZo.R;
import com.LanmeZo.adapter.settingadapter.CustomColorsAdapter;
import com.LanmeZo.base.MyBaseActivity;
import com.LanmeZo.entity.SeekBarRelayoutBean;
import com.LanmeZo.entity.SeekBarRelayoutBeanList;
import com.LanmeZo.utils.ArrayData;
import com.LanmeZo.utils.SPUtils;
import com.LanmeZo.utils.eventbus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomColorsActivity extends MyBaseActivity {

    @Bind(R.id.title_tv_title)
    TextView titleTvTitle;
    @Bind(R.id.iv_icon8)
    ImageView iv_icon8;
    @Bind(R.id.iv_icon6)
    ImageView iv_icon6;
    @Bind(R.id.iv_icon4)
    ImageView iv_icon4;
    @Bind(R.id.customColorsRv)
    RecyclerView customColorsRv;
    /**
     * Layout selector last applied by setPassage: 1, 2 or 3 for 8, 6 or 4 channels; saveDefinition
     * picks its preference key and event tag from it.
     */
    private int passage = 1;
    /**
     * Rows shown in the grid; setPassage clears and refills this same list before notifying the
     * adapter.
     */
    private List<SeekBarRelayoutBean> customColorList = new ArrayList<>();
    /**
     * Palette offered for each channel, filled by setPopList before the adapter is built.
     */
    private List<SeekBarRelayoutBean> popList = new ArrayList<>();
    private CustomColorsAdapter customColorsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_custom_colors);
        ButterKnife.bind(this);
        // Order matters: initView and initData need the fields that ButterKnife.bind fills, and
        // listener registers on the adapter that initData creates, so running listener first would
        // dereference a null adapter.
        initView();
        initData();
        listener();
    }

    private void initView() {
        titleTvTitle.setText(getString(R.string.custom_channel_colors));

    }

    private void initData() {
        setPopList();
        customColorsAdapter = new CustomColorsAdapter(customColorList, popList);
        customColorsRv.setAdapter(customColorsAdapter);
        // Runs after the adapter exists because setPassage ends with notifyDataSetChanged; a road
        // other than 1, 2 or 3 keeps 8 columns, an empty list and no icon change.
        setPassage(MainActivity.road);
    }

    private CustomColorsAdapter.OnClickItemPopListener onClickItemPopListener;

    private void listener() {
        onClickItemPopListener = new CustomColorsAdapter.OnClickItemPopListener() {
            @Override
            public void onClickText(List<SeekBarRelayoutBean> seekBarRelayoutBeans) {
                saveDefinition(seekBarRelayoutBeans);
            }
        };
        customColorsAdapter.setOnClickItemPopListener(onClickItemPopListener);
    }


    @OnClick({R.id.title_ibtn_back, R.id.selectClickArl8, R.id.selectClickArl6, R.id.selectClickArl4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_ibtn_back:
                finish();
                break;
            case R.id.selectClickArl8:
                setPassage(1);
                break;
            case R.id.selectClickArl6:
                setPassage(2);
                break;
            case R.id.selectClickArl4:
                setPassage(3);
                break;
            default:
                break;
        }
    }

    private void setPassage(int road) {
        int spanCount = 8;
        switch (road) {
            case 1:
                spanCount = 8;
                break;
            case 2:
                spanCount = 6;
                break;
            case 3:
                spanCount = 4;
                break;
        }
        // Vertical scrolling is switched off, so the grid shows its rows in place; layouts 2 and 3
        // cut the list to exactly one row, 6 items in 6 columns or 4 in 4.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        customColorsRv.setLayoutManager(gridLayoutManager);
        passage = road;
        customColorList.clear();
        switch (road) {
            case 1:
                iv_icon8.setImageResource(R.mipmap.blue_circle_round_32px);
                iv_icon6.setImageResource(R.mipmap.iconquan32);
                iv_icon4.setImageResource(R.mipmap.iconquan32);
                // Layout 1 takes the whole list as returned, while layouts 2 and 3 keep only its
                // first 6 or 4 entries, and subList throws if fewer are returned.
                customColorList.addAll(ArrayData.getSeekBarRelayoutBean(this, 1));
                break;
            case 2:
                iv_icon8.setImageResource(R.mipmap.iconquan32);
                iv_icon6.setImageResource(R.mipmap.blue_circle_round_32px);
                iv_icon4.setImageResource(R.mipmap.iconquan32);
                customColorList.addAll(ArrayData.getSeekBarRelayoutBean(this, 2).subList(0, 6));
                break;
            case 3:
                iv_icon8.setImageResource(R.mipmap.iconquan32);
                iv_icon6.setImageResource(R.mipmap.iconquan32);
                iv_icon4.setImageResource(R.mipmap.blue_circle_round_32px);
                customColorList.addAll(ArrayData.getSeekBarRelayoutBean(this, 3).subList(0, 4));
                break;
        }
        customColorsAdapter.notifyDataSetChanged();
    }

    /**
     * 设置弹窗可选颜色列表
     */
    public void setPopList() {
        // Clearing first keeps repeated calls from doubling the eight entries; each entry has
        // value 0, a color resource and a translated label.
        popList.clear();
        popList.add(new SeekBarRelayoutBean(0, R.color.c_808080, getString(R.string.cold_white)));
        popList.add(new SeekBarRelayoutBean(0, R.color.c_0301F8, getString(R.string.blue)));
        popList.add(new SeekBarRelayoutBean(0, R.color.c_ff00fe, getString(R.string.uv_purple)));
        popList.add(new SeekBarRelayoutBean(0, R.color.c_00ff01, getString(R.string.green)));
        popList.add(new SeekBarRelayoutBean(0, R.color.c_04fefd, getString(R.string.light_blue)));
        popList.add(new SeekBarRelayoutBean(0, R.color.c_81007f, getString(R.string.purple)));
        popList.add(new SeekBarRelayoutBean(0, R.color.c_f00a00, getString(R.string.red)));
        popList.add(new SeekBarRelayoutBean(0, R.color.c_ff7e02, getString(R.string.white)));
    }

    /**
     * 保存通道颜色
     */
    public void saveDefinition(List<SeekBarRelayoutBean> list) {
        // The wrapper carries the list with the layout as text, for example "2" when 6 channels
        // are shown.
        SeekBarRelayoutBeanList seekBarRelayoutBeanList = new SeekBarRelayoutBeanList(list,String.valueOf(passage));
        seekBarRelayoutBeanList.seekBarRelayoutBeans = list;
        String preferenceKey = "";
        // Each layout has its own key, so saving in the 4-channel layout leaves the stored 8- and
        // 6-channel colors unchanged.
        switch (passage) {
            case 1:
                preferenceKey = SPUtils.CUSTOMCHANNELCOLOR8;
                break;
            case 2:
                preferenceKey = SPUtils.CUSTOMCHANNELCOLOR6;
                break;
            case 3:
                preferenceKey = SPUtils.CUSTOMCHANNELCOLOR4;
                break;
        }
        SPUtils.setObject(this, preferenceKey, seekBarRelayoutBeanList);
        // Posted only after SPUtils.setObject returns, carrying the same layout text and wrapper
        // object that was stored.
        EventBus.getDefault().post(new MessageEvent.onChannelColor(String.valueOf(passage),seekBarRelayoutBeanList));
    }

    /**
     * Starts the screen with no extras; the initial layout comes from MainActivity.road instead.
     */
    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, CustomColorsActivity.class));
    }
}
