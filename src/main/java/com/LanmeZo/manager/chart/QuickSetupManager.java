/*
 * Drives the quick-setup panel of the chart screen. It shows the parameters of one curve model,
 * lets the user edit them through popups, and keeps the chart, the device and saved custom presets
 * in step. The single instance from getInstance must get setContext first, which builds the helper
 * managers and inflates the view, before getView, setWays or the data setters are used. Edits
 * write into the static generateCurveManager.peakValueBean and then redraw through chartManager.
 * Popup edits also send through the fragment's sendDataManager and call saveCustom, while device
 * reads enter through setCycleData and setCyclePPP and presets through selectMode.
 */
package com.LanmeZo.manager.chart;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.LanmeZo.MainActivity;
import com.LanmeZo.R;
import com.LanmeZo.chart.IncomeBean;
import com.LanmeZo.entity.PeakValueBean;
import com.LanmeZo.fragment.ChartNewFragment;
import com.LanmeZo.listener.OnLampPeakManager;
import com.LanmeZo.manager.ChartManager;
import com.LanmeZo.manager.LampPeakManager;
import com.LanmeZo.utils.ArrayData;
import com.LanmeZo.utils.ListUtils;
import com.LanmeZo.utils.PublicStaticData;
import com.LanmeZo.utils.SPUtils;
import com.LanmeZo.utils.StringUtils;
import com.LanmeZo.utils.ToastUtils;
import com.LanmeZo.view.LampPopupWindow;
import com.LanmeZo.view.SimulatePopupWindow;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * Handles clicks for every view bound in initListener through one onClick switch.
 */
public class QuickSetupManager implements View.OnClickListener {

    private Context context;
    /**
     * Created lazily by getInstance, and every later call returns this same object. Its views and
     * managers therefore persist until setContext runs again.
     */
    private static QuickSetupManager quickSetupManager;
    /**
     * Static and public, so its peakValueBean is the one curve model read and written throughout
     * this class. setContext replaces the manager each time it runs.
     */
    public static GenerateCurveManager generateCurveManager;
    public ChartManager chartManager;
    private RecyclerView quickLampList_8;
    private RecyclerView quickLampList_6;
    private RecyclerView quickLampList_4;
    public LampPeakManager lampPeakManager;
    public AutoRelativeLayout arl_lineChart_6;
    public AutoRelativeLayout arl_lineChart_4;
    public LineChart lvChart_8;
    public LineChart lvChart_6;
    public LineChart lvChart_4;
    public CheckBox mainCb;
    public CheckBox rereadCb;
    public AutoRelativeLayout mainARL;
    private LinearLayout ll_pattern_2;
    private LinearLayout ll_pattern_3;
    public AutoRelativeLayout rereadARL;
    private TextView rereadTv;
    private TextView mainTv;
    private TextView deviceSelectionTv;
    private TextView sunriseTimeTv;
    private TextView sunsetTimeTv;
    private TextView peakPowerTv;
    private TextView moonlightWhiteTv;
    private TextView moonlightBlueTv;
    private TextView uploadDataTv;
    private TextView dataPreviewTv;
    public AutoRelativeLayout arl_lineChart;
    private LampPopupWindow lampPopupWindow;
    private TextWatcher textWatcher;
    private MainActivity mainActivity;
    private SimulatePopupWindow simulatePopupWindow;
    /**
     * Index of the mode last picked in simulatePopupWindow, starting at 0. selectMode reloads it
     * when the main option is clicked, and saveCustom uses it to find a custom slot.
     */
    private int positionMode = 0;
    private ChartNewFragment chartNewFragment;
    private View view;
    private RelativeLayout quickSetupRl;
    /**
     * Offset between the stored Ts and the sunset value shown and sent: the text shows Ts +
     * TS_DIFFERENCE, and an edited sunset is stored minus it. Being public, static and non-final,
     * any change to it shifts every range and conversion here.
     */
    public static int TS_DIFFERENCE = 3;

    public static QuickSetupManager getInstance() {

        if (quickSetupManager == null) {

            quickSetupManager = new QuickSetupManager();
        }

        return quickSetupManager;
    }

    /**
     * Must run before initView or any setter, because it builds the three helper managers that
     * initLayout and initData use, then inflates the layout. Calling it again replaces
     * generateCurveManager, so the current model becomes whatever a new GenerateCurveManager
     * holds.
     */
    public void setContext(ChartNewFragment fragment) {
        this.context = fragment.getContext();
        this.mainActivity = (MainActivity) fragment.getActivity();
        chartNewFragment = fragment;

        generateCurveManager = new GenerateCurveManager();
        generateCurveManager.setContext(fragment);

        chartManager = new ChartManager();
        chartManager.setContext(fragment);
        lampPeakManager = new LampPeakManager();

        initView();
    }

    /**
     * The layout is inflated with a null parent, so the XML root's layout params are not applied
     * and MATCH_PARENT params are set explicitly before returning. The init steps run after
     * inflation because each looks up or uses views from it, and lookup must precede listener
     * binding and data display.
     */
    public View initView() {

        view = LayoutInflater.from(context).inflate(R.layout.fragment_forum_quick, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        initLayout();
        initListener();
        initData();

        view.setLayoutParams(params);

        return view;
    }

    private void initLayout() {

        quickSetupRl = view.findViewById(R.id.quickSetupRl);
        lvChart_8 = (LineChart) view.findViewById(R.id.lvChart_8);
        lvChart_6 = (LineChart) view.findViewById(R.id.lvChart_6);
        lvChart_4 = (LineChart) view.findViewById(R.id.lvChart_4);
        arl_lineChart = (AutoRelativeLayout) view.findViewById(R.id.arl_lineChart);
        arl_lineChart_6 = (AutoRelativeLayout) view.findViewById(R.id.arl_lineChart_6);
        arl_lineChart_4 = (AutoRelativeLayout) view.findViewById(R.id.arl_lineChart_4);
        maskView = view.findViewById(R.id.maskView);
        ll_pattern_2 = (LinearLayout) view.findViewById(R.id.ll_pattern_2);
        ll_pattern_3 = (LinearLayout) view.findViewById(R.id.ll_pattern_3);
        cb_pattern_2 = (CheckBox) view.findViewById(R.id.cb_pattern_2);
        cb_pattern_3 = (CheckBox) view.findViewById(R.id.cb_pattern_3);
        rereadCb = (CheckBox) view.findViewById(R.id.rereadCb);
        rereadARL = (AutoRelativeLayout) view.findViewById(R.id.rereadARL);
        mainARL = (AutoRelativeLayout) view.findViewById(R.id.mainARL);
        mainCb = (CheckBox) view.findViewById(R.id.mainCb);

        quickLampList_8 = (RecyclerView) view.findViewById(R.id.quickLampList_8);
        quickLampList_6 = (RecyclerView) view.findViewById(R.id.quickLampList_6);
        quickLampList_4 = (RecyclerView) view.findViewById(R.id.quickLampList_4);

        rereadTv = (TextView) view.findViewById(R.id.rereadTv);
        mainTv = (TextView) view.findViewById(R.id.mainTv);
        deviceSelectionTv = (TextView) view.findViewById(R.id.deviceSelectionTv);
        sunriseTimeTv = (TextView) view.findViewById(R.id.sunriseTimeTv);
        sunsetTimeTv = (TextView) view.findViewById(R.id.sunsetTimeTv);
        peakPowerTv = (TextView) view.findViewById(R.id.peakPowerTv);
        moonlightWhiteTv = (TextView) view.findViewById(R.id.moonlightWhiteTv);
        moonlightBlueTv = (TextView) view.findViewById(R.id.moonlightBlueTv);
        uploadDataTv = (TextView) view.findViewById(R.id.uploadDataTv);
        dataPreviewTv = (TextView) view.findViewById(R.id.dataPreviewTv);

        // lampPeakManager and chartManager were created in setContext. They receive the channel
        // lists and charts here, so later setLampPeakData and setCurveData calls have targets.
        lampPeakManager.setContext(context);
        lampPeakManager.setLampPeakView(quickLampList_8, quickLampList_6, quickLampList_4);
        chartManager.initView(lvChart_8, lvChart_6, lvChart_4);

        // Each chart gets an empty LineData and a redraw before initChart, so it has a data object
        // to configure and starts blank.
        lvChart_8.setData(new LineData());
        lvChart_8.invalidate();
        lvChart_6.setData(new LineData());
        lvChart_6.invalidate();
        lvChart_4.setData(new LineData());
        lvChart_4.invalidate();


        chartManager.initChart(lvChart_8);
        chartManager.initChart(lvChart_6);
        chartManager.initChart(lvChart_4);

        // The whole quick-setup area starts hidden; outerLayout hands this layout to callers that
        // decide when to show it.
        quickSetupRl.setVisibility(View.GONE);
    }

    /**
     * Runs once per initView, after listeners are bound. The reread option starts checked and the
     * main option shows the LPS mode label, matching the state a rereadARL click sets.
     */
    private void initData() {
        rereadCb.setChecked(true);
        mainTv.setText(context.getString(R.string.LPS_mode));

        setSelection();
        // Passing null shows the bean already held by generateCurveManager, so the fields reflect
        // whatever model setContext's new manager starts with.
        setQuickSetup(null);
    }

    /**
     * 显示曲线属性
     */
    public void setQuickSetup(PeakValueBean peakValueBeans) {

        // Null means refresh the fields from the current model; a non-null bean becomes the
        // current model first. Either way the text fields, channel list and pattern checkbox are
        // rewritten, but the curve is not redrawn here.
        if (peakValueBeans == null) {
            peakValueBeans = generateCurveManager.peakValueBean;
        } else {
            generateCurveManager.peakValueBean = peakValueBeans;
        }

        cb_pattern_3.setChecked(true);
        lampPeakManager.setLampPeakData(peakValueBeans.packs);
        sunriseTimeTv.setText(String.valueOf(peakValueBeans.Tr));
        sunsetTimeTv.setText(String.valueOf(peakValueBeans.Ts + TS_DIFFERENCE));
        // Po is a fraction: 0.8 gives (int) 80 and shows as 80 followed by the percentage string.
        // The cast truncates rather than rounds.
        peakPowerTv.setText(Integer.valueOf((int) (peakValueBeans.Po * 100)) + context.getString(R.string.percentage));

        moonlightWhiteTv.setText(String.valueOf(peakValueBeans.Mv));
        moonlightBlueTv.setText(String.valueOf(peakValueBeans.Mvb));

    }

    /**
     * These are assigned in initLayout like the fields above. maskView is shown for pattern 2 and
     * hidden for pattern 3 by onClick.
     */
    public View maskView;
    public CheckBox cb_pattern_2;
    public CheckBox cb_pattern_3;

    /**
     * Binds each clickable view to onClick, then wires the popup and manager callbacks that write
     * back into generateCurveManager.peakValueBean. Must run after initLayout, which assigns these
     * views.
     */
    private void initListener() {

        // maskView has no case in onClick, so its taps reach the switch and do nothing.
        maskView.setOnClickListener(this);
        ll_pattern_2.setOnClickListener(this);
        ll_pattern_3.setOnClickListener(this);
        deviceSelectionTv.setOnClickListener(this);
        rereadARL.setOnClickListener(this);
        mainARL.setOnClickListener(this);
        rereadTv.setOnClickListener(this);
        mainTv.setOnClickListener(this);
        sunriseTimeTv.setOnClickListener(this);
        sunsetTimeTv.setOnClickListener(this);
        peakPowerTv.setOnClickListener(this);
        moonlightWhiteTv.setOnClickListener(this);
        moonlightBlueTv.setOnClickListener(this);
        uploadDataTv.setOnClickListener(this);
        dataPreviewTv.setOnClickListener(this);


        // One popup instance serves all five numeric fields. The switch in onClickok relies on the
        // View handed back being the TextView that showPopup passed when opening it.
        lampPopupWindow = new LampPopupWindow();
        lampPopupWindow.setOnClickItemTypeListener(new LampPopupWindow.OnClickItemTypeListener() {
            @Override
            public void onClickok(String hint, String text, View v) {

                // An empty entry becomes "0" before StringUtils.supplement, while the raw text is
                // still what the moonlight and sunrise range checks read.
                String str = StringUtils.supplement(TextUtils.isEmpty(text) ? "0" : String.valueOf(text));

                switch (v.getId()) {

                    case R.id.moonlightWhiteTv:

                        // The 0 to 10 range is checked only for non-empty text. An empty entry
                        // skips the check and is stored as the value str parses to.
                        if (!TextUtils.isEmpty(text) && (Integer.parseInt(text) < 0 || Integer.parseInt(text) > 10)) {
                            ToastUtils.showMessage(context.getResources().getString(R.string.data_out_of_range));
                            return;
                        }

                        moonlightWhiteTv.setText(str);
                        generateCurveManager.peakValueBean.Mv = Integer.valueOf(str);

                        // Both moonlight values are read back from the text fields and sent
                        // together with sendData(13), so editing one also resends the other's
                        // current value.
                        chartNewFragment.sendDataManager.moonlightWhite = StringUtils.supplement(moonlightWhiteTv.getText().toString());
                        chartNewFragment.sendDataManager.moonlightBlue = StringUtils.supplement(moonlightBlueTv.getText().toString());
                        chartNewFragment.sendDataManager.sendData(13);

                        break;

                    case R.id.moonlightBlueTv:
                        if (!TextUtils.isEmpty(text) && (Integer.parseInt(text) < 0 || Integer.parseInt(text) > 10)) {
                            ToastUtils.showMessage(context.getResources().getString(R.string.data_out_of_range));
                            return;
                        }

                        moonlightBlueTv.setText(str);
                        generateCurveManager.peakValueBean.Mvb = Integer.valueOf(str);

                        chartNewFragment.sendDataManager.moonlightWhite = StringUtils.supplement(moonlightWhiteTv.getText().toString());
                        chartNewFragment.sendDataManager.moonlightBlue = StringUtils.supplement(moonlightBlueTv.getText().toString());
                        chartNewFragment.sendDataManager.sendData(13);

                        break;

                    case R.id.sunriseTimeTv:
                        // Sunrise must be at least 3 hours before Ts, as the popup's title says.
                        if (!TextUtils.isEmpty(text) && (Integer.parseInt(text) < 0 || Integer.parseInt(text) > (generateCurveManager.peakValueBean.Ts - 3))) {
                            ToastUtils.showMessage(context.getResources().getString(R.string.data_out_of_range));
                            return;
                        }

                        // With Ts 18, the check above allows 0 to 15. Entering 16 shows the
                        // out-of-range message and returns before the redraw and save below.
                        sunriseTimeTv.setText(str);

                        chartNewFragment.sendDataManager.sunriseTime = StringUtils.supplement(str);
                        chartNewFragment.sendDataManager.sendData(18);

                        generateCurveManager.peakValueBean.Tr = Integer.valueOf(str);
                        break;

                    case R.id.sunsetTimeTv:
                        // Sunset must be at least TS_DIFFERENCE after sunrise and at most 21 +
                        // TS_DIFFERENCE, which is 24. With Tr = 6 the accepted range is 9 to 24.
                        // An empty entry is checked as the value "0" it became after supplement.
                        if (Integer.parseInt(str) < (generateCurveManager.peakValueBean.Tr + TS_DIFFERENCE)
                                || Integer.parseInt(str) > (TS_DIFFERENCE + 21)) {
                            ToastUtils.showMessage(context.getResources().getString(R.string.data_out_of_range));
                            return;
                        }

                        // Shown as the integer parsed from str rather than str itself, while
                        // sunsetTime is sent as supplement(str).
                        sunsetTimeTv.setText(String.valueOf(Integer.valueOf(str)));

                        chartNewFragment.sendDataManager.sunsetTime = StringUtils.supplement(str);
                        chartNewFragment.sendDataManager.sendData(19);

                        // Entering 21 stores Ts 18, which setQuickSetup shows as 21 again and the
                        // sunrise check turns into an upper bound of 15.
                        generateCurveManager.peakValueBean.Ts = Integer.valueOf(str) - TS_DIFFERENCE;
                        break;

                    case R.id.peakPowerTv:

                        // Peak power must be 20 to 100 percent; an empty entry is checked as "0".
                        // A decimal is sent and shown as its whole percent.
                        if ((Float.parseFloat(str) < 20) || (Float.parseFloat(str)) > 100) {
                            // An empty entry became "0" and fails this check, so the
                            // Float.valueOf(text) below never receives empty text.
                            ToastUtils.showMessage(context.getResources().getString(R.string.data_out_of_range));
                            return;
                        }
                        str = String.valueOf((int) Float.parseFloat(str));

                        peakPowerTv.setText(Integer.valueOf(str) + context.getString(R.string.percentage));
                        chartNewFragment.sendDataManager.highest = StringUtils.supplement(str);
                        chartNewFragment.sendDataManager.sendData(20);

                        // This reads the raw text, not the padded str, so a decimal keeps its
                        // fraction in the curve.
                        generateCurveManager.peakValueBean.Po = Float.valueOf(text) / 100;
                        break;
                    default:
                        break;
                }

                //更新曲线数据
                setCurveData(ListUtils.peakToCollection(generateCurveManager.peakValueBean));
                // Every accepted edit ends here, and so does any other view id through default.
                // The curve is rebuilt from the updated bean and saveCustom stores it when a
                // custom mode is active; the early returns for out-of-range input skip both steps.
                saveCustom();
            }

            @Override
            public void onClickCancel() {

            }
        });

        // Channel edits from the list write one pack value by index and redraw. Unlike the popup
        // edits, they send nothing and do not call saveCustom.
        lampPeakManager.setOnLampPeakManager(new OnLampPeakManager() {
            @Override
            public void settingParameters(int location, String value) {

                // location indexes the packs list directly, so it must lie within the list given
                // to setLampPeakData, and value must parse as an int.
                generateCurveManager.peakValueBean.packs.set(location, Integer.valueOf(value));
                setCurveData(ListUtils.peakToCollection(generateCurveManager.peakValueBean));
            }
        });


        // initData runs with the activity before the listener is attached. A picked mode both
        // loads its preset curve and labels mainTv.
        simulatePopupWindow = new SimulatePopupWindow();
        simulatePopupWindow.initData(mainActivity);
        simulatePopupWindow.setOnClickItemTypeListener(new SimulatePopupWindow.OnClickItemTypeListener() {
            @Override
            public void onClickText(String text, int mode) {
                // Stored before selectMode, so later mainARL clicks and saveCustom use the mode
                // just chosen.
                positionMode = mode;
                selectMode(mode);
                mainTv.setText(text);
            }
        });

    }

    /**
     * Replaces the current model with the preset for mode, then draws it and refreshes the fields.
     * The bean must be swapped first, because setQuickSetup(null) displays whatever
     * generateCurveManager holds.
     */
    private void selectMode(int mode) {
        PeakValueBean modeData = ArrayData.getModeData(mode);
        generateCurveManager.peakValueBean = modeData;
        setCurveData(ListUtils.peakToCollection(modeData));
        //设置参数值
        setQuickSetup(null);
    }

    /**
     * 设置参数
     */
    public void setCycleData(String readData) {

        // Fields 3 to 6 of readData are, in order: white, blue, sunrise and sunset. The device
        // holds the sunset as shown, so Ts has TS_DIFFERENCE removed as in the sunset editor.
        moonlightWhiteTv.setText(String.valueOf(StringUtils.getIntDecompose(readData, 3)));
        // Only the moonlight and timing values come from readData. Peak power and channel packs
        // keep their current values, and setCyclePPP updates power separately.
        moonlightBlueTv.setText(String.valueOf(StringUtils.getIntDecompose(readData, 4)));
        sunriseTimeTv.setText(String.valueOf(StringUtils.getIntDecompose(readData, 5)));
        sunsetTimeTv.setText(String.valueOf(StringUtils.getIntDecompose(readData, 6)));

        generateCurveManager.peakValueBean.Mv = StringUtils.getIntDecompose(readData, 3);
        generateCurveManager.peakValueBean.Mvb = StringUtils.getIntDecompose(readData, 4);
        generateCurveManager.peakValueBean.Tr = StringUtils.getIntDecompose(readData, 5);
        generateCurveManager.peakValueBean.Ts = StringUtils.getIntDecompose(readData, 6) - TS_DIFFERENCE;

        // Redraws with the updated bean. The text fields were already set directly above, so
        // setQuickSetup is not called.
        setCurveData(ListUtils.peakToCollection(generateCurveManager.peakValueBean));
    }

    public void setCyclePPP(String readData) {

        /**获取最大功率**/
        if (StringUtils.getIntDecompose(readData, 12) != 0) {
            // Field 12 holds power in whole percent. A value of 0 is treated as absent and leaves
            // the text, Po and the curve unchanged.
            peakPowerTv.setText(StringUtils.getIntDecompose(readData, 12) + context.getString(R.string.percentage));
            // The cast comes before the division, so 75 gives Po 0.75 rather than the integer
            // result 0.
            generateCurveManager.peakValueBean.Po = (float) StringUtils.getIntDecompose(readData, 12) / 100;
            setCurveData(ListUtils.peakToCollection(generateCurveManager.peakValueBean));
        }
    }

    /**
     * Single dispatcher for the views bound in initListener; ids without a case fall through
     * without effect.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.deviceSelectionTv:
                chartNewFragment.popupIsShow();
                break;

            // rereadCb and mainCb act as a pair, with exactly one checked after either click.
            // Choosing reread changes only the checkboxes; the read itself is started from
            // rereadTv.
            case R.id.rereadARL:
                rereadCb.setChecked(true);
                mainCb.setChecked(false);
                break;

            case R.id.mainARL:
                rereadCb.setChecked(false);
                mainCb.setChecked(true);
                // Reapplies the preset for positionMode, so field edits made since the last mode
                // load are replaced by that preset's values.
                selectMode(positionMode);
                break;

            case R.id.rereadTv:
                chartNewFragment.getAutoDate();
                break;

            case R.id.mainTv:

                // The mode popup opens only while the main option is checked. A tap while it is
                // showing dismisses it instead.
                if (mainCb.isChecked()) {
                    if (simulatePopupWindow.getPopupIsShow()) {
                        simulatePopupWindow.setDestroyPopup();
                    } else {
                        simulatePopupWindow.showPopupWindowUtils(mainActivity, mainTv);
                    }
                }
                break;

            case R.id.sunriseTimeTv:
                showPopup(sunriseTimeTv);
                break;
            case R.id.sunsetTimeTv:
                showPopup(sunsetTimeTv);
                break;
            case R.id.peakPowerTv:
                showPopup(peakPowerTv);
                break;
            case R.id.moonlightWhiteTv:
                showPopup(moonlightWhiteTv);
                break;
            case R.id.moonlightBlueTv:
                showPopup(moonlightBlueTv);
                break;
            // Stores the current model in its custom slot, if any, before handing off to the
            // fragment's send.
            case R.id.uploadDataTv:
                saveCustom();
                chartNewFragment.setSendData();
                break;

            case R.id.dataPreviewTv:
                chartNewFragment.sendDataManager.sendData(8);
                break;

            // Pattern 2 shows maskView and pattern 3 hides it, and the two checkboxes are kept
            // mutually exclusive.
            case R.id.ll_pattern_2:
                cb_pattern_2.setChecked(true);
                cb_pattern_3.setChecked(false);
                maskView.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_pattern_3:
                cb_pattern_2.setChecked(false);
                cb_pattern_3.setChecked(true);
                maskView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * <p>弹出框</p>
     */
    private void showPopup(TextView textView){

        // Builds the range hint shown in the popup. For sunrise and sunset the bounds use the same
        // expressions as the checks in onClickok.
        String str="";
        switch (textView.getId()){
            case R.id.sunriseTimeTv:
                // The upper bound uses the literal 3 where the sunset range uses TS_DIFFERENCE;
                // both must change together if the offset changes. With Ts = 18 the hint reads 0
                // to 15, the range the sunrise handler checks.
                str= String.format(context.getResources().getString(R.string.sunrise_time_range),0,(generateCurveManager.peakValueBean.Ts-3));
                break;
            case R.id.sunsetTimeTv:
                str= String.format(context.getResources().getString(R.string.sunset_time_range),(generateCurveManager.peakValueBean.Tr+TS_DIFFERENCE),(TS_DIFFERENCE+21));
                break;
            case R.id.peakPowerTv:
                str= context.getResources().getString(R.string.peak_power_range);
                break;
            case R.id.moonlightWhiteTv:
                str= context.getResources().getString(R.string.moonlight_white_range);
                break;
            case R.id.moonlightBlueTv:
                str= context.getResources().getString(R.string.moonlight_blue_range);
                break;
        }
        // The popup is shown over the activity's decor view. If it is already open, the tap closes
        // it instead, and the hint built above goes unused.
        lampPopupWindow.setType("QuickSetupManager");
        if(lampPopupWindow.getPopupIsShow()){
            lampPopupWindow.setDestroyPopup();
        }else{
            lampPopupWindow.showPopupWindowUtils(context, mainActivity.getWindow().getDecorView(), str, textView);
        }
    }

    public void setCurveData(List<List<IncomeBean>> list) {
        chartManager.setCurveData(list);
    }

    /**
     * Converts a chart series list back into a bean and makes it the current model. Nothing is
     * redrawn or displayed, so callers refresh the curve or fields themselves.
     */
    public void setPeakValueBean(List<List<IncomeBean>> list) {
        generateCurveManager.peakValueBean = ListUtils.listToPeak(list);
    }

    /**
     * Detaches the view from any previous parent before returning it, because Android rejects
     * adding a view that already has a parent. Returns null if initView has not run.
     */
    public View getView() {

        if (view != null) {
            ViewGroup vp = (ViewGroup) view.getParent();
            if (vp != null) {
                vp.removeView(view);
            }
        }

        return view;
    }

    public RelativeLayout outerLayout() {
        return this.quickSetupRl;
    }

    /**
     * 设置默认的数据
     */
    public void setSelection() {

        // Shows the first entry of PublicStaticData.current_ip_adapter_auto, formatted by
        // StringUtils.getIp. With an empty list, a fixed default label is shown instead.
        if (PublicStaticData.current_ip_adapter_auto.size() > 0) {
            deviceSelectionTv.setText(StringUtils.getIp(PublicStaticData.current_ip_adapter_auto.get(0).getNumber()));
        } else {
            deviceSelectionTv.setText("InLed_1");
        }
    }

    /**
     * 设置路数
     */
    public void setWays(String s) {

        // saveCustom sizes its custom-slot window from simulatePopupWindow.list, and initData is
        // run on it again each time the channel count is set.
        simulatePopupWindow.initData(mainActivity);

        // Only "1", "2" and "3" are handled, each showing the 8, 6 or 4 channel chart container
        // and hiding the other two. Any other string leaves visibility unchanged.
        switch (s) {
            case "1": //8路
                arl_lineChart.setVisibility(View.VISIBLE);
                arl_lineChart_6.setVisibility(View.GONE);
                arl_lineChart_4.setVisibility(View.GONE);
                break;
            case "2": //6路
                arl_lineChart.setVisibility(View.GONE);
                arl_lineChart_6.setVisibility(View.VISIBLE);
                arl_lineChart_4.setVisibility(View.GONE);
                break;
            case "3": //4路
                arl_lineChart.setVisibility(View.GONE);
                arl_lineChart_6.setVisibility(View.GONE);
                arl_lineChart_4.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * 保存自定义数据
     */
    public void saveCustom() {

        //判断模式，如果是自定义模式就存储自定义数据
        int customSize = simulatePopupWindow.list.size();

        // Treats the last four entries of simulatePopupWindow.list as custom modes. With 10
        // entries, positionMode 6 to 9 passes, while preset modes 0 to 5 save nothing.
        if (positionMode > (customSize - 5)) {

            // Maps the mode to its slot number, 1 to 4: with a list of 10, mode 6 gives 1 and mode
            // 9 gives 4.
            int i = positionMode - (customSize - 5);

            // Defaults to 8, so the persistence key is still built when MainActivity.road is none
            // of 1, 2 or 3; in that case no ArrayData slot is assigned.
            int channelCount = 8;
            switch (MainActivity.road) {

                case 1:
                    switch (i) {
                        case 1:
                            // The slot refers to the same bean object as the model, not a copy, so
                            // later in-place edits to that bean also appear in the slot.
                            ArrayData.custom_data1_8 = generateCurveManager.peakValueBean;
                            break;
                        case 2:
                            ArrayData.custom_data2_8 = generateCurveManager.peakValueBean;
                            break;
                        case 3:
                            ArrayData.custom_data3_8 = generateCurveManager.peakValueBean;
                            break;
                        case 4:
                            ArrayData.custom_data4_8 = generateCurveManager.peakValueBean;
                            break;

                        default:
                            break;
                    }
                    break;
                case 2:
                    channelCount = 6;
                    switch (i) {
                        case 1:
                            ArrayData.custom_data1_6 = generateCurveManager.peakValueBean;
                            break;
                        case 2:
                            ArrayData.custom_data2_6 = generateCurveManager.peakValueBean;
                            break;
                        case 3:
                            ArrayData.custom_data3_6 = generateCurveManager.peakValueBean;
                            break;
                        case 4:
                            ArrayData.custom_data4_6 = generateCurveManager.peakValueBean;
                            break;

                        default:
                            break;
                    }
                    break;

                case 3:
                    channelCount = 4;
                    switch (i) {
                        case 1:
                            ArrayData.custom_data1_4 = generateCurveManager.peakValueBean;
                            break;
                        case 2:
                            ArrayData.custom_data2_4 = generateCurveManager.peakValueBean;
                            break;
                        case 3:
                            ArrayData.custom_data3_4 = generateCurveManager.peakValueBean;
                            break;
                        case 4:
                            ArrayData.custom_data4_4 = generateCurveManager.peakValueBean;
                            break;

                        default:
                            break;
                    }
                    break;

                default:
                    break;
            }

            // The key is built from channelCount, SPUtils.CUSTOMMODE and slot number i, and it
            // stores the bean as it is at this moment.
            SPUtils.setObject(mainActivity, channelCount + SPUtils.CUSTOMMODE + i, generateCurveManager.peakValueBean);

        }

    }

}
