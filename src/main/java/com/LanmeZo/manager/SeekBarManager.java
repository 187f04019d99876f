/*
 * Builds and keeps a row of slider views, one per lamp channel, inside a supplied layout, from an
 * active list of beans that holds each channel's color, label and percentage. Three template lists
 * for 8, 6 and 4 channels are filled either from ArrayData defaults or from a received color list.
 * The active list copies one of them, and initList rebuilds every view from it. Slider events go
 * to the registered OnSlideNumericalValue, and stopped values are written back into the active
 * beans. Call setContext and setOnSlideNumericalValue before setSeekBarListView, because inflation
 * uses context and the slider callbacks call the listener without a null check.
 */
package com.LanmeZo.manager;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.LanmeZo.MainActivity;
import com.LanmeZo.R;
import com.LanmeZo.base.MyApplacation;
import com.LanmeZo.chart.IncomeBean;
import com.LanmeZo.entity.SeekBarRelayoutBean;
import com.LanmeZo.entity.SeekBarRelayoutBeanList;
import com.LanmeZo.listener.OnSlideNumericalValue;
import com.LanmeZo.utils.ArrayData;
import com.LanmeZo.utils.SPUtils;
import com.LanmeZo.utils.StringUtils;
import com.LanmeZo.utils.ToastUtils;
import com.LanmeZo.view.LampPopupWindow;
import com.LanmeZo.view.SeekBarRelayoutView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用: view工厂
 **/

public class SeekBarManager {
    /**
     * Activity used to inflate item views, show the brightness popup and read string resources.
     */
    private MainActivity context;
    /**
     * Row that receives the item views; while it is null, initList only empties viewList.
     */
    private AutoLinearLayout homeLampList;
    /**
     * Active layout number as text. Only setWays changes it; setSeekBarListView picks the layout
     * from the saved ROAD preference and leaves this unchanged. setChannelColor and
     * setLampDataPreview both read it.
     */
    private String ways = "1";
    /**
     * Outside listener that receives every slider move and release, and every value typed into the
     * popup.
     */
    private OnSlideNumericalValue onSlideNumericalValue;
    /**
     * Slider views in the same order as seekBarRelayoutBeans, so a slider's position is its index
     * in both lists.
     */
    private List<SeekBarRelayoutView> viewList = new ArrayList<>();
    /**
     * Active channel list. After initHomeLampList it holds the same bean objects as the chosen
     * template, so a percentage written here also changes that template entry.
     */
    private List<SeekBarRelayoutBean> seekBarRelayoutBeans = new ArrayList<>();
    /**
     * Reassigned for every item in initList. Each click listener reads this field when it runs, so
     * every slider uses the popup created last; the type string tells which channel it is for.
     */
    private LampPopupWindow lampPopupWindow;
    /**
     * Per-layout templates: seekBarRelayoutBeans_8 for road 1, seekBarRelayoutBeans_6 for road 2,
     * seekBarRelayoutBeans_4 for road 3.
     */
    private List<SeekBarRelayoutBean> seekBarRelayoutBeans_8 = new ArrayList<>();
    private List<SeekBarRelayoutBean> seekBarRelayoutBeans_6 = new ArrayList<>();
    private List<SeekBarRelayoutBean> seekBarRelayoutBeans_4 = new ArrayList<>();

    public void setOnSlideNumericalValue(OnSlideNumericalValue onSlideNumericalValue) {
        this.onSlideNumericalValue = onSlideNumericalValue;
    }

    public void setContext(MainActivity context) {
        this.context = context;
    }

    /**
     * Attaches the row and builds the first layout in a fixed order: reset the templates, copy the
     * saved road's template into the active list, then inflate the views.
     */
    public void setSeekBarListView(AutoLinearLayout homeLampList) {
        this.homeLampList = homeLampList;
        loadTemplates();
        initListener();
        String road = SPUtils.getPreference(MyApplacation.getContext(), SPUtils.ROAD);
        // With no saved road the 8-channel layout is used. Integer.parseInt throws on non-numeric
        // text. A number other than 1, 2 or 3 leaves the active list as it was, so no sliders are
        // built.
        if (TextUtils.isEmpty(road)) {
            initHomeLampList(1);
        } else {
            initHomeLampList(Integer.parseInt(road));
        }
        initList();
    }

    /**
     * Item views get width 0 and weight 1, so the channels share the row evenly; with 8 channels
     * each takes one eighth.
     */
    public void initList() {
        // Cleared before the null check, so without a row there are no views to update.
        viewList.clear();
        if (homeLampList != null) {
            homeLampList.removeAllViews();
            for (int i = 0; i < seekBarRelayoutBeans.size(); i++) {
                View childItemView = View.inflate(context, R.layout.item_home_lamp_list, null);
                SeekBarRelayoutView seekBarView = (SeekBarRelayoutView) childItemView.findViewById(R.id.seekBarRelayoutView);
                SeekBarRelayoutBean seekBarRelayoutBean = seekBarRelayoutBeans.get(i);
                // A null bean still adds an item view below, but that view gets no color, value or
                // listeners.
                if (seekBarRelayoutBean != null) {
                    if (seekBarRelayoutBean.mainColor != null) {
                        seekBarView.setMainColor(seekBarRelayoutBean.mainColor);
                    }
                    if (seekBarRelayoutBean.percentageNumerical != null) {
                        seekBarView.setPercentageNumerical(seekBarRelayoutBean.percentageNumerical);
                        seekBarView.setProgress(seekBarRelayoutBean.percentageNumerical);
                    }
                    if (seekBarRelayoutBean.colorText != null) {
                        seekBarView.setColorText(seekBarRelayoutBean.colorText);
                    }
                    // The stored position lets the callbacks below find this slider's entry in
                    // viewList and in the bean list.
                    seekBarView.setPosition(i);
                    seekBarView.setOnSlideNumericalValue(new OnSlideNumericalValue() {
                        @Override
                        public void onRangeNumericalValue(SeekBarRelayoutView seekBarRelayoutView, int numericalValue) {
                            onSlideNumericalValue.onRangeNumericalValue(seekBarRelayoutView, numericalValue);
                            // While sliding, only the displayed number is refreshed; the bean is
                            // updated when the slider is released.
                            if (viewList.size() > seekBarRelayoutView.getPosition()) {
                                viewList.get(seekBarRelayoutView.getPosition()).setPercentageNumerical(numericalValue);//设置数值
                            }
                        }


                        @Override
                        public void onStopNumericalValue(SeekBarRelayoutView seekBarRelayoutView, int numericalValue) {
                            onSlideNumericalValue.onStopNumericalValue(seekBarRelayoutView, numericalValue);
                            // Saving the released value in the bean lets a later initList or
                            // setWays show the same value.
                            seekBarRelayoutBeans.get(seekBarRelayoutView.getPosition()).percentageNumerical = numericalValue;
                        }
                    });

                    // Captured copy of i for the click listener. It becomes the last character of
                    // the popup's type string.
                    int finalI = i;
                    seekBarView.getSeekBarNumberTextTv().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lampPopupWindow.setType("LampPeakManager" + finalI);
                            // A second tap on the number closes the open popup instead of opening
                            // another one.
                            if (lampPopupWindow.getPopupIsShow()) {
                                lampPopupWindow.setDestroyPopup();
                            } else {
                                lampPopupWindow.showPopupWindowUtils(context, context.getWindow().getDecorView(), context.getString(R.string.input_brightness), null);
                            }
                        }
                    });
                    lampPopupWindow = new LampPopupWindow();
                    lampPopupWindow.setOnClickItemTypeListener(new LampPopupWindow.OnClickItemTypeListener() {
                        @Override
                        public void onClickok(String type, String content, View view) {
                            // Takes only the last character as the channel index, for example
                            // "LampPeakManager5" gives "5". This works because the layouts have at
                            // most 8 channels, so every index is one digit.
                            String channelIndex = type.substring(type.length() - 1, type.length());
                            try {
                                if (!TextUtils.isEmpty(content)) {
                                    // Values outside 0 to 100 stop with a message; an empty entry
                                    // skips this check and then fails to parse, which the catch
                                    // below reports.
                                    if (Float.parseFloat(content) < 0 || Float.parseFloat(content) > 100) {
                                        ToastUtils.showMessage(context.getResources().getString(R.string.data_out_of_range));
                                        return;
                                    }
                                }
                                // Integer.valueOf rejects decimals such as "50.5" even though the
                                // range check accepted them, so the entry is refused with a message.
                                viewList.get(Integer.valueOf(channelIndex)).setProgress(Integer.valueOf(content));
                                // The typed value reaches the outside listener in the same way as
                                // a slider release.
                                if (viewList != null) {
                                    if (viewList.size() > Integer.valueOf(channelIndex)) {
                                        onSlideNumericalValue.onStopNumericalValue(viewList.get(Integer.valueOf(channelIndex)), Integer.valueOf(content));
                                    }
                                }

                            } catch (Exception e) {
                                // Number-format errors and bad indexes all end here and show the
                                // same out-of-range message.
                                e.printStackTrace();
                                ToastUtils.showMessage(context.getResources().getString(R.string.data_out_of_range));
                            }
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                }
                // Added whether or not the bean was null, so viewList indexes stay in line with
                // the bean indexes.
                viewList.add(seekBarView);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight =1;
                childItemView.setLayoutParams(layoutParams);
                homeLampList.addView(childItemView);
            }
        }
    }

    /**
     * 初始化数据
     */
    public void initHomeLampList(int road) {
        // Copies the template for road 1, 2 or 3 into the active list; any other value changes
        // nothing. No views are rebuilt here, so callers must run initList afterwards.
        switch (road) {
            case 1:
                seekBarRelayoutBeans.clear();
                seekBarRelayoutBeans.addAll(seekBarRelayoutBeans_8);
                break;
            case 2:
                seekBarRelayoutBeans.clear();
                seekBarRelayoutBeans.addAll(seekBarRelayoutBeans_6);
                break;
            case 3:
                seekBarRelayoutBeans.clear();
                seekBarRelayoutBeans.addAll(seekBarRelayoutBeans_4);
                break;
        }
    }

    /**
     * Switches the channel count and keeps values. Fresh ArrayData beans for the new layout take
     * percentages index by index from the current list, so colors come from ArrayData and not from
     * the templates. Going from 8 to 4 channels keeps the first four values; going from 4 to 8,
     * channels 4 to 7 keep their defaults. Any other ways value leaves targetList empty and clears
     * every slider.
     */
    public void setWays(String ways) {
        this.ways = ways;
        List<SeekBarRelayoutBean> targetList = new ArrayList<>();
        switch (ways) {
            case "1":
                List<SeekBarRelayoutBean> seekBarRelayoutBean = ArrayData.getSeekBarRelayoutBean(context, 1);
                for (int i = 0; i < 8; i++) {
                    if (i < seekBarRelayoutBeans.size()) {
                        seekBarRelayoutBean.get(i).percentageNumerical = seekBarRelayoutBeans.get(i).percentageNumerical;
                    }
                }
                targetList.addAll(seekBarRelayoutBean);
                break;
            case "2":
                // Uses only the first six beans ArrayData returns for layout 2, so it must return
                // at least six, or subList throws.
                List<SeekBarRelayoutBean> seekBarRelayoutBean2 = ArrayData.getSeekBarRelayoutBean(context, 2).subList(0, 6);
                for (int i = 0; i < 6; i++) {
                    if (i < seekBarRelayoutBeans.size()) {
                        seekBarRelayoutBean2.get(i).percentageNumerical = seekBarRelayoutBeans.get(i).percentageNumerical;
                    }
                }
                targetList.addAll(seekBarRelayoutBean2);
                break;
            case "3":
                // Same as above with four beans for layout 3.
                List<SeekBarRelayoutBean> seekBarRelayoutBean3 = ArrayData.getSeekBarRelayoutBean(context, 3).subList(0, 4);
                for (int i = 0; i < 4; i++) {
                    if (i < seekBarRelayoutBeans.size()) {
                        seekBarRelayoutBean3.get(i).percentageNumerical = seekBarRelayoutBeans.get(i).percentageNumerical;
                    }
                }
                targetList.addAll(seekBarRelayoutBean3);
                break;
        }
        seekBarRelayoutBeans.clear();
        seekBarRelayoutBeans.addAll(targetList);
        initList();
    }

    public void initListener() {

    }

    /**
     * A color list is applied only when its type matches the active layout and it has exactly that
     * layout's channel count (8, 6 or 4). For example, type "2" while ways is "1" is ignored. A
     * match replaces the template, makes it active and rebuilds the views.
     */
    public void setChannelColor(SeekBarRelayoutBeanList colorBeanList, String type) {
        if (colorBeanList == null || colorBeanList.seekBarRelayoutBeans == null || colorBeanList.seekBarRelayoutBeans.size() <= 0 || !ways.equals(type)) {
            return;
        }
        switch (type) {
            case "1":
                if (colorBeanList.seekBarRelayoutBeans.size() == 8) {
                    loadTemplates(colorBeanList, type);
                    initList();
                }
                break;
            case "2":
                if (colorBeanList.seekBarRelayoutBeans.size() == 6) {
                    loadTemplates(colorBeanList, type);
                    initList();
                }
                break;
            case "3":
                if (colorBeanList.seekBarRelayoutBeans.size() == 4) {
                    loadTemplates(colorBeanList, type);
                    initList();
                }
                break;
        }
    }

    public void getWaysColor(int way, int position) {
        switch (way) {
            case 1:
                SeekBarRelayoutBean seekBarRelayoutBean = seekBarRelayoutBeans_8.get(position);
                break;
            case 2:
                SeekBarRelayoutBean seekBarRelayoutBean2 = seekBarRelayoutBeans_6.get(position);
                break;
            case 3:
                SeekBarRelayoutBean seekBarRelayoutBean3 = seekBarRelayoutBeans_4.get(position);
                break;
        }
    }

    /**
     * Each call passes null, so each one runs initDefaultColor, which resets all three templates;
     * type is not read on that path.
     */
    public void loadTemplates() {
        loadTemplates(null, "1");
        loadTemplates(null, "2");
        loadTemplates(null, "3");
    }

    /**
     * 拿到本地模板
     */
    public void loadTemplates(SeekBarRelayoutBeanList colorBeanList, String type) {
        // A null list resets all templates to defaults. Otherwise the matching template is
        // replaced by the received beans. Those beans are changed in place first: they take the
        // current percentages, so slider values survive a color change.
        if (colorBeanList == null) {
            initDefaultColor();
        } else {
            switch (type) {
                case "1":
                    if (colorBeanList.seekBarRelayoutBeans != null && colorBeanList.seekBarRelayoutBeans.size() == 8) {
                        seekBarRelayoutBeans_8.clear();
                        // The loop runs over the active list and stops at the received size. With
                        // 6 active channels and 8 received beans, only the first six get the
                        // current values.
                        for (int i = 0; i < seekBarRelayoutBeans.size(); i++) {
                            if (i < colorBeanList.seekBarRelayoutBeans.size()) {
                                colorBeanList.seekBarRelayoutBeans.get(i).percentageNumerical = seekBarRelayoutBeans.get(i).percentageNumerical;
                            }
                        }
                        seekBarRelayoutBeans_8.addAll(colorBeanList.seekBarRelayoutBeans);
                        // Makes the new template the active list but does not rebuild the views.
                        initHomeLampList(1);
                    }
                    break;
                case "2":
                    if (colorBeanList.seekBarRelayoutBeans != null && colorBeanList.seekBarRelayoutBeans.size() == 6) {
                        seekBarRelayoutBeans_6.clear();
                        for (int i = 0; i < seekBarRelayoutBeans.size(); i++) {
                            if (i < colorBeanList.seekBarRelayoutBeans.size()) {
                                colorBeanList.seekBarRelayoutBeans.get(i).percentageNumerical = seekBarRelayoutBeans.get(i).percentageNumerical;
                            }
                        }
                        seekBarRelayoutBeans_6.addAll(colorBeanList.seekBarRelayoutBeans);
                        initHomeLampList(2);
                    }
                    break;
                case "3":
                    if (colorBeanList.seekBarRelayoutBeans != null && colorBeanList.seekBarRelayoutBeans.size() == 4) {
                        seekBarRelayoutBeans_4.clear();
                        for (int i = 0; i < seekBarRelayoutBeans.size(); i++) {
                            if (i < colorBeanList.seekBarRelayoutBeans.size()) {
                                colorBeanList.seekBarRelayoutBeans.get(i).percentageNumerical = seekBarRelayoutBeans.get(i).percentageNumerical;
                            }
                        }
                        seekBarRelayoutBeans_4.addAll(colorBeanList.seekBarRelayoutBeans);
                        initHomeLampList(3);
                    }
                    break;
            }
        }
    }

    /**
     * 初始化八六四路默认颜色
     */
    public void initDefaultColor() {
        // Fresh ArrayData lists replace every template, so custom colors and saved percentages in
        // them are lost. The active list keeps its own bean references until initHomeLampList runs
        // again.
        seekBarRelayoutBeans_8.clear();
        seekBarRelayoutBeans_8.addAll(ArrayData.getSeekBarRelayoutBean(context, 1));
        seekBarRelayoutBeans_6.clear();
        seekBarRelayoutBeans_6.addAll(ArrayData.getSeekBarRelayoutBean(context, 2));
        seekBarRelayoutBeans_4.clear();
        seekBarRelayoutBeans_4.addAll(ArrayData.getSeekBarRelayoutBean(context, 3));
    }

    /**
     * 设置调色闭合控制灯板数据
     */
    public void setLampData(List<List<IncomeBean>> data, int second) {
        // Row i feeds slider i with the entry at column second; the j loop acts only when j equals
        // second, so each row is applied once. Every row visited must have more than second
        // entries, because get(second) runs before the j check. The float is cut to an int, so
        // 57.8 sets 57. Rows beyond the number of sliders are skipped.
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).size(); j++) {
                IncomeBean incomeBean = data.get(i).get(second);
                if (j == second && viewList.size() > i) {
                    viewList.get(i).setProgress((int) incomeBean.getValue());
                    seekBarRelayoutBeans.get(i).percentageNumerical = (int) incomeBean.getValue();
                }
            }
        }
    }

    /**
     * 设置灯控制
     */
    public void setLampData(String data) {
        // Slider i takes the value StringUtils.getIntDecompose returns for index 3 + i: slider 0
        // reads index 3 and slider 7 reads index 10. The loop follows viewList's size, so it
        // adapts to the current layout. The bean is updated too, so a rebuild keeps the value.
        for (int i = 0; i < viewList.size(); i++) {
            SeekBarRelayoutView seekBarRelayoutView = viewList.get(i);
            seekBarRelayoutView.setProgress(StringUtils.getIntDecompose(data, 3 + i));
            seekBarRelayoutBeans.get(i).percentageNumerical = StringUtils.getIntDecompose(data, 3 + i);
        }
    }

    /**
     * 设置灯控制
     */
    public void setLampDataPreview(String data) {
        // Like setLampData, but indexes start at 4 and the count comes from ways (8, 6 or 4), not
        // from viewList. viewList and the bean list must each hold at least that many entries, or
        // get throws.
        switch (ways) {
            case "1":
                for (int i = 0; i < 8; i++) {
                    SeekBarRelayoutView seekBarRelayoutView = viewList.get(i);
                    seekBarRelayoutView.setProgress(StringUtils.getIntDecompose(data, 4 + i));
                    seekBarRelayoutBeans.get(i).percentageNumerical = StringUtils.getIntDecompose(data, 4 + i);
                }
                break;
            case "2":
                for (int i = 0; i < 6; i++) {
                    SeekBarRelayoutView seekBarRelayoutView = viewList.get(i);
                    seekBarRelayoutView.setProgress(StringUtils.getIntDecompose(data, 4 + i));
                    seekBarRelayoutBeans.get(i).percentageNumerical = StringUtils.getIntDecompose(data, 4 + i);
                }
                break;
            case "3":
                for (int i = 0; i < 4; i++) {
                    SeekBarRelayoutView seekBarRelayoutView = viewList.get(i);
                    seekBarRelayoutView.setProgress(StringUtils.getIntDecompose(data, 4 + i));
                    seekBarRelayoutBeans.get(i).percentageNumerical = StringUtils.getIntDecompose(data, 4 + i);
                }
                break;
        }
    }

}
