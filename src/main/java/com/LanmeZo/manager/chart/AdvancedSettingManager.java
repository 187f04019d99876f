/*
 * Builds and drives the advanced-settings panel: it inflates the layout, wires three line charts
 * (8, 6 and 4 channel) through a ChartManager and a list of lamp sliders through a SeekBarManager,
 * and routes button clicks to the owning ChartNewFragment. The hour shown in the time label is the
 * shared state: the minus and plus buttons and a tapped chart point all rewrite that label, and
 * its text watcher parses the hour and reloads the slider values for it. setContext must run
 * before the other methods, since it creates both helper managers and then builds the views and
 * the listeners, in that order. The panel is a lazily created singleton.
 */
package com.LanmeZo.manager.chart;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.LanmeZo.MainActivity;
import com.LanmeZo.R;
import com.LanmeZo.chart.IncomeBean;
import com.LanmeZo.fragment.ChartNewFragment;
import com.LanmeZo.listener.OnSlideNumericalValue;
import com.LanmeZo.manager.ChartManager;
import com.LanmeZo.manager.SeekBarManager;
import com.LanmeZo.utils.ArrayData;
import com.LanmeZo.utils.PublicStaticData;
import com.LanmeZo.utils.StringUtils;
import com.LanmeZo.view.PopupQuickShowWindow;
import com.LanmeZo.view.SeekBarRelayoutView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class AdvancedSettingManager implements View.OnClickListener {


    /**
     * Shared instance, created on the first getInstance call.
     */
    private static AdvancedSettingManager advancedSettingManager = null;
    private Context context;
    private ChartNewFragment chartNewFragment;
    private MainActivity mainActivity;
    private View view;
    private TextView readDataTv;
    private TextView quickPreviewTv;
    private TextView uploadDataTv;
    private RelativeLayout advancedSettingsRl;
    private AutoLinearLayout homeLampList;
    private TextView tvTime;
    private ImageView iv_add;
    private ImageView iv_reduce;
    private TextView tv_manual_selection;

    /**
     * Public so ChartFragmentManager.getLineData can read the data of the chart for the active
     * channel count.
     */
    public LineChart lvChart_8;
    public LineChart lvChart_6;
    public LineChart lvChart_4;


    //快速预览对话框
    private PopupQuickShowWindow popupQuickShowWindow;
    public SeekBarManager seekBarManager;
    /**
     * Containers of the 8, 6 and 4 channel charts; setWays shows one of them and hides the other
     * two.
     */
    public AutoRelativeLayout arl_lineChart;
    public AutoRelativeLayout arl_lineChart_6;
    public AutoRelativeLayout arl_lineChart_4;

    public ChartManager chartManager;
    public static AdvancedSettingManager getInstance() {
        if (advancedSettingManager == null) {
            advancedSettingManager = new AdvancedSettingManager();
        }
        return advancedSettingManager;
    }

    /**
     * Order matters: both helper managers are created first because initLayout hands views to
     * them, and listeners are attached only after initView has looked up the views they need.
     */
    public void setContext(ChartNewFragment chartNewFragment) {
        this.context = chartNewFragment.getContext();
        this.mainActivity = (MainActivity) chartNewFragment.getActivity();
        this.chartNewFragment = chartNewFragment;
        this.seekBarManager = new SeekBarManager();
        this.chartManager = new ChartManager();
        initView();
        initListener();
    }

    /**
     * Inflated with no parent, so the match-parent layout params are set by hand afterwards; the
     * chart selection listener field used here is already set, because instance field initializers
     * run when the object is constructed.
     */
    public View initView() {
        view = LayoutInflater.from(context).inflate(R.layout.fragment_forum_advanced, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        initLayout();
        chartManager.setOnChartValueSelectedListener(onChartValueSelectedListener);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Hour currently shown in the time label, 0 to 23, parsed from its first two characters;
     * slider values are loaded for this hour.
     */
    public int currentTime = 0;

    private void initLayout() {
        advancedSettingsRl = (RelativeLayout) view.findViewById(R.id.advancedSettingsRl);
        homeLampList = (AutoLinearLayout) view.findViewById(R.id.homeLampList);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        iv_reduce = (ImageView) view.findViewById(R.id.iv_reduce);
        iv_add = (ImageView) view.findViewById(R.id.iv_add);
        tv_manual_selection = (TextView) view.findViewById(R.id.tv_manual_selection);

        lvChart_8 = (LineChart) view.findViewById(R.id.lvChart_8);
        lvChart_6 = (LineChart) view.findViewById(R.id.lvChart_6);
        lvChart_4 = (LineChart) view.findViewById(R.id.lvChart_4);
        arl_lineChart = (AutoRelativeLayout) view.findViewById(R.id.arl_lineChart);
        arl_lineChart_6 = (AutoRelativeLayout) view.findViewById(R.id.arl_lineChart_6);
        arl_lineChart_4 = (AutoRelativeLayout) view.findViewById(R.id.arl_lineChart_4);

        readDataTv = (TextView) view.findViewById(R.id.readDataTv);
        quickPreviewTv = (TextView) view.findViewById(R.id.quickPreviewTv);
        uploadDataTv = (TextView) view.findViewById(R.id.uploadDataTv);

        seekBarManager.setContext(mainActivity);
        seekBarManager.setSeekBarListView(homeLampList);

        chartManager.setContext(chartNewFragment);
        chartManager.initView(lvChart_8, lvChart_6, lvChart_4);
        // Each chart starts with an empty LineData and is redrawn before ChartManager.initChart
        // sets it up.
        lvChart_8.setData(new LineData());
        lvChart_8.invalidate();
        lvChart_6.setData(new LineData());
        lvChart_6.invalidate();
        lvChart_4.setData(new LineData());
        lvChart_4.invalidate();
        chartManager.initChart(lvChart_8);
        chartManager.initChart(lvChart_6);
        chartManager.initChart(lvChart_4);
        setSelection();

        // The panel starts hidden; outerLayout returns this layout.
        advancedSettingsRl.setVisibility(View.GONE);
        popupQuickShowWindow = new PopupQuickShowWindow(mainActivity);
    }

    private void initListener() {
        readDataTv.setOnClickListener(this);
        iv_reduce.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        quickPreviewTv.setOnClickListener(this);
        uploadDataTv.setOnClickListener(this);
        tv_manual_selection.setOnClickListener(this);

        // Every change of the time label, whether from the plus and minus buttons, a chart tap or
        // anywhere else, lands in afterTextChanged and reloads the sliders for the new hour.
        tvTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the first two characters are read as the hour, so the label is expected in
                // "HH:00" form; for "07:00" the value is "07" and the sliders load the values of
                // hour 7 from the fragment's channelCurves.
                if (editable.length() > 0) {
                    String value = tvTime.getText().toString().trim().substring(0, 2);
                    currentTime = Integer.parseInt(StringUtils.supplement(value));
                    seekBarManager.setLampData(chartNewFragment.channelCurves,currentTime);
                }
            }
        });

        // Dragging a slider writes its progress into the chart at that slider's position via
        // ChartManager.addEntry; nothing extra happens when the drag stops.
        seekBarManager.setOnSlideNumericalValue(new OnSlideNumericalValue() {
            @Override
            public void onRangeNumericalValue(SeekBarRelayoutView seekBarRelayoutView, int progress) {
                chartManager.addEntry(progress, seekBarRelayoutView.getPosition());
            }

            @Override
            public void onStopNumericalValue(SeekBarRelayoutView seekBarRelayoutView, int progress) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Steps the hour back by one and stops at zero: for "05:00" hour 4 is written through
            // StringUtils.supplement followed by ":00", and "00:00" stays "00:00"; the new text
            // then fires the watcher above.
            case R.id.iv_reduce:
                String valuer = tvTime.getText().toString().trim();
                valuer = valuer.substring(0, 2);
                currentTime = Integer.parseInt(StringUtils.supplement(valuer));
                if (currentTime != 0) {
                    tvTime.setText(StringUtils.supplement(currentTime - 1 + "") + ":00");
                } else {
                    tvTime.setText("00:00");
                }
                break;
            // Steps the hour forward and wraps after 23: at 23 currentTime is set to 1 and 1 - 1
            // is written, so the label becomes "00:00"; from 22 the new hour is 23.
            case R.id.iv_add:
                currentTime = Integer.parseInt(StringUtils.supplement(tvTime.getText().toString().trim().substring(0, 2)));
                if (currentTime < 23) {
                    tvTime.setText(StringUtils.supplement(currentTime + 1 + "") + ":00");
                } else if (currentTime == 23) {
                    currentTime = 1;
                    tvTime.setText(StringUtils.supplement(currentTime - 1 + "") + ":00");
                }
                break;
            case R.id.readDataTv:
                chartNewFragment.getAutoDate();
                break;
            // Sends command 8 through the fragment's sendDataManager, then opens the quick preview
            // popup anchored to this button with its quick flag set to 0.
            case R.id.quickPreviewTv:
                chartNewFragment.sendDataManager.sendData(8);
                popupQuickShowWindow.quick = 0;
                popupQuickShowWindow.showPopupWindowUtils(quickPreviewTv);
                break;
            case R.id.uploadDataTv:
                chartNewFragment.setSendData();
                break;
            case R.id.tv_manual_selection:
                chartNewFragment.popupIsShow();
                break;
        }
    }

    /**
     * A tapped chart point sets the label to that point's X value as the hour, truncated to int,
     * which in turn reloads the sliders through the text watcher.
     */
    OnChartValueSelectedListener onChartValueSelectedListener = new OnChartValueSelectedListener() {
        @Override
        public void onValueSelected(Entry e, Highlight h) {
            tvTime.setText(StringUtils.supplement((int) e.getX() + "") + ":00");
        }

        @Override
        public void onNothingSelected() {

        }
    };

    /**
     * Detaches the view from any earlier parent before returning it, because Android will not add
     * a view that still has a parent; returns null before setContext has run.
     */
    public View getView() {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    public RelativeLayout outerLayout() {
        return advancedSettingsRl;
    }

    /**
     * Does nothing until setContext has created the popup.
     */
    public void setQuicelyStr(String quicelyStr) {
        if (null != popupQuickShowWindow) {
            popupQuickShowWindow.setQuicklyTv(quicelyStr);
        }
    }

    /**
     * Labels the selection button with StringUtils.getIp of the first entry's number in
     * PublicStaticData.current_ip_adapter_auto, or with "InLed_1" when that list is empty.
     */
    public void setSelection() {
        if (PublicStaticData.current_ip_adapter_auto.size() > 0) {
            tv_manual_selection.setText(StringUtils.getIp(PublicStaticData.current_ip_adapter_auto.get(0).getNumber()));
        } else {
            tv_manual_selection.setText("InLed_1");
        }
    }

    /**
     * The chart receives the given lists as they are; the sliders get the fallback from
     * ArrayData.getArrayData(-1) when the list is empty and otherwise the same lists, both for the
     * current hour.
     */
    public void setCurveData(List<List<IncomeBean>> lists) {
        chartManager.setCurveData(lists);
        if (lists.size() < 1) {
            seekBarManager.setLampData(ArrayData.getArrayData(-1),currentTime);
        } else {
            seekBarManager.setLampData(lists,currentTime);
        }
    }

    /************曲线张数**********/
    public void setWays(String pos) {
        // "1", "2" and "3" show only the 8, 6 or 4 channel chart; any other string leaves all
        // three visibilities as they were.
        switch (pos) {
            case "1":   //8路
                arl_lineChart.setVisibility(View.VISIBLE);
                arl_lineChart_6.setVisibility(View.GONE);
                arl_lineChart_4.setVisibility(View.GONE);
                break;
            case "2":   //6路
                arl_lineChart.setVisibility(View.GONE);
                arl_lineChart_6.setVisibility(View.VISIBLE);
                arl_lineChart_4.setVisibility(View.GONE);
                break;
            case "3":   //4路
                arl_lineChart.setVisibility(View.GONE);
                arl_lineChart_6.setVisibility(View.GONE);
                arl_lineChart_4.setVisibility(View.VISIBLE);
                break;
        }
    }
}
