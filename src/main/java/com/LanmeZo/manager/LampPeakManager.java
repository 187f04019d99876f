/*
 * Shows a four-column grid of per-channel peak percentages and lets the user edit one through a
 * popup, reporting the change to an OnLampPeakManager and saving it through QuickSetupManager. The
 * grid's adapter is bound once in initList to seekBarRelayoutBeans, and every later change edits
 * that same list in place before notifying the adapter. Three template lists hold the beans for
 * the eight-, six- and four-channel modes selected by ways values "1", "2" and "3". loadTemplates
 * and setChannelColor refill the templates, and initHomeLampList or setWays copy one into the
 * shown list. setContext must come before setLampPeakView, since initList reads the context.
 */
package com.LanmeZo.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LanmeZo.MainActivity;
import com.LanmeZo.R;
import com.LanmeZo.adapter.chartadapter.QuickLampAdapter;
import com.LanmeZo.entity.SeekBarRelayoutBean;
import com.LanmeZo.entity.SeekBarRelayoutBeanList;
import com.LanmeZo.listener.OnLampPeakManager;
import com.LanmeZo.manager.chart.QuickSetupManager;
import com.LanmeZo.utils.ArrayData;
import com.LanmeZo.utils.ToastUtils;
import com.LanmeZo.view.LampPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 峰值管理者
 */
public class LampPeakManager {
    private Context context;
    private MainActivity mainActivity;
    private RecyclerView homeLampList_8;
    private QuickLampAdapter quickLampAdapter;

    /**
     * Receives the channel index and the entered text once a popup entry passes its checks.
     */
    public OnLampPeakManager onLampPeakManager;
    private LampPopupWindow lampPopupWindow;
    /**
     * Current mode: "1", "2" or "3" for eight, six or four channels. setChannelColor ignores lists
     * sent for any other mode.
     */
    private String ways = "1";
    /**
     * The list the adapter shows. It is only ever cleared, refilled or edited, never replaced, so
     * the adapter keeps seeing every change.
     */
    private List<SeekBarRelayoutBean> seekBarRelayoutBeans = new ArrayList<>();
    /**
     * Per-mode templates. loadTemplates, initDefaultColor and setHomeLampList_8 change them, and
     * initHomeLampList copies one into the shown list.
     */
    private List<SeekBarRelayoutBean> seekBarRelayoutBeans_8 = new ArrayList<>();
    private List<SeekBarRelayoutBean> seekBarRelayoutBeans_6 = new ArrayList<>();
    private List<SeekBarRelayoutBean> seekBarRelayoutBeans_4 = new ArrayList<>();

    public void setOnLampPeakManager(OnLampPeakManager onLampPeakManager) {
        this.onLampPeakManager = onLampPeakManager;
    }

    /**
     * The cast throws unless the context is a MainActivity; that activity also supplies the window
     * the popup is shown over.
     */
    public void setContext(Context context) {
        this.context = context;
        mainActivity = (MainActivity) context;
    }

    /**
     * Keeps homeLampList_8 as the grid and builds it with initList, which reads the context, so
     * setContext must already have run.
     */
    public void setLampPeakView(RecyclerView homeLampList_8,RecyclerView homeLampList_6,RecyclerView homeLampList_4) {
        this.homeLampList_8 = homeLampList_8;
        initList();
    }

    /**
     * 绑定按钮列表
     */
    public void initList() {
        // Default templates are loaded and the eight-channel set is appended to the shown list, so
        // the grid starts in eight-channel mode.
        loadTemplates();
        // Four columns with vertical scrolling disabled: eight channels fill two rows, and the
        // grid itself never scrolls.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        homeLampList_8.setLayoutManager(gridLayoutManager);
        quickLampAdapter = new QuickLampAdapter(seekBarRelayoutBeans);
        homeLampList_8.setAdapter(quickLampAdapter);

        lampPopupWindow = new LampPopupWindow();
        // One popup serves every grid item; onClickok learns which item was tapped from the type
        // set in onItemClick.
        lampPopupWindow.setOnClickItemTypeListener(new LampPopupWindow.OnClickItemTypeListener() {
            @Override
            public void onClickok(String clickType, String percentage, View view) {
                // clickType is "LampPeakManager" plus the tapped position, so its last character
                // is the channel: "LampPeakManager3" gives "3". Only one character is read, so
                // positions must stay within 0–9.
                String channelIndex = clickType.substring(clickType.length() - 1, clickType.length());
                // Any exception in this block, including a non-numeric entry such as "abc" failing
                // Float.parseFloat, ends in the same out-of-range message.
                try {
                    //判断是否在0-100之间，
                    if (!TextUtils.isEmpty(percentage)) {
                        // An empty entry skips the range check, then Integer.valueOf throws and
                        // the outer catch refuses the input with a message.
                        if (Float.parseFloat(percentage) < 0 || Float.parseFloat(percentage) > 100) {
                            ToastUtils.showMessage(context.getResources().getString(R.string.data_out_of_range));
                            return;
                        }
                    }
                    // Integer.valueOf rejects decimals such as "50.5", which pass the float range
                    // check; the catch refuses those too.
                    seekBarRelayoutBeans.get(Integer.valueOf(channelIndex)).percentageNumerical = Integer.valueOf(percentage);
                    // Example: clickType "LampPeakManager3" with "75" sets bean 3 to 75, redraws
                    // only item 3 and reports (3, "75") to the listener.
                    quickLampAdapter.notifyItemChanged(Integer.valueOf(channelIndex));

                    // The listener receives the entered text, not the parsed int.
                    onLampPeakManager.settingParameters(Integer.valueOf(channelIndex), percentage);
                    //保存自定义设置
                    try {
                        // Saving has its own catch, so a save failure after the value is applied
                        // does not show the out-of-range message.
                        QuickSetupManager.getInstance().saveCustom();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showMessage(context.getResources().getString(R.string.data_out_of_range));
                }
            }

            @Override
            public void onClickCancel() {
            }
        });
        quickLampAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The type carries the position to onClickok. Tapping while the popup is open
                // closes it instead of opening another.
                lampPopupWindow.setType("LampPeakManager" + position);
                if (lampPopupWindow.getPopupIsShow()) {
                    lampPopupWindow.setDestroyPopup();
                } else {
                    lampPopupWindow.showPopupWindowUtils(context,
                            mainActivity.getWindow().getDecorView(), mainActivity.getString(R.string.input_peak), null);
                }
            }
        });
    }

    /**
     * Rebuilds all three templates as new lists with fixed colors, names and zero percentages; the
     * shown list is untouched until initHomeLampList copies one in. Each mode uses its own order:
     * light blue is third in six-channel mode but fifth in eight.
     */
    public void setHomeLampList_8() {
        seekBarRelayoutBeans_8 = new ArrayList<>();
        seekBarRelayoutBeans_8.add(new SeekBarRelayoutBean(0, R.color.c_808080, context.getString(R.string.cold_white)));
        seekBarRelayoutBeans_8.add(new SeekBarRelayoutBean(0, R.color.c_0301F8, context.getString(R.string.blue)));
        seekBarRelayoutBeans_8.add(new SeekBarRelayoutBean(0, R.color.c_ff00fe, context.getString(R.string.uv_purple)));
        seekBarRelayoutBeans_8.add(new SeekBarRelayoutBean(0, R.color.c_00ff01, context.getString(R.string.green)));
        seekBarRelayoutBeans_8.add(new SeekBarRelayoutBean(0, R.color.c_04fefd, context.getString(R.string.light_blue)));
        seekBarRelayoutBeans_8.add(new SeekBarRelayoutBean(0, R.color.c_81007f, context.getString(R.string.purple)));
        seekBarRelayoutBeans_8.add(new SeekBarRelayoutBean(0, R.color.c_f00a00, context.getString(R.string.red)));
        seekBarRelayoutBeans_8.add(new SeekBarRelayoutBean(0, R.color.c_ff7e02, context.getString(R.string.white)));
        seekBarRelayoutBeans_6 = new ArrayList<>();
        seekBarRelayoutBeans_6.add(new SeekBarRelayoutBean(0, R.color.c_808080, context.getString(R.string.cold_white)));
        seekBarRelayoutBeans_6.add(new SeekBarRelayoutBean(0, R.color.c_0301F8, context.getString(R.string.blue)));
        seekBarRelayoutBeans_6.add(new SeekBarRelayoutBean(0, R.color.c_04fefd, context.getString(R.string.light_blue)));
        seekBarRelayoutBeans_6.add(new SeekBarRelayoutBean(0, R.color.c_00ff01, context.getString(R.string.green)));
        seekBarRelayoutBeans_6.add(new SeekBarRelayoutBean(0, R.color.c_f00a00, context.getString(R.string.red)));
        seekBarRelayoutBeans_6.add(new SeekBarRelayoutBean(0, R.color.c_81007f, context.getString(R.string.purple)));
        seekBarRelayoutBeans_4 = new ArrayList<>();
        seekBarRelayoutBeans_4.add(new SeekBarRelayoutBean(0, R.color.c_808080, context.getString(R.string.cold_white)));
        seekBarRelayoutBeans_4.add(new SeekBarRelayoutBean(0, R.color.c_0301F8, context.getString(R.string.blue)));
        seekBarRelayoutBeans_4.add(new SeekBarRelayoutBean(0, R.color.c_f00a00, context.getString(R.string.red)));
        seekBarRelayoutBeans_4.add(new SeekBarRelayoutBean(0, R.color.c_81007f, context.getString(R.string.purple)));
    }

    /**
     * Switches mode and rebuilds the shown list from ArrayData's defaults for that mode, cut to 6
     * or 4 beans for modes "2" and "3", and carries each channel's percentage over by position.
     * Without an adapter, only the mode is stored; an unknown mode leaves the new list empty, so
     * the grid is cleared.
     */
    public void setWays(String ways) {
        this.ways = ways;
        List<SeekBarRelayoutBean> seekBarRelayoutBeanList = new ArrayList<>();
        if (quickLampAdapter != null) {
            switch (ways) {
                case "1":
                    seekBarRelayoutBeanList = com.LanmeZo.utils.ArrayData.getSeekBarRelayoutBean(context, 1);
                    // The index check stops at the adapter's current size, so after switching up
                    // from four channels, beans 4–7 keep whatever percentage ArrayData gave them.
                    for (int i = 0; i < 8; i++) {
                        if (i < quickLampAdapter.getData().size()) {
                            //把最新的百分比赋值过去
                            seekBarRelayoutBeanList.get(i).percentageNumerical = quickLampAdapter.getData().get(i).percentageNumerical;
                        }
                    }
                    break;
                case "2":
                    seekBarRelayoutBeanList = com.LanmeZo.utils.ArrayData.getSeekBarRelayoutBean(context, 2).subList(0, 6);
                    for (int i = 0; i < 6; i++) {
                        if (i < quickLampAdapter.getData().size()) {
                            //把最新的百分比赋值过去
                            seekBarRelayoutBeanList.get(i).percentageNumerical = quickLampAdapter.getData().get(i).percentageNumerical;
                        }
                    }
                    break;
                case "3":
                    seekBarRelayoutBeanList = com.LanmeZo.utils.ArrayData.getSeekBarRelayoutBean(context, 3).subList(0, 4);
                    // Going from eight channels to four, the new beans 0–3 take the percentages of
                    // the old beans 0–3, and the old beans 4–7 are dropped.
                    for (int i = 0; i < 4; i++) {
                        if (i < quickLampAdapter.getData().size()) {
                            //把最新的百分比赋值过去
                            seekBarRelayoutBeanList.get(i).percentageNumerical = quickLampAdapter.getData().get(i).percentageNumerical;
                        }
                    }
                    break;
            }
            // Percentages were read above, before this clear. Clearing and refilling in place
            // keeps the list the adapter was built with.
            seekBarRelayoutBeans.clear();
            seekBarRelayoutBeans.addAll(seekBarRelayoutBeanList);
            quickLampAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 单独修改一个通道百分比
     *
     * @param channel
     * @param percentage
     */
    public void setLampPeakData(int channel, int percentage) {
        // Out-of-range channels are ignored; for example, channel 6 does nothing in four-channel
        // mode.
        if (seekBarRelayoutBeans.size() > channel) {
            seekBarRelayoutBeans.get(channel).percentageNumerical = percentage;
            if (quickLampAdapter != null) {
                quickLampAdapter.notifyItemChanged(channel);
            }
        }
    }

    /**
     * 修改所有通道百分比
     *
     * @param lampPeakList
     */
    public void setLampPeakData(List<Integer> lampPeakList) {
        // Values are applied by position up to the shorter list: eight values in four-channel mode
        // set beans 0–3 and the rest are dropped.
        for (int i = 0; i < lampPeakList.size(); i++) {
            if (seekBarRelayoutBeans.size() > i) {
                seekBarRelayoutBeans.get(i).percentageNumerical = lampPeakList.get(i);
            }
        }
        if (quickLampAdapter != null) {
            quickLampAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新通道颜色显示
     *
     * @param lists
     */
    public void setChannelColor(final SeekBarRelayoutBeanList lists, String ways) {
        // A list is accepted only for the current mode and only when its bean count matches that
        // mode's 8, 6 or 4; anything else is ignored.
        if (lists != null && lists.seekBarRelayoutBeans != null && lists.seekBarRelayoutBeans.size() > 0 && this.ways.equals(ways)) {
            switch (ways) {
                case "1":
                    if (lists.seekBarRelayoutBeans.size() == 8) {
                        loadTemplates(lists, ways);
                    }
                    break;
                case "2":
                    if (lists.seekBarRelayoutBeans.size() == 6) {
                        loadTemplates(lists, ways);
                    }
                    break;
                case "3":
                    if (lists.seekBarRelayoutBeans.size() == 4) {
                        loadTemplates(lists, ways);
                    }
                    break;
            }
        }
    }

    /**
     * Each null call resets all three templates to defaults, so they are reset three times in a
     * row. The eight-channel defaults are then appended to the shown list, not swapped in.
     */
    public void loadTemplates() {
        loadTemplates(null, "1");
        loadTemplates(null, "2");
        loadTemplates(null, "3");
        seekBarRelayoutBeans.addAll(seekBarRelayoutBeans_8);
    }

    public void loadTemplates(SeekBarRelayoutBeanList lists, String ways) {
        // A null list resets every template to defaults whatever ways is, and leaves the shown
        // list as it is.
        if (lists == null) {
            initDefaultColor();
        } else {
            switch (ways) {
                case "1":
                    if (lists.seekBarRelayoutBeans != null && lists.seekBarRelayoutBeans.size() == 8) {
                        // The incoming beans are changed: each takes the percentage of the shown
                        // bean at the same position, so new colors keep the current peaks. The
                        // template then holds those beans, and initHomeLampList shows them.
                        seekBarRelayoutBeans_8.clear();
                        //兼容峰值，从前面拷贝过来
                        for (int i = 0; i < seekBarRelayoutBeans.size(); i++) {
                            if (i < lists.seekBarRelayoutBeans.size()) {
                                lists.seekBarRelayoutBeans.get(i).percentageNumerical = seekBarRelayoutBeans.get(i).percentageNumerical;
                            }
                        }
                        seekBarRelayoutBeans_8.addAll(lists.seekBarRelayoutBeans);
                        // This shows the eight-channel template even though ways is not changed
                        // here; setChannelColor only reaches this point when ways is already "1".
                        initHomeLampList(1);
                    }
                    break;
                case "2":
                    if (lists.seekBarRelayoutBeans != null && lists.seekBarRelayoutBeans.size() == 6) {
                        seekBarRelayoutBeans_6.clear();
                        //兼容峰值，从前面拷贝过来
                        for (int i = 0; i < seekBarRelayoutBeans.size(); i++) {
                            if (i < lists.seekBarRelayoutBeans.size()) {
                                lists.seekBarRelayoutBeans.get(i).percentageNumerical = seekBarRelayoutBeans.get(i).percentageNumerical;
                            }
                        }
                        seekBarRelayoutBeans_6.addAll(lists.seekBarRelayoutBeans);
                        initHomeLampList(2);
                    }
                    break;
                case "3":
                    if (lists.seekBarRelayoutBeans != null && lists.seekBarRelayoutBeans.size() == 4) {
                        seekBarRelayoutBeans_4.clear();
                        //兼容峰值，从前面拷贝过来
                        for (int i = 0; i < seekBarRelayoutBeans.size(); i++) {
                            if (i < lists.seekBarRelayoutBeans.size()) {
                                lists.seekBarRelayoutBeans.get(i).percentageNumerical = seekBarRelayoutBeans.get(i).percentageNumerical;
                            }
                        }
                        seekBarRelayoutBeans_4.addAll(lists.seekBarRelayoutBeans);
                        initHomeLampList(3);
                    }
                    break;
            }
        }
    }

    /**
     * 重置初始值颜色
     */
    public void initDefaultColor() {
        // Replaces each template's contents with ArrayData's beans for modes 1, 2 and 3,
        // discarding any colors loaded through loadTemplates.
        seekBarRelayoutBeans_8.clear();
        seekBarRelayoutBeans_8.addAll(ArrayData.getSeekBarRelayoutBean(context, 1));
        seekBarRelayoutBeans_6.clear();
        seekBarRelayoutBeans_6.addAll(ArrayData.getSeekBarRelayoutBean(context, 2));
        seekBarRelayoutBeans_4.clear();
        seekBarRelayoutBeans_4.addAll(ArrayData.getSeekBarRelayoutBean(context, 3));
    }

    /**
     * Replaces the shown list's contents with the template for road 1, 2 or 3 (eight, six or four
     * channels); any other value leaves it as it is. The adapter is notified without a check, so
     * initList must already have run.
     */
    public void initHomeLampList(int road) {
        switch (road) {
            case 1:
                //8通道模式
                seekBarRelayoutBeans.clear();
                seekBarRelayoutBeans.addAll(seekBarRelayoutBeans_8);
                break;
            case 2:
                //6通道模式
                seekBarRelayoutBeans.clear();
                seekBarRelayoutBeans.addAll(seekBarRelayoutBeans_6);
                break;
            case 3:
                //4通道模式
                seekBarRelayoutBeans.clear();
                seekBarRelayoutBeans.addAll(seekBarRelayoutBeans_4);
                break;
        }
        quickLampAdapter.notifyDataSetChanged();
    }

}
