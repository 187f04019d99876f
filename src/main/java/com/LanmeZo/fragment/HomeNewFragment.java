/*
 * Drives the home screen that lists devices found on the local network, lets the user select them
 * and sends commands to them. onCreateView binds the views, registers for EventBus, builds the
 * managers and starts a timed device search. Clicks and seek bars set fields on the shared
 * SendDataManager, then call sendData with a command number. Device replies come back as
 * onDatagramPacket events on the main thread, and onEventReceived dispatches them by data type.
 * Discovered, selected and header devices live in static PublicStaticData lists shared with other
 * screens, and this class mutates them directly.
 */
package com.LanmeZo.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.LanmeZo.MainActivity;
import com.LanmeZo.R;
import com.LanmeZo.activity.setting.devicesetting.DeviceSettingActivity;
import com.LanmeZo.activity.temperature.TemperatureControlActivity;
import com.LanmeZo.adapter.homeadapter.HomeControlLampListAdapter;
import com.LanmeZo.base.MyApplacation;
import com.LanmeZo.base.MyBaseFragment;
import com.LanmeZo.entity.SeekBarRelayoutBeanList;
import com.LanmeZo.listener.OnSlideNumericalValue;
import com.LanmeZo.manager.SeekBarManager;
import com.LanmeZo.manager.SendDataManager;
import com.LanmeZo.manager.home.HomeNewManager;
import com.LanmeZo.utils.AgreementString;
import com.LanmeZo.utils.ListUtils;
import com.LanmeZo.utils.LoadingDialog;
import com.LanmeZo.utils.PublicStaticData;
import com.LanmeZo.utils.StringUtils;
import com.LanmeZo.utils.ToastUtils;
import com.LanmeZo.utils.eventbus.EventBusUtil;
import com.LanmeZo.utils.eventbus.MessageEvent;
import com.LanmeZo.utils.eventbus.eventbusentity.DatagramPacketEntity;
import com.LanmeZo.view.SeekBarRelayoutView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNewFragment extends MyBaseFragment {


    @Bind(R.id.tv_equipment_time)
    TextView tvEquipmentTime;
    @Bind(R.id.tv_equipment_temperature)
    TextView tvEquipmentTemperature;
    @Bind(R.id.tv_manual_selection)
    TextView tvManualSelection;
    @Bind(R.id.setTimeTv)
    TextView setTimeTv;
    @Bind(R.id.temperatureControlSettingsTv)
    TextView temperatureControlSettingsTv;
    @Bind(R.id.syncSettingsTv)
    TextView syncSettingsTv;
    @Bind(R.id.homeControlLampList)
    RecyclerView homeControlLampList;
    @Bind(R.id.homeLampList)
    AutoLinearLayout homeLampList;
    @Bind(R.id.ten_roads_Ll)
    LinearLayout ten_roads_Ll;
    @Bind(R.id.sb_10_1)
    SeekBar sb_10_1;
    @Bind(R.id.sb_10_2)
    SeekBar sb_10_2;
    @Bind(R.id.tv_10_1)
    TextView tv_10_1;
    @Bind(R.id.tv_10_2)
    TextView tv_10_2;
    @Bind(R.id.cb_pattern_1)
    CheckBox cbPattern1;
    @Bind(R.id.cb_pattern_2)
    CheckBox cbPattern2;
    @Bind(R.id.cb_pattern_3)
    CheckBox cbPattern3;
    @Bind(R.id.title_tv_title)
    TextView titleTvTitle;
    /**
     * Receives the data type and string of each incoming packet before dispatch, and formats the
     * equipment time from them.
     */
    private HomeNewManager homeNewManager;
    private HomeControlLampListAdapter homeControlLampListAdapter;
    private SeekBarManager seekBarManager;

    /**
     * Holds the application context rather than the activity, and is used only to build the grid
     * layout manager.
     */
    private Context mContext;
    @Bind(R.id.homeMaskView)
    RelativeLayout homeMaskView;
    private SendDataManager sendDataManager;

    /**
     * Created in initView. It is shown by searchDevice and by the sync button, then dismissed by
     * the search handler's last tick or by a sync reply.
     */
    private LoadingDialog loadingDialog=null;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainview = inflater.inflate(R.layout.fragment_new_home, null);
        ButterKnife.bind(this, mainview);
        // The fragment registers with EventBus as soon as its view is created and unregisters in
        // onDestroyView.
        EventBusUtil.register(this);
        // The managers must exist before initView, which uses seekBarManager and sendDataManager.
        // initListener needs the adapter that initView creates, and searchDevice needs
        // loadingDialog from initView.
        homeNewManager = new HomeNewManager();
        sendDataManager = SendDataManager.getInstance();
        seekBarManager=new SeekBarManager();
        mContext = MyApplacation.getContext();
        // Gives the manager a reference to this fragment so it can call back into it.
        homeNewManager.setContext(this);
        initView();
        initListener();
        setVersionNumber();
        searchDevice();
        return mainview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
    }

    private void initView() {
        loadingDialog=new LoadingDialog(getActivity(),R.style.DialogTheme,R.layout.loading_dialog);
        // Casting getActivity to MainActivity means this fragment only works when hosted by
        // MainActivity; any other host fails with ClassCastException here.
        seekBarManager.setContext((MainActivity) getActivity());
        seekBarManager.setSeekBarListView(homeLampList);
        MainActivity mainActivity = (MainActivity) getActivity();
        setWays(String.valueOf(MainActivity.road), mainActivity.currentTabIndex);
        // Four devices per row, with vertical scrolling turned off so the grid itself never
        // scrolls.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                //Similarly for canScrollHorizontally() if implementing horizontal list
                return false;
            }
        };
        homeControlLampList.setLayoutManager(gridLayoutManager);
        // The adapter is given the static current_ip_list itself, so devices added to that list
        // appear after notifyDataSetChanged without building a new adapter.
        homeControlLampListAdapter = new HomeControlLampListAdapter(PublicStaticData.current_ip_list);
        homeControlLampList.setAdapter(homeControlLampListAdapter);


        // Setting even a null listener marks the mask clickable. While it is visible, it absorbs
        // taps meant for the controls beneath it.
        homeMaskView.setOnClickListener(null);
        // The start state matches a tap on ll_pattern_2: the second checkbox is checked, command 6
        // is sent and the mask is shown.
        cbPattern1.setChecked(false);
        cbPattern2.setChecked(true);
        cbPattern3.setChecked(false);

        sendDataManager.sendData(6);
        homeMaskView.setVisibility(View.VISIBLE);


    }


    private void initListener() {
        seekBarManager.setOnSlideNumericalValue(new OnSlideNumericalValue() {
            @Override
            public void onRangeNumericalValue(SeekBarRelayoutView seekBarRelayoutView, int maxInt) {

            }

            @Override
            public void onStopNumericalValue(SeekBarRelayoutView seekBarRelayoutView, int numericalValue) {
                // position and progress are fields that sendData reads, so both must be set before
                // command 2 is sent.
                sendDataManager.position = seekBarRelayoutView.getPosition();
                sendDataManager.progress = numericalValue;
                sendDataManager.sendData(2);
            }


        });
        // A tap flips one device's selection, then rebuilds current_ip_adapter from scratch in
        // list order. With list [A, B, C] and A selected, tapping C gives [A, C].
        homeControlLampListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PublicStaticData.current_ip_list.get(position).setSelect(!PublicStaticData.current_ip_list.get(position).isSelect);
                PublicStaticData.current_ip_adapter.clear();
                for (int i = 0; i < PublicStaticData.current_ip_list.size(); i++) {
                    if (PublicStaticData.current_ip_list.get(i).isSelect) {
                        PublicStaticData.current_ip_adapter.add(PublicStaticData.current_ip_list.get(i));
                    }
                }
                homeControlLampListAdapter.notifyDataSetChanged();
            }
        });

        sb_10_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This runs for every change, including setProgress calls made when packets
                // arrive, so the label always shows the bar's value.
                tv_10_1.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value goes out only when the finger lifts, so dragging sends a single
                // command 2. The position is the fixed value 8 for this bar and 9 for the other.
                sendDataManager.position = 8;
                sendDataManager.progress = seekBar.getProgress();
                sendDataManager.sendData(2);
            }
        });

        sb_10_2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_10_2.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sendDataManager.position = 9;
                sendDataManager.progress = seekBar.getProgress();
                sendDataManager.sendData(2);
            }
        });
    }

    @OnClick({R.id.setTimeTv, R.id.temperatureControlSettingsTv, R.id.syncSettingsTv,
            R.id.ll_pattern_1, R.id.ll_pattern_2,R.id.ll_pattern_3,R.id.tv_manual_selection,R.id.findOnlineDevicesTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setTimeTv:
                // Command 0 is sent with no dialog and no change to local state.
                sendDataManager.sendData(0);
                break;
            case R.id.temperatureControlSettingsTv:
                TemperatureControlActivity.toActivity(getActivity());
                break;
            case R.id.syncSettingsTv:
                // The dialog opens before command 1 is sent, and the MANUAL_SYNCHRONIZATION reply
                // branch closes it.
                loadingDialog.show();
                sendDataManager.sendData(1);
                break;
            case R.id.tv_manual_selection:
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.popupIsShow();
                break;
            case R.id.ll_pattern_1:
                // Pattern 1 applies only while at least one device is selected. Otherwise the tap
                // leaves the checkboxes, the mask and the device untouched.
                if (PublicStaticData.current_ip_adapter.size() > 0) {
                    cbPattern1.setChecked(true);
                    cbPattern2.setChecked(false);
                    cbPattern3.setChecked(false);
                    sendDataManager.sendData(4);
                    homeMaskView.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_pattern_2:
                // Pattern 2 shows the mask over the controls, while patterns 1 and 3 hide it.
                cbPattern1.setChecked(false);
                cbPattern2.setChecked(true);
                cbPattern3.setChecked(false);
                sendDataManager.sendData(6);
                homeMaskView.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_pattern_3:
                cbPattern1.setChecked(false);
                cbPattern2.setChecked(false);
                cbPattern3.setChecked(true);
                sendDataManager.sendData(5);
                homeMaskView.setVisibility(View.GONE);
                break;
            case R.id.findOnlineDevicesTv:
                // Starts a new search with the loading dialog, the same way onCreateView does.
                searchDevice();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void isUnconnected() {
    }




    /**
     * 设置通道数
     */
    public void setWays(String road, int tabIndex) {

        // The ten-road row is visible only when the stored device model equals the
        // passage_10_product string. getContext requires the fragment to be attached at this
        // point.
        seekBarManager.setWays(road);
        if (PublicStaticData.deviceModelFinal.equals(getContext().getString(R.string.passage_10_product))) {

            ten_roads_Ll.setVisibility(View.VISIBLE);

        } else {
            ten_roads_Ll.setVisibility(View.GONE);
        }
    }

    /**
     * 设置通道颜色
     */
    public void setChannelColor(final SeekBarRelayoutBeanList seekBars, String ways) {
       seekBarManager.setChannelColor(seekBars,ways);
    }

    /**
     * Every adapter entry with a matching address takes the new name. The header text changes only
     * when the address is also the auto device's address.
     */
    public void setDeviceName(String deviceName, String address) {
        if (homeControlLampListAdapter != null) {
            for (int i = 0; i < homeControlLampListAdapter.getData().size(); i++) {
                if (homeControlLampListAdapter.getData().get(i).address.equals(address)) {
                    if (PublicStaticData.current_ip_adapter_auto.size() > 0 && PublicStaticData.current_ip_adapter_auto.get(0).address.equals(address)) {
                        tvManualSelection.setText(deviceName);
                    }
                    homeControlLampListAdapter.getData().get(i).number = deviceName;
                }
            }
            homeControlLampListAdapter.notifyDataSetChanged();
        }
        // With no auto device, the header reads notConnected even when the adapter has not been
        // created yet.
        if (PublicStaticData.current_ip_adapter_auto.size() == 0) {
            tvManualSelection.setText(getString(R.string.notConnected));
        }

    }

    /**
     * 手动设置设备
     *
     * @param entities
     */
    public void setAutoD(List<DatagramPacketEntity> entities) {
        // The auto device's IP takes priority. Otherwise the first entity's IP is used, and with
        // both empty the header text is left unchanged.
        if (PublicStaticData.current_ip_adapter_auto.size() > 0) {
            tvManualSelection.setText(StringUtils.getIp(PublicStaticData.current_ip_adapter_auto.get(0).getNumber()));
        } else {
            if (entities.size() > 0) {
                tvManualSelection.setText(StringUtils.getIp(entities.get(0).getNumber()));
            }
        }
    }

    public void setVersionNumber() {
        titleTvTitle.setText(MainActivity.versionName);
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every tick sends command 3. After the last tick, where arg1 is 4, the loading dialog
            // closes. The no_device toast appears only if no device was auto-selected by then.
            // Ticks that arrive after the fragment has left its activity are dropped.
            if (msg.what == 1 && isAdded()) {
                sendDataManager.sendData(3);
                if (Integer.valueOf(msg.arg1) != null && msg.arg1 > 3) {
                    if (PublicStaticData.current_ip_adapter_auto.size() < 1) {
                        ToastUtils.showMessage(getString(R.string.no_device));
                    }
                    loadingDialog.dismiss();
                }
            }

        }
    };


    /**
     * Each call starts its own thread, so two overlapping calls produce two interleaved streams of
     * ticks.
     */
    public void searchDevice(boolean show_loading) {
        if (show_loading) {
            loadingDialog.show();
        }
        Thread searchThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Five ticks with arg1 from 0 to 4, each posted after a one-second sleep, so they
                // land about one to five seconds after start. An interrupted sleep skips that
                // tick's message.
                for (int i = 0; i < 5; i++) {
                    Message msg = new Message();
                    msg.arg1 = i;
                    msg.what = 1;
                    try {
                        Thread.sleep(1000L);
                        handler.sendMessage(msg);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

            }
        });
        searchThread.start();
    }

    public void searchDevice() {
        searchDevice(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchDevice(MessageEvent.onSearchDevice onSearchDevice) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(MessageEvent.onDatagramPacket onDatagramPacket) {
        // Only events with the code receive_messages are handled; all other events are ignored.
        if (onDatagramPacket != null && "receive_messages".equals(onDatagramPacket.getCode())) {
            String dataType = onDatagramPacket.getDatagramPacket().getDataType();
            String dataStr = onDatagramPacket.getDatagramPacket().getDataStr();
            // The manager is given the type and string first, because setEquipmentTime and
            // initializeDeviceName below read them.
            homeNewManager.setDataType(dataType);
            homeNewManager.setDataStr(dataStr);
            switch (dataType) {
                case AgreementString.MANUAL_SYNCHRONIZATION:
                    // The time and temperature change only for a reply from the auto device, but
                    // the dialog closes for a reply from any sender. The temperature is item 5 of
                    // the data string as split by getIntDecompose.
                    if (PublicStaticData.current_ip_adapter_auto.size() > 0 && PublicStaticData.current_ip_adapter_auto.get(0).getAddress().equals(onDatagramPacket.getDatagramPacket().getAddress())) {
                        homeNewManager.setEquipmentTime(tvEquipmentTime);
                        tvEquipmentTemperature.setText(StringUtils.getIntDecompose(dataStr, 5) + "");
                    }
                    if(loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    break;
                case AgreementString.MANUAL_CALIBRATION_TIME:
                    if (PublicStaticData.current_ip_adapter_auto.size() > 0 && PublicStaticData.current_ip_adapter_auto.get(0).getAddress().equals(onDatagramPacket.getDatagramPacket().getAddress())) {
                        homeNewManager.setEquipmentTime(tvEquipmentTime);
                    }
                    break;
                case AgreementString.SEARCH_DEVICE_BELOW:
                    Log.d("SEARCH_DEVICE_BELOW", "当前连接设备:" + (PublicStaticData.current_ip_adapter.size() > 0 ? PublicStaticData.current_ip_adapter.get(0).address : "未连接"));
                    // Later discoveries are added only when ListUtils does not already find the
                    // packet in the list. Only the first-ever discovery can set the auto device.
                    if (PublicStaticData.current_ip_list.size() > 0) {
                        if (!ListUtils.listContains(PublicStaticData.current_ip_list, onDatagramPacket.getDatagramPacket())) {
                            PublicStaticData.current_ip_list.add(onDatagramPacket.getDatagramPacket());
                            homeNewManager.initializeDeviceName();
                            List<DatagramPacketEntity> list = new ArrayList<DatagramPacketEntity>();
                            for (int i = 0; i < PublicStaticData.current_ip_list.size(); i++) {
                                list.add(PublicStaticData.current_ip_list.get(i));
                            }
                            homeControlLampListAdapter.notifyDataSetChanged();
                        }
                    } else {

                        PublicStaticData.current_ip_list.add(onDatagramPacket.getDatagramPacket());
                        homeNewManager.initializeDeviceName();
                        List<DatagramPacketEntity> list = new ArrayList<DatagramPacketEntity>();
                        for (int i = 0; i < PublicStaticData.current_ip_list.size(); i++) {
                            list.add(PublicStaticData.current_ip_list.get(i));
                        }
                        homeControlLampListAdapter.notifyDataSetChanged();

                        // Example: the list is empty and device X answers. The list becomes [X],
                        // the auto list is empty so it becomes [X], and the header shows X's IP.
                        // If an auto device already existed and the header read notConnected, the
                        // header switches to that device's IP instead.
                        if (PublicStaticData.current_ip_adapter_auto.size() < 1) {
                            PublicStaticData.current_ip_adapter_auto.add(PublicStaticData.current_ip_list.get(0));
                            tvManualSelection.setText(StringUtils.getIp(PublicStaticData.current_ip_list.get(0).getNumber()));
                        } else {
                            if (tvManualSelection.getText().toString().trim().contains(getString(R.string.notConnected))) {
                                tvManualSelection.setText(StringUtils.getIp(PublicStaticData.current_ip_adapter_auto.get(0).getNumber()));
                            }
                        }
                    }
                    break;
                case AgreementString.MANUAL_BELOW:
                    // Items 11 and 12 go to the two extra bars. setProgress triggers
                    // onProgressChanged, so the labels update, but not onStopTrackingTouch, so
                    // nothing is sent back.
                    seekBarManager.setLampData(dataStr);
                    sb_10_1.setProgress(StringUtils.getIntDecompose(dataStr, 11));
                    sb_10_2.setProgress(StringUtils.getIntDecompose(dataStr, 12));
                    break;
                case AgreementString.MANUAL_CALIBRATION_CURRENT:
                    // Current calibration data is applied only while pattern 2 is checked and only
                    // from the auto device; the chained null checks guard the address comparison.
                    if(cbPattern2.isChecked()){
                        if(onDatagramPacket.getDatagramPacket()!=null&&onDatagramPacket.getDatagramPacket().address!=null&&PublicStaticData.current_ip_adapter_auto.size()>0&& onDatagramPacket.getDatagramPacket().address.equals(PublicStaticData.current_ip_adapter_auto.get(0).getAddress())){
                            seekBarManager.setLampData(dataStr);
                            sb_10_1.setProgress(StringUtils.getIntDecompose(dataStr, 11));
                            sb_10_2.setProgress(StringUtils.getIntDecompose(dataStr, 12));
                        }
                    }
                    break;
                // Besides the toast, this sets a static flag on DeviceSettingActivity for that
                // screen to read.
                case "EF0A":
                    ToastUtils.showMessage(getString(R.string.set_successfully));
                    DeviceSettingActivity.isSetSuccess =true;
                    break;
                case "EF0B":
                    ToastUtils.showMessage(getString(R.string.set_successfully_1));
                    break;
                case "EF0C":
                    ToastUtils.showMessage(getString(R.string.set_successfully_2));
                    break;
                // Sets the static isStartUp flag on MeNewFragment so that screen can react to the
                // upgrade start.
                case "EF0F":
                    ToastUtils.showMessage(getString(R.string.device_starts_upgrade));
                    MeNewFragment.isStartUp=true;
                    break;
            }
        }

    }


}
