/*
 * Runs the chart settings screen. One container holds a quick panel from QuickSetupManager and an
 * advanced panel from AdvancedSettingManager, with one visible at a time, and user choices go out
 * through the SendDataManager singleton. Device packets arrive as EventBus events, and EF08
 * packets fill lists slot by slot until chartFragmentManager.isJieShouWanBi() is true. They then
 * become eight 24-point channelCurves that update the quick settings and the visible chart.
 * getAutoDate starts such a read, and handler_send_data times it out every 5 s and resends it up
 * to four times.
 */
package com.LanmeZo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.LanmeZo.MainActivity;
import com.LanmeZo.R;
import com.LanmeZo.base.MyApplacation;
import com.LanmeZo.base.MyBaseFragment;
import com.LanmeZo.chart.IncomeBean;
import com.LanmeZo.entity.SeekBarRelayoutBeanList;
import com.LanmeZo.manager.SendDataManager;
import com.LanmeZo.manager.chart.AdvancedSettingManager;
import com.LanmeZo.manager.chart.ChartFragmentManager;
import com.LanmeZo.manager.chart.QuickSetupManager;
import com.LanmeZo.utils.ListUtils;
import com.LanmeZo.utils.LoadingDialog;
import com.LanmeZo.utils.StringUtils;
import com.LanmeZo.utils.ToastUtils;
import com.LanmeZo.utils.eventbus.EventBusUtil;
import com.LanmeZo.utils.eventbus.MessageEvent;
import com.LanmeZo.view.PopupProgressShowWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChartNewFragment extends MyBaseFragment {

    @Bind(R.id.switchQuickTv)
    TextView switchQuickTv;
    @Bind(R.id.controlPanelRl)
    RelativeLayout controlPanelRl;
    @Bind(R.id.cb_pattern_1)
    CheckBox cbPattern1;
    @Bind(R.id.cb_pattern_2)
    CheckBox cbPattern2;
    @Bind(R.id.cb_pattern_3)
    CheckBox cbPattern3;
    @Bind(R.id.title_tv_title)
    TextView titleTvTitle;
    private Context mContext;

    public AdvancedSettingManager advancedSettingManager;      //高级设置
    public QuickSetupManager quickSetupManager;            //快速设置
    public PopupProgressShowWindow popupProgressShowWindow;   //仪表盘
    public SendDataManager sendDataManager;       //发送数据

    /**
     * Created anew in every initView, while the other three managers come from getInstance and so
     * live on across views.
     */
    public ChartFragmentManager chartFragmentManager;

    /**
     * Holds 1 while the quick panel is showing and 2 while the advanced one is. settingType flips
     * it, and setCurveData and getAutoDate use it to choose which manager to update.
     */
    public int viewType = 1;
    /**
     * Stays false after the first onCreateView of this instance, so a recreated view does not
     * start the automatic read again.
     */
    public boolean isFirst = true;
    /**
     * Fallback busy indicator, shown when the progress popup could not appear. It is rebuilt on
     * each onCreateView.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * Maps a slot mark to that slot's eight channel values. put replaces a slot that is received
     * twice, and the TreeMap keeps slots in order.
     */
    private Map<Integer, List<IncomeBean>> lists = new TreeMap<>();
    /**
     * Eight lists, one per channel, each with 24 values in slot order. They are rebuilt when a
     * read completes.
     */
    public List<List<IncomeBean>> channelCurves = new ArrayList<List<IncomeBean>>();
    /**
     * Holds one entry per slot. The EF08 handler sets the entry of each slot it receives to 0.
     */
    public List<Integer> lists_BiaoJI = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_forum, null);
        // Must run before setVersionNumber and initView, which use the bound titleTvTitle and
        // controlPanelRl.
        ButterKnife.bind(this, view);
        // Registered here so that device packets reach the @Subscribe handlers below, until
        // onDestroyView.
        EventBusUtil.register(this);

        setVersionNumber();
        mContext = MyApplacation.getContext();
        loadingDialog = new LoadingDialog(getActivity(), R.style.DialogTheme, R.layout.loading_dialog);
        // initView must come before getAutoDate because it creates the managers and the progress
        // popup that the read uses.
        initView();
        if (isFirst) {
            isFirst = false;
            getAutoDate();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the handlers registered in onCreateView, so packets that arrive while no
        // view exists no longer reach them.
        EventBusUtil.unregister(this);
    }

    /**
     * Connects the managers to this fragment and puts both panels into controlPanelRl. The
     * advanced panel is made visible and settingType then toggles from the current viewType.
     * Starting from 1, the first view therefore opens on the advanced panel, with the button
     * offering quick settings.
     */
    private void initView() {    //初始化界面
        chartFragmentManager = new ChartFragmentManager();
        quickSetupManager = QuickSetupManager.getInstance();
        advancedSettingManager = AdvancedSettingManager.getInstance();
        sendDataManager = SendDataManager.getInstance();
        chartFragmentManager.setContext(this);
        quickSetupManager.setContext(this);
        advancedSettingManager.setContext(this);
        // Runs after the managers are assigned so the null checks inside setWays can pass.
        // MainActivity.road supplies the ways value.
        setWays(String.valueOf(MainActivity.road), ((MainActivity) getActivity()).currentTabIndex);
        chartFragmentManager.initBiaoJiList();
        //定制面板
        controlPanelRl.removeAllViews();
        controlPanelRl.addView(quickSetupManager.getView());       //快速设置的界面
        controlPanelRl.addView(advancedSettingManager.getView());       //高级设置界面
        advancedSettingManager.outerLayout().setVisibility(View.VISIBLE);
        settingType();         //切换当前显示的设置界面
        popupProgressShowWindow = new PopupProgressShowWindow((MainActivity) getActivity());    //仪表盘模型初始化
    }

    public void setVersionNumber() {
        titleTvTitle.setText(MainActivity.versionName);
    }

    /*
    *@设置路数
     */
    public void setWays(String ways, int type) {
        // Each manager pair is updated only when its sub-manager exists, so calls made before the
        // managers are ready change nothing.
        if (advancedSettingManager != null && advancedSettingManager.seekBarManager != null) {
            advancedSettingManager.seekBarManager.setWays(ways);
            advancedSettingManager.setWays(ways);
        }
        if (quickSetupManager != null && quickSetupManager.lampPeakManager != null) {
            quickSetupManager.lampPeakManager.setWays(ways);
            quickSetupManager.setWays(ways);
        }
    }

    public void setChannelColor(SeekBarRelayoutBeanList seekBarRelayoutBeanList, String type) {
        if (advancedSettingManager != null && advancedSettingManager.seekBarManager != null) {
            advancedSettingManager.seekBarManager.setChannelColor(seekBarRelayoutBeanList, type);
        }
        // This checks advancedSettingManager, not quickSetupManager.lampPeakManager.
        if (quickSetupManager != null && advancedSettingManager.seekBarManager != null) {
            quickSetupManager.lampPeakManager.setChannelColor(seekBarRelayoutBeanList, type);
        }
    }

    /**
     * Resets the selection in both panels. It is called when a select_setting_messages event
     * arrives.
     */
    public void setDevice(String userName, String psw) {
        advancedSettingManager.setSelection();
        quickSetupManager.setSelection();
    }

    @OnClick({R.id.switchQuickTv, R.id.ll_pattern_1, R.id.ll_pattern_2, R.id.ll_pattern_3})
    public void onViewClicked(View view) {
        // The pattern rows act as a single choice: the tapped row's box is checked and the other
        // two are cleared. A code then goes out: row 1 sends 4, row 2 sends 6 and row 3 sends 5.
        switch (view.getId()) {
            case R.id.switchQuickTv:
                settingType();
                break;
            case R.id.ll_pattern_1:
                cbPattern1.setChecked(true);
                cbPattern2.setChecked(false);
                cbPattern3.setChecked(false);
                sendDataManager.sendData(4);
                break;
            case R.id.ll_pattern_2:
                cbPattern1.setChecked(false);
                cbPattern2.setChecked(true);
                cbPattern3.setChecked(false);
                sendDataManager.sendData(6);
                break;
            case R.id.ll_pattern_3:
                cbPattern1.setChecked(false);
                cbPattern2.setChecked(false);
                cbPattern3.setChecked(true);
                sendDataManager.sendData(5);
                break;
        }
    }

    /**
     * Toggles between the two panels and sets the button text to offer the other panel. A viewType
     * other than 1 or 2 leaves everything unchanged.
     */
    private void settingType() {
        if (viewType == 1) {
            quickSetupManager.outerLayout().setVisibility(View.GONE);
            advancedSettingManager.outerLayout().setVisibility(View.VISIBLE);
            switchQuickTv.setText(getString(R.string.switch_to_quick_settings));
            viewType = 2;
        } else if (viewType == 2) {
            quickSetupManager.outerLayout().setVisibility(View.VISIBLE);
            advancedSettingManager.outerLayout().setVisibility(View.GONE);
            switchQuickTv.setText(getString(R.string.switch_to_advanced_settings));
            viewType = 1;
        }
    }

    /**
     * Shows progress first, falling back to the loading dialog when the popup is not up, then lets
     * chartFragmentManager send.
     */
    public void setSendData() {   //发送数据
        popupProgressShowWindow.popupShow();                                 //数据盘显示
        if (!popupProgressShowWindow.getPopupIsShow()) {   //未显示时
            loadingDialog.show();
        }
        chartFragmentManager.setSendData();
    }

    public void popupIsShow() {
        ((MainActivity) getActivity()).popupIsShow();
    }

    /*
    *@刷新曲线数据
     */
    public void setCurveData() {
        // Quick mode redraws the curve from the peak model. Advanced mode draws the per-channel
        // channelCurves.
        if (viewType == 1) {
            if (quickSetupManager != null) {
                quickSetupManager.setCurveData(ListUtils.peakToCollection(QuickSetupManager.generateCurveManager.peakValueBean));//设置曲线数据
            }
        } else {
            if (advancedSettingManager != null) {
                advancedSettingManager.setCurveData(channelCurves);  //显示这个数据
            }
        }
    }

    /**
     * Starts a full read: it shows progress, clears the chart of the visible panel, resets the
     * slot marks with initBiaoJiList, sends request 7 and arms the first timeout. When
     * chartFragmentManager is null, only the progress is shown.
     */
    public void getAutoDate() {   //显示仪表盘，读取设备数据
        popupProgressShowWindow.popupShow();
        if (!popupProgressShowWindow.getPopupIsShow()) {    //未显示时
            loadingDialog.show();
        }
        if (chartFragmentManager != null) {
            Log.d("quickSetupManager", lists_BiaoJI.size() + "   2");
            if (viewType == 1) {
                if (quickSetupManager != null) {
                    quickSetupManager.chartManager.clearData();
                }
            } else {
                if (advancedSettingManager != null) {
                    advancedSettingManager.chartManager.clearData();
                }
            }
            chartFragmentManager.initBiaoJiList();
            sendDataManager.sendData(7);
            // Cancels any pending timeout before queuing a new one 5 s later, and starts the
            // retries of this read from 0.
            handler_send_data.removeMessages(retryCount);
            retryCount = 0;
            Message msg = new Message();
            msg.what = retryCount;
            handler_send_data.sendMessageDelayed(msg, 5000);//超时处理
        }
    }

    /**
     * Counts resends for the current read. It is also the what of the pending timeout message,
     * which lets removeMessages(retryCount) cancel it. With no reply, timeouts 0 to 3 each resend
     * and arm the next one, and the timeout with retryCount 4 gives up. Five requests go out, and
     * the failure shows about 25 s after the start.
     */
    private int retryCount = 0;
    /**
     * Dismisses the loading dialog on any message it receives. It binds to the looper of the
     * thread that creates the fragment.
     */
    public Handler handler_send = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    };

    //读取超时后重试
    Handler handler_send_data = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A timeout that comes after the fragment has left its activity is dropped.
            if (!isAdded()) {
                return;
            }
            // When isJieShouWanBi() is already true but the loading dialog is still up, this
            // timeout reports a send failure and closes the dialog. If the dialog is already gone,
            // nothing happens.
            if (chartFragmentManager.isJieShouWanBi()) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    ToastUtils.showMessage(getString(R.string.failed_to_send));
                    loadingDialog.dismiss();
                }
            } else {
                if (retryCount < 4) {
                    retryCount++;
                    Message message = new Message();
                    // The message id follows retryCount so that the removeMessages(retryCount)
                    // calls cancel the current timeout.
                    message.what = retryCount;
                    handler_send_data.sendMessageDelayed(message, 5000);
                    // The resend follows the new timer, so each request gets its own 5 s window.
                    sendDataManager.sendData(7);
                } else {
                    // The read shows the progress popup, or the loading dialog if it could not.
                    if (popupProgressShowWindow.getPopupIsShow() || (loadingDialog != null && loadingDialog.isShowing())) {
                        ToastUtils.showMessage(getString(R.string.read_failed));
                        popupProgressShowWindow.setDestroyPopup();
                        loadingDialog.dismiss();
                    }
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchDevice(MessageEvent.onSearchDevice onSearchDevice) {
    }

    /**
     * ThreadMode.MAIN delivers these events on the main thread, so the handlers can change views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(MessageEvent.onSelectDeviceIp onSelectDeviceIp) {
        if (onSelectDeviceIp != null && "select_setting_messages".equals(onSelectDeviceIp.getCode())) {
            setDevice("", "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(MessageEvent.onDatagramPacket onDatagramPacket) {
        // Only packets with the code receive_messages are handled. The switch on the data type
        // then picks the handler: a null type throws NullPointerException, and unknown types are
        // ignored.
        if (onDatagramPacket != null && "receive_messages".equals(onDatagramPacket.getCode())) {
            String type = onDatagramPacket.getDatagramPacket().getDataType();
            String data = onDatagramPacket.getDatagramPacket().getDataStr();
            switch (type) {
                case "EF01":
                    // EF01 and EF15 data are applied only while the quick panel's maskView is
                    // visible.
                    if (quickSetupManager != null && quickSetupManager.maskView.getVisibility() == View.VISIBLE) {
                        quickSetupManager.setCyclePPP(data);
                    }
                    break;
                case "EF11":
                    // Every currentIpAuto entry whose address equals the sender's address gets
                    // sendAutoData, so a duplicated address is answered once per entry.
                    for (int i = 0; i < chartFragmentManager.currentIpAuto.size(); i++) {
                        if (chartFragmentManager.currentIpAuto.get(i).getAddress().equals(onDatagramPacket.getDatagramPacket().getAddress())) {
                            chartFragmentManager.sendAutoData(i);
                        }
                    }
                    break;
                case "EF08":       //一个时段的数据
                    Log.d("chart_massage", data);
                    Log.d("chart_massage", "" + StringUtils.getIntDecompose(data, 4));
                    // Fields are read by position with StringUtils.getIntDecompose. Field 3 is the
                    // slot mark, and fields 4 to 11 are the eight channel values, given trade
                    // dates 0 to 7.
                    int biaoji = StringUtils.getIntDecompose(data, 3);   //时段标记
                    List<IncomeBean> incomeBeans = new ArrayList<>();
                    for (int i = 0; i < 8; i++) {                                       //8路数据
                        IncomeBean incomeBean = new IncomeBean(StringUtils.getIntDecompose(data, i + 4), i + "");
                        incomeBeans.add(incomeBean);
                    }
                    lists.put(biaoji, incomeBeans);
                    Log.d("quickSetupManager", lists_BiaoJI.size() + "   3");
                    // List.set needs an existing entry at index biaoji, so lists_BiaoJI must
                    // already reach past the slot mark; otherwise IndexOutOfBoundsException is
                    // thrown.
                    lists_BiaoJI.set(biaoji, 0);                    //标记该时段已接收
                    if (chartFragmentManager.isJieShouWanBi()) {
                        Log.d("quickSetupManager", lists_BiaoJI.size() + "   1");
                        popupProgressShowWindow.setDestroyPopup();   //收集完成，仪表盘撤销
                        // The read is complete, so the pending timeout, whose what equals
                        // retryCount, is cancelled.
                        handler_send_data.removeMessages(retryCount);

                        //按路数整理
                        channelCurves.clear();
                        // Turns slots into channels: point j of channel i copies
                        // lists.get(j).get(i), so channel 2 at slot 5 comes from slot 5's third
                        // value. Slots 0 to 23 must all be present, or lists.get returns null. The
                        // new IncomeBean copies keep the zeroing below from changing the entries
                        // in lists.
                        for (int i = 0; i < 8; i++) {
                            List<IncomeBean> curve = new ArrayList<>();
                            for (int j = 0; j < 24; j++) {
                                curve.add(new IncomeBean(lists.get(j).get(i).getValue(), lists.get(j).get(i).getTradeDate()));   //每路24个时段
                            }
                            channelCurves.add(curve);
                        }
                        // Road 2 zeroes channels 6 and 7, road 3 zeroes channels 4 to 7, and any
                        // other road keeps all eight. For example, with road 3 only channels 0 to
                        // 3 keep their values.
                        switch (MainActivity.road) {        //对多余的路数进行置零处理

                            case 2:
                                for (int i = 0; i < channelCurves.size(); i++) {
                                    for (int j = 0; j < channelCurves.get(i).size(); j++) {
                                        if (i == 6 || i == 7) {
                                            channelCurves.get(i).get(j).setValue(0.0);
                                        }
                                    }
                                }
                                break;
                            case 3:
                                for (int i = 0; i < channelCurves.size(); i++) {
                                    for (int j = 0; j < channelCurves.get(i).size(); j++) {
                                        if (i == 4 || i == 5 || i == 6 || i == 7) {
                                            channelCurves.get(i).get(j).setValue(0.0);
                                        }
                                    }
                                }
                                break;
                        }
                        // The quick settings get a peak model rebuilt from the channel curves.
                        // setCurveData then redraws whichever panel is showing.
                        quickSetupManager.setQuickSetup(ListUtils.listToPeak(channelCurves));    //更新快速设置
                        setCurveData();
                        loadingDialog.dismiss();
                    } else {
                        // Until then, each received slot advances the popup to
                        // isJieShouWanBiJinDu().
                        popupProgressShowWindow.setProgress(chartFragmentManager.isJieShouWanBiJinDu());
                    }
                    break;
                case "EF14":
                    break;
                case "EF15":
                    if (quickSetupManager != null && quickSetupManager.maskView.getVisibility() == View.VISIBLE) {
                        quickSetupManager.setCycleData(data);
                    }
                    break;
                // EFA1 data reaches the advanced manager even while the quick panel is showing.
                case "EFA1":
                    if (advancedSettingManager != null) {
                        advancedSettingManager.setQuicelyStr(data);
                    }
                    break;
            }
        }
    }

    public void isUnconnected() {

    }


}
