/*
 * Turns the chart curves of the active view into a 24-hour send plan and transmits it one hour at
 * a time to each target device, and also tracks which of 24 hourly replies have arrived.
 * setSendData starts a transmission: it rebuilds sendScheme from the chart chosen by getLineData,
 * resets each device's hour counter, snapshots the device list into currentIpAuto, sends command 9
 * and schedules a 20 second message on the fragment's handler_send. sendAutoData then emits the
 * frame for one device's current hour and advances its counter. The receive flags live in the
 * fragment's lists_BiaoJI, filled with -1 by initBiaoJiList and read by the two progress checks,
 * while the three getColor methods map a channel index to its curve color.
 */
package com.LanmeZo.manager.chart;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.LanmeZo.MainActivity;
import com.LanmeZo.R;
import com.LanmeZo.chart.IncomeBean;
import com.LanmeZo.fragment.ChartNewFragment;
import com.LanmeZo.utils.PublicStaticData;
import com.LanmeZo.utils.StringUtils;
import com.LanmeZo.utils.ToastUtils;
import com.LanmeZo.utils.eventbus.MessageEvent;
import com.LanmeZo.utils.eventbus.eventbusentity.DatagramPacketEntity;
import com.LanmeZo.utils.eventbus.eventbusentity.MessageContent;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChartFragmentManager {

    private static ChartFragmentManager chartFragmentManager = null;
    private Context context;
    private ChartNewFragment chartNewFragment;
    private MainActivity mainActivity;
    private int count = 0;
    /**
     * One row per hour, 0 to 23; each row added holds eight channel values, with 6 and 4 channel
     * modes padding the row with zeros.
     */
    public List<List<IncomeBean>> sendScheme = new ArrayList<>();
    /**
     * Snapshot of the target devices for the current send; ArrayList.addAll copies references, so
     * these are the same objects as in PublicStaticData.current_ip_adapter_auto and share their
     * counters.
     */
    public List<DatagramPacketEntity> currentIpAuto = new ArrayList<>();

    public void setContext(ChartNewFragment chartNewFragment) {
        this.mainActivity = (MainActivity) chartNewFragment.getActivity();
        this.context = chartNewFragment.getContext();
        this.chartNewFragment = chartNewFragment;
    }

    /*****
     * 判断是否接收完毕
     ******/
    public boolean isJieShouWanBi() {
        // True when no flag is -1, meaning every hour has been received; an empty flag list also
        // yields true.
        boolean flag = true;
        for (int i = 0; i < chartNewFragment.lists_BiaoJI.size(); i++) {
            if (chartNewFragment.lists_BiaoJI.get(i) == -1) {
                flag = false;
                Log.d("quickSetupManager", i + "   6");
                break;
            }
        }
        return flag;
    }
    /*****
     * 获取接收进度
     ******/
    public int isJieShouWanBiJinDu() {
        // Returns the index of the first hour still marked -1, or 23 when none is; for flags 0, 0,
        // -1, ... the result is 2.
        int progress = 23;
        for (int i = 0; i < chartNewFragment.lists_BiaoJI.size(); i++) {
            if (chartNewFragment.lists_BiaoJI.get(i) == -1) {
                progress = i;
                Log.d("quickSetupManager", i + "   6");
                break;
            }
        }
        return progress;
    }

    //初始化接收标记位
    public void initBiaoJiList() {
        // Resets to 24 flags, one per hour, each -1 meaning not yet received.
        Log.d("quickSetupManager_lists", chartNewFragment.lists_BiaoJI.size() + "   5");
        chartNewFragment.lists_BiaoJI.clear();
        for (int i = 0; i < 24; i++) {
            chartNewFragment.lists_BiaoJI.add(-1);
        }
    }
    /**
     * Maps channels 0 to 7 of the 8 channel chart to a color resource; any other index falls back
     * to c_808080, the same color as channel 0.
     */
    public int getColor(int position){
        int color = context.getResources().getColor(R.color.c_808080);
        switch (position) {
            case 0:
                color = context.getResources().getColor(R.color.c_808080);
                break;
            case 1:
                color = context.getResources().getColor(R.color.c_0301F8);
                break;
            case 2:
                color = context.getResources().getColor(R.color.c_ff00fe);
                break;
            case 3:
                color = context.getResources().getColor(R.color.c_00ff01);
                break;
            case 4:
                color = context.getResources().getColor(R.color.c_04fefd);
                break;
            case 5:
                color = context.getResources().getColor(R.color.c_81007f);
                break;
            case 6:
                color = context.getResources().getColor(R.color.c_f00a00);
                break;
            case 7:
                color = context.getResources().getColor(R.color.c_ff7e02);
                break;

        }

        return color;
    }
    /**
     * Same mapping for the 6 channel chart, indices 0 to 5; it shares getColor's colors at 0, 1, 3
     * and 5 and differs at 2 and 4.
     */
    public int getColor6(int position){
        int color = context.getResources().getColor(R.color.c_808080);
        switch (position) {
            case 0:
                color = context.getResources().getColor(R.color.c_808080);
                break;
            case 1:
                color = context.getResources().getColor(R.color.c_0301F8);
                break;
            case 2:
                color = context.getResources().getColor(R.color.c_04fefd);
                break;
            case 3:
                color = context.getResources().getColor(R.color.c_00ff01);
                break;
            case 4:
                color = context.getResources().getColor(R.color.c_f00a00);
                break;
            case 5:
                color = context.getResources().getColor(R.color.c_81007f);
                break;
        }

        return color;
    }
    /**
     * Same mapping for the 4 channel chart, indices 0 to 3; any other index falls back to
     * c_808080.
     */
    public int getColor4(int position){
        int color = context.getResources().getColor(R.color.c_808080);
        switch (position) {
            case 0:
                color = context.getResources().getColor(R.color.c_808080);
                break;
            case 1:
                color = context.getResources().getColor(R.color.c_0301F8);
                break;
            case 2:
                color = context.getResources().getColor(R.color.c_f00a00);
                break;
            case 3:
                color = context.getResources().getColor(R.color.c_81007f);
                break;
        }

        return color;
    }

    public void setSendData() {

        // The plan is rebuilt before the counters reset, and counters are zeroed on the shared
        // device objects before the snapshot, so every device in currentIpAuto starts at hour 0.
        count = 0;
        getsendAutoData();
        for (int i = 0; i < PublicStaticData.current_ip_adapter_auto.size(); i++) {
            PublicStaticData.current_ip_adapter_auto.get(i).setCount(0);
        }
        currentIpAuto.clear();
        currentIpAuto.addAll(PublicStaticData.current_ip_adapter_auto);
        // Command 9 goes out first; the empty message queued next reaches handler_send after 20000
        // ms.
        chartNewFragment.sendDataManager.sendData(9);
        //开启计时器
        chartNewFragment.handler_send.sendMessageDelayed(new Message(), 20000);
    }

    /*******
     * 发送自动模式数据，8路，6路，4路通道的数据
     ******/
    public void getsendAutoData() {

        // Cleared first, so an early return leaves only the rows completed so far, and a road
        // value other than 1, 2 or 3 leaves the plan empty.
        sendScheme.clear();

        //*******从图表中获取数据
        LineData lineData = getLineData();
        // 8、6、4  路
        switch (mainActivity.road) {
            // Road 1: hour i takes the Y value of entry i from data sets 0 to 7, so each data set
            // needs at least 24 entries; a missing data set ends the build before that hour's row
            // is added.
            case 1:
                if (lineData == null) {
                    return;
                }
                //每个小时 。8个通道
                for (int i = 0; i < 24; i++) {
                    List<IncomeBean> sendBean = new ArrayList<>();
                    for (int j = 0; j < 8; j++) {
                        LineDataSet lineDataSet = (LineDataSet) lineData.getDataSetByIndex(j);
                        if (lineDataSet != null) {
                            sendBean.add(
                                    new IncomeBean(
                                            lineDataSet.getValues().get(i).getY(), i + ""));
                        } else {
                            return;
                        }
                    }
                    sendScheme.add(sendBean);
                }
                break;
            // Road 2: data sets 0 to 5 supply real values and slots 6 and 7 are zeros, keeping
            // every row at eight values.
            case 2:
                if (lineData == null) {
                    return;
                }
                //每个小时 。6个通道
                for (int i = 0; i < 24; i++) {
                    List<IncomeBean> sendBean = new ArrayList<>();
                    for (int j = 0; j < 8; j++) {
                        if (j < 6) {
                            LineDataSet lineDataSet = (LineDataSet) lineData.getDataSetByIndex(j);
                            if (lineDataSet != null) {
                                sendBean.add(
                                        new IncomeBean(
                                                lineDataSet.getValues().get(i).getY(), i + ""));
                            } else {
                                return;
                            }
                        } else if (j == 6) {
                            //补全 ，添加空数据
                            sendBean.add(new IncomeBean(0, i + ""));
                        } else if (j == 7) {
                            //补全 ，添加空数据
                            sendBean.add(new IncomeBean(0, i + ""));
                        }
                    }
                    sendScheme.add(sendBean);
                }
                break;
            // Road 3: data sets 0 to 3 supply real values and slots 4 to 7 are zeros.
            case 3:
                if (lineData == null) {
                    return;
                }
                //每个小时 。4个通道
                for (int i = 0; i < 24; i++) {
                    List<IncomeBean> sendBean = new ArrayList<>();
                    for (int j = 0; j < 8; j++) {
                        if (j < 4) {
                            LineDataSet lineDataSet = (LineDataSet) lineData.getDataSetByIndex(j);
                            if (lineDataSet != null) {
                                sendBean.add(
                                        new IncomeBean(
                                                lineDataSet.getValues().get(i).getY(), i + ""));
                            } else {
                                return;
                            }
                        } else if (j == 4) {
                            //补全 ，添加空数据
                            sendBean.add(new IncomeBean(0, i + ""));
                        } else if (j == 5) {
                            //补全 ，添加空数据
                            sendBean.add(new IncomeBean(0, i + ""));
                        } else if (j == 6) {
                            //补全 ，添加空数据
                            sendBean.add(new IncomeBean(0, i + ""));
                        } else if (j == 7) {
                            //补全 ，添加空数据
                            sendBean.add(new IncomeBean(0, i + ""));
                        }
                    }
                    sendScheme.add(sendBean);
                }
                break;
        }
    }

    /***********
     * 发送自动模式
     * 0xfa12 0x00----0x17
     *********/
    public void sendAutoData(int deviceIndex) {

        Log.d("sendAutoData", "countList" + deviceIndex);

        // A device's count is the next hour to send. From 23 up the completion step runs, with a
        // success toast, the loading dialog dismissed and the progress popup destroyed; at 23 the
        // last hour is still sent below, while at 24 or more the call stops after repeating that
        // step.
        if (currentIpAuto.get(deviceIndex).getCount() > 22) {
            ToastUtils.showMessage(context.getString(R.string.sent_successfully));
            chartNewFragment.loadingDialog.dismiss();
            chartNewFragment.popupProgressShowWindow.setDestroyPopup();
        }

        if (currentIpAuto.get(deviceIndex).getCount() > 23) {
            return;
        }

        // Nothing is sent when the plan is empty, for example when getLineData returned null.
        if (sendScheme.size() < 1) {
            return;
        }

        // Frame layout: "fa12", the hour in hex, one hex value per channel (eight, each truncated
        // to int), then "00", with each numeric part passed through StringUtils.supplement.
        chartNewFragment.popupProgressShowWindow.setProgress(currentIpAuto.get(deviceIndex).getCount());
        StringBuffer buffer = new StringBuffer();
        buffer.append("fa12");

        buffer.append(StringUtils.supplement(StringUtils.decimalToHex(currentIpAuto.get(deviceIndex).getCount())));

        //现在每一个通道代表每一有时的 8 ， 6， 4 路的数据
        for (int i = 0; i < sendScheme.get(currentIpAuto.get(deviceIndex).getCount()).size(); i++) {
            buffer.append(StringUtils.supplement(StringUtils.decimalToHex((int) sendScheme.get(
                    currentIpAuto.get(deviceIndex).getCount()).get(i).getValue())));
        }

        buffer.append("00");
        // The frame is posted to the event bus under "send_messages" together with the device's
        // address and port.
        EventBus.getDefault().post(new MessageEvent.onMessageContent(
                "send_messages",
                new MessageContent(buffer.toString(),
                        currentIpAuto.get(deviceIndex).getAddress(),
                        currentIpAuto.get(deviceIndex).getPort()
                )));
        // Advancing the counter after posting means successive calls for the same device send
        // hours 0, 1, 2 and so on up to 23.
        currentIpAuto.get(deviceIndex).setCount(currentIpAuto.get(deviceIndex).getCount() + 1);
    }

    /*****
     * 根据当前状态获取图表
     ******/
    public LineData getLineData() {

        // viewType 1 reads the quick setup charts and any other value reads the advanced setting
        // charts; road 1, 2 or 3 picks the 8, 6 or 4 channel chart, and any other road falls back
        // to the 8 channel chart in both branches.
        if (chartNewFragment.viewType == 1) {
            // 8、6、4  路
            switch (mainActivity.road) {
                case 1:
                    return chartNewFragment.quickSetupManager.lvChart_8.getData();
                case 2:
                    return chartNewFragment.quickSetupManager.lvChart_6.getData();
                case 3:
                    return chartNewFragment.quickSetupManager.lvChart_4.getData();
                default:
                    return chartNewFragment.quickSetupManager.lvChart_8.getData();
            }
        } else {
            // 8、6、4  路
            switch (mainActivity.road) {
                case 1:
                    return chartNewFragment.advancedSettingManager.lvChart_8.getData();
                case 2:
                    return chartNewFragment.advancedSettingManager.lvChart_6.getData();
                case 3:
                    return chartNewFragment.advancedSettingManager.lvChart_4.getData();
            }
        }
        return chartNewFragment.advancedSettingManager.lvChart_8.getData();
    }
}
