/*
 * Drives three MPAndroidChart line charts, one each for eight-, six- and four-channel layouts,
 * which plot each channel's points on an x axis fixed at 0–24 and a 0–100% y axis. setContext must
 * come before setCurveData and addEntry, because both read the fragment for channel colors, the
 * current time point and the stored channel curves. initView must supply the charts before
 * anything is drawn into them. setCurveData rebuilds the chart chosen by MainActivity.road from a
 * list of per-channel point lists. addEntry edits one point of one channel in all three charts and
 * mirrors the edit into the fragment's channelCurves.
 */
package com.LanmeZo.manager;

import android.content.Context;
import android.graphics.Color;

import com.LanmeZo.MainActivity;
import com.LanmeZo.chart.IncomeBean;
import com.LanmeZo.fragment.ChartNewFragment;
import com.LanmeZo.utils.ArrayData;
import com.LanmeZo.utils.ListUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class ChartManager {
    private Context context;
    private MainActivity mainActivity;
    private ChartNewFragment chartNewFragment;

    //矩阵8通道
    private LineChart lvChart_8;
    //矩阵6通道
    private LineChart lvChart_6;
    //矩阵4通道
    private LineChart lvChart_4;
    private LimitLine limitLine;
    /**
     * Axes and legend of the chart most recently passed to initChart; every call overwrites them,
     * so they refer only to that last chart.
     */
    private XAxis xAxis;
    //Y轴
    private YAxis leftYAxis;
    private YAxis rightYaxis;
    private Legend legend;

    /**
     * The cast requires the host activity to be a MainActivity. While the fragment is unset,
     * setCurveData draws nothing, and addEntry needs it for the current time point.
     */
    public void setContext(ChartNewFragment fragment) {
        this.context = fragment.getContext();
        this.mainActivity = (MainActivity) fragment.getActivity();
        this.chartNewFragment = fragment;
    }

    /**
     * Only stores the charts for eight, six and four channels; it does not configure them, which
     * initChart does one chart at a time.
     */
    public void initView(LineChart lvChart_8, LineChart lvChart_6, LineChart lvChart_4) {
        this.lvChart_8 = lvChart_8;
        this.lvChart_6 = lvChart_6;
        this.lvChart_4 = lvChart_4;
    }

    /**
     * Applies the shared look to one chart: x from 0 to 24 in whole steps with 12 labels, left y
     * from 0 to 100 shown as percentages, and the right axis and legend hidden. Scaling is off,
     * while dragging and tap highlighting stay on.
     */
    public void initChart(LineChart chart) {
        //网格线
        chart.setDrawGridBackground(false);//是否显示网格背景
        chart.setHighlightPerTapEnabled(true);
        //边界
        chart.setDrawBorders(false);//是否绘制图表边框
        chart.setDragEnabled(true);  //是否可以拖动
        chart.setTouchEnabled(true); //图表触摸事件是否可用
        //动画
        chart.animateY(2500);  //Y轴动画
        chart.animateX(1500);  //X轴动画
        //缩放和拖动使能
        chart.setScaleEnabled(false);//可否缩放
        // An empty no-data text keeps an unfilled chart blank instead of showing the library's
        // placeholder message.
        chart.setNoDataText("");
        //标签
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
        //获取X轴
        xAxis = chart.getXAxis();
        //获取左侧y轴
        leftYAxis = chart.getAxisLeft();
        //获取右侧Y轴
        rightYaxis = chart.getAxisRight();

        leftYAxis.setTextColor(Color.WHITE);//坐标字体颜色
        xAxis.setTextColor(Color.WHITE);//坐标字体颜色
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴在底部绘制
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(24f);
        xAxis.setLabelCount(12);
        xAxis.setGranularity(1f);// 防止X轴刻度显示相同值
        leftYAxis.setLabelCount(5);
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setAxisMaximum(100f);
        rightYaxis.setEnabled(false);//右侧Y轴不显示
        // Labels print the value truncated to an int with a percent sign, so 37.8 shows as "37%".
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return (int) value + "%";
            }
        });
        xAxis.setDrawGridLines(true);//设置x轴的每一格线
        leftYAxis.setDrawGridLines(true);//设置y轴的每一格线

        legend = chart.getLegend();
        // 设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12f);
        // 显示位置 左下方
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        // 是否绘制在图表里面
        legend.setDrawInside(false);
        // Disabling the legend hides it, so the form, size and placement set above only matter if
        // it is enabled again.
        legend.setEnabled(false);
    }

    /**
     * 坐标点的进度选择
     *
     * @param onChartValueSelectedListener
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener onChartValueSelectedListener) {
        // The listener is attached only when all three charts are present; before initView has
        // run, nothing is registered.
        if (lvChart_8 != null && lvChart_6 != null && lvChart_4 != null) {
            lvChart_8.setOnChartValueSelectedListener(onChartValueSelectedListener);
            lvChart_6.setOnChartValueSelectedListener(onChartValueSelectedListener);
            lvChart_4.setOnChartValueSelectedListener(onChartValueSelectedListener);
        }
    }

    /**
     * 初始化线条数据
     *
     * @param set
     * @param color
     */
    public void initLineDataSet(LineDataSet set, int color, LineDataSet.Mode mode) {
        // Point circles take the line color. A null mode falls back to cubic Bézier curves, while
        // setCurveData always passes LINEAR.
        set.setColor(color);
        set.setCircleColor(color);
        set.setLineWidth(1f);//设置线宽
        set.setCircleRadius(3f);//设置焦点圆心的大小
        set.setDrawCircleHole(false);
        set.setValueTextSize(10f);//设置字体
        set.setDrawFilled(false);//设置禁用范围背景填充
        set.setFormLineWidth(1f);
        set.setFormSize(15.f);
        set.enableDashedHighlightLine(0, 0, 100);
        set.setHighlightLineWidth(2f);
        set.setDrawHighlightIndicators(false);
        set.setHighLightColor(Color.RED);
        set.setFormSize(15.f);
        if (mode == null) {
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);//折线变成弧线  贝塞尔曲线
        } else {
            set.setMode(mode);
        }
    }

    public void clearData() {
        // Redraws through the same road-based path as setCurveData, using ArrayData.aryDataNull
        // turned into nested lists.
        setCurveData(ListUtils.arrayToList(ArrayData.aryDataNull));
    }

    /**
     * 图表设置数据
     */
    public void setCurveData(List<List<IncomeBean>> result) {
        // Nothing is drawn while the fragment is unknown, since the line colors come from its
        // chartFragmentManager.
        if (chartNewFragment != null) {
            //LineData,是能够提供所有LineDataSets的最终数据对象
            LineData lineData = new LineData();
            //设置曲线数据
            for (int i = 0; i < result.size(); i++) {
                // MainActivity.road picks the target chart. Road 1 draws every list into
                // lvChart_8, road 2 skips indices 6 and 7 for lvChart_6, and road 3 skips 4 to 7
                // for lvChart_4; any other value draws nothing. With eight lists and road 2, lists
                // 0–5 become six data sets.
                switch (MainActivity.road) {
                    case 1:
                        List<Entry> mXEntitys8 = new ArrayList<>();
                        //设置X, Y轴坐标点数据
                        for (int i1 = 0; i1 < result.get(i).size(); i1++) {
                            // Each point's x is its position i1 in the channel list, and its y is
                            // the bean's value, so list order alone places the point on the 0–24
                            // axis.
                            IncomeBean entity = result.get(i).get(i1);
                            //只能传递两个数值（X轴,Y轴）
                            mXEntitys8.add(new Entry(i1, (float) entity.getValue()));
                        }
                        //初始化线条
                        LineDataSet dataSet8 = new LineDataSet(mXEntitys8, i + "");
                        // The set's label is the channel index as text; per-point value text is
                        // turned off.
                        dataSet8.setDrawValues(false);
                        initLineDataSet(dataSet8, chartNewFragment.chartFragmentManager.getColor(i), LineDataSet.Mode.LINEAR);
                        // Channel 0 starts a fresh LineData, replacing the empty one made before
                        // the loop, and later channels are added to it. Because skipped channels
                        // come only at the end, each set's index equals its channel number, which
                        // addEntry relies on.
                        if (i == 0) {
                            lineData = new LineData(dataSet8);
                        } else {
                            lineData.addDataSet(dataSet8);
                        }
                        // setData and invalidate run after every channel, so the chart is redrawn
                        // with a growing LineData and ends up holding all kept channels.
                        lvChart_8.setData(lineData);
                        lvChart_8.invalidate();  //刷新图表数据
                        break;
                    case 2:
                        if (i == 6 || i == 7) {
                            continue;
                        }
                        List<Entry> mXEntitys6 = new ArrayList<>();
                        //设置X, Y轴坐标点数据
                        for (int i1 = 0; i1 < result.get(i).size(); i1++) {
                            IncomeBean entity = result.get(i).get(i1);
                            //只能传递两个数值（X轴,Y轴）
                            mXEntitys6.add(new Entry(i1, (float) entity.getValue()));
                        }
                        //初始化线条
                        LineDataSet dataSet6 = new LineDataSet(mXEntitys6, i + "");
                        dataSet6.setDrawValues(false);
                        // Six-channel colors come from getColor6, indexed by the same channel
                        // number as the eight-channel ones.
                        initLineDataSet(dataSet6, chartNewFragment.chartFragmentManager.getColor6(i), LineDataSet.Mode.LINEAR);
                        if (i == 0) {
                            lineData = new LineData(dataSet6);
                        } else {
                            lineData.addDataSet(dataSet6);
                        }
                        lvChart_6.setData(lineData);
                        lvChart_6.invalidate();  //刷新图表数据
                        break;
                    case 3:
                        if (i == 4 || i == 5 || i == 6 || i == 7) {
                            continue;
                        }
                        List<Entry> mXEntitys4 = new ArrayList<>();
                        //设置X, Y轴坐标点数据
                        for (int i1 = 0; i1 < result.get(i).size(); i1++) {
                            IncomeBean entity = result.get(i).get(i1);
                            //只能传递两个数值（X轴,Y轴）
                            mXEntitys4.add(new Entry(i1, (float) entity.getValue()));
                        }
                        //初始化线条
                        LineDataSet dataSet4 = new LineDataSet(mXEntitys4, i + "");
                        dataSet4.setDrawValues(false);
                        // Four-channel colors come from getColor4, again indexed by the channel
                        // number.
                        initLineDataSet(dataSet4, chartNewFragment.chartFragmentManager.getColor4(i), LineDataSet.Mode.LINEAR);
                        if (i == 0) {
                            lineData = new LineData(dataSet4);
                        } else {
                            lineData.addDataSet(dataSet4);
                        }
                        lvChart_4.setData(lineData);
                        lvChart_4.invalidate();  //刷新图表数据
                        break;
                }
            }
        }
    }

    /**
     * 同时修改三个表表
     *
     * @param value
     * @param dataSet
     */
    public void addEntry(int value, int dataSet) {
        // The same edit is tried on each chart. A chart with no data, or with no set at that
        // index, is left unchanged: for index 5, a four-channel chart holding sets 0–3 returns
        // early while the other two are edited.
        addEntry(lvChart_8, value, dataSet);
        addEntry(lvChart_6, value, dataSet);
        addEntry(lvChart_4, value, dataSet);
    }

    /**
     * 修改表 指定表中的 指定通道，随时间变化的值
     *
     * @param chart
     * @param value
     * @param dataSet
     */
    private void addEntry(LineChart chart, int value, int dataSet) {
        // A chart that setCurveData has not yet filled has no data, and the edit on it is skipped.
        LineData data = chart.getData();
        if (data == null) {
            return;
        }
        // getDataSetByIndex returns null for an index outside the chart's sets, which ends the
        // edit here.
        LineDataSet set = (LineDataSet) data.getDataSetByIndex(dataSet);
        if (set == null) {
            return;
        }
        // Only the point at advancedSettingManager.currentTime changes. With currentTime 6 and
        // value 80, entry 6 gets y = 80 and the rest keep theirs. If currentTime lies outside the
        // list, no point changes, but the chart is still refreshed below.
        for (int i1 = 0; i1 < set.getValues().size(); i1++) {
            Entry entity = set.getValues().get(i1);
            //修改当前时间点的值
            if (i1 == chartNewFragment.advancedSettingManager.currentTime) {
                entity.setY(value);
                // Keeps the fragment's channelCurves in step with the chart so the stored curve matches
                // what is shown.
                if (chartNewFragment.channelCurves != null && chartNewFragment.channelCurves.size() > 0) {
                    chartNewFragment.channelCurves.get(dataSet).get(i1).setValue(value);
                }
            }
        }
        // Writing the same set back leaves the list as it was; notifyDataSetChanged then
        // recomputes the chart's ranges from the edited values before invalidate redraws it.
        data.getDataSets().set(dataSet, set);
        chart.notifyDataSetChanged();
        chart.invalidate();
    }
}
