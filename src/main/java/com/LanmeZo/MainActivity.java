/*
 * Hosts three tab fragments and a UDP receiver, routes outgoing device messages, and keeps a text
 * log of the traffic. onCreate binds the views, then initData registers for EventBus events,
 * restores the channel count and saved custom modes, acquires a Wi-Fi multicast lock and starts
 * the UDP server. EventBus handlers run on the main thread: they switch tabs, forward channel,
 * color and device-name updates to the fragments, log received packets, and turn onMessageContent
 * events into one SendMessageThread per target address. Received and sent entries are both
 * appended to the shared StringBuffer sb, which a long press on the title opens in LogActivity.
 * onDestroy undoes the registration, stops the server and releases the lock.
 */
package com.LanmeZo;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.LanmeZo.activity.LogActivity;
import com.LanmeZo.base.MyApplacation;
import com.LanmeZo.base.MyBaseActivity;
import com.LanmeZo.entity.PeakValueBean;
import com.LanmeZo.fragment.ChartNewFragment;
import com.LanmeZo.fragment.HomeNewFragment;
import com.LanmeZo.fragment.MeNewFragment;
import com.LanmeZo.manager.SendDataManager;
import com.LanmeZo.runtimepermissions.PermissionUtils;
import com.LanmeZo.udpsocket.SendMessageThread;
import com.LanmeZo.udpsocket.UDPServer;
import com.LanmeZo.utils.AgreementString;
import com.LanmeZo.utils.ArrayData;
import com.LanmeZo.utils.DateUtil;
import com.LanmeZo.utils.ListUtils;
import com.LanmeZo.utils.PublicStaticData;
import com.LanmeZo.utils.SPUtils;
import com.LanmeZo.utils.StringUtils;
import com.LanmeZo.utils.ToastUtils;
import com.LanmeZo.utils.eventbus.EventBusUtil;
import com.LanmeZo.utils.eventbus.MessageEvent;
import com.LanmeZo.utils.eventbus.eventbusentity.DatagramPacketEntity;
import com.LanmeZo.utils.umeng.umengUtils;
import com.LanmeZo.view.SelectAutoPopupWindow;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MyBaseActivity {

    @Bind(R.id.main_iv_1)
    ImageView mainIv1;
    @Bind(R.id.main_tv_1)
    TextView mainTv1;
    @Bind(R.id.main_iv_2)
    ImageView mainIv2;
    @Bind(R.id.main_tv_2)
    TextView mainTv2;
    @Bind(R.id.main_iv_3)
    ImageView mainIv3;
    @Bind(R.id.main_tv_3)
    TextView mainTv3;
    @Bind(R.id.tv_title_right)
    TextView titleTvRight;
    @Bind(R.id.title_tv_title)
    TextView titleTvTitle;

    /**
     * Tab the user asked for (0 home, 1 chart, 2 me, matching fragments). currentTabIndex is the
     * tab actually shown, and fragmentControl brings the two back in line.
     */
    private int index = 0;
    public int currentTabIndex = 0;
    /**
     * Time of the last back press that showed the exit hint. Because it starts at 0, the first
     * press always shows the hint.
     */
    private long exitTime = 0;
    private SendDataManager sendDataManager;
    /**
     * Static, so other classes can read it without this instance. It is overwritten from the
     * stored ROAD preference in initData and by initRoad.
     */
    public static int road = 1;//默认
    private WifiManager.MulticastLock lock;
    /**
     * Log text shown in LogActivity. Received-packet entries and sendLog entries are appended to
     * it, and it is replaced when a clear-log event arrives.
     */
    private StringBuffer sb = new StringBuffer();
    private SelectAutoPopupWindow selectAutoPopupWindow;
    private UDPServer udpServer;

    private HomeNewFragment homeFragment;
    private ChartNewFragment chartFragment;
    private MeNewFragment meFragment;

    /**
     * Order must match the index values used by onViewClicked and setBottomColor.
     */
    private Fragment[] fragments;

    /**
     * Stays empty if the package lookup in initData fails.
     */
    public static String versionName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_main);
        // Binding must come before initData, which writes to titleTvTitle and recolors the bottom
        // tabs.
        ButterKnife.bind(this);
        initData();

        titleTvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ToastUtils.showMessage("打包日期：2022.4.13");
                Intent intent = new Intent(MainActivity.this, LogActivity.class);
                intent.putExtra("log", sb.toString());
                startActivity(intent);
                // Returning false leaves the long press unconsumed. The log is passed as a
                // snapshot string, so later appends to sb do not reach the opened screen.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Through the generated binder, unbind nulls all the bound view fields.
        ButterKnife.unbind(this);
        EventBusUtil.unregister(this);
        udpServer.setLife(false);
        // lock is null only if initData never reached its assignment.
        if (lock != null)
            lock.release();
    }

    public void initData() {
        // Registered first so that events posted by the fragments or by the server created below
        // reach the handlers.
        EventBusUtil.register(this);
        initAutoPop();
        String road_string = SPUtils.getPreference(MyApplacation.getContext(), SPUtils.ROAD);
        if (!TextUtils.isEmpty(road_string)) {
            // wayChange converts the stored text before parsing. Integer.valueOf throws
            // NumberFormatException if the result is not a decimal integer, and an empty
            // preference keeps the default of 1.
            road = Integer.valueOf(StringUtils.wayChange(road_string));
        }
        sendDataManager = SendDataManager.getInstance();
        WifiManager manager = (WifiManager) getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // Without a held multicast lock, Android's Wi-Fi stack may filter out multicast packets,
        // which the UDP server started below would then miss.
        lock = manager
                .createMulticastLock("test wifi");
        lock.acquire();
        requestPermission();
        PackageManager manager2 = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager2.getPackageInfo(this.getPackageName(), 0);
            // On NameNotFoundException the title keeps its layout text and versionName stays
            // empty.
            versionName = "v " + info.versionName;
            titleTvTitle.setText(getString(R.string.app_name) + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Each fragment is created once and reused. Only fragments[index] is added now; the others
        // are added the first time fragmentControl shows them.
        homeFragment = new HomeNewFragment();
        chartFragment = new ChartNewFragment();
        meFragment = new MeNewFragment();

        fragments = new Fragment[]{
                homeFragment, chartFragment, meFragment
        };

        // index is 0 here, so the home tab is highlighted before its fragment is added.
        setBottomColor();// 设置底部栏颜色
        getSupportFragmentManager().beginTransaction().add(R.id.main_fl_content, fragments[index])
                .show(fragments[index]).commit();
        // The server runs on a pool thread so socket reads never block the UI; onDestroy stops it.
        ExecutorService executor = Executors.newCachedThreadPool();
        udpServer = new UDPServer(PublicStaticData.PORT8080);
        executor.execute(udpServer);
        // Runs after the fragments exist and only fills ArrayData's static custom-mode slots.
        initFlineCustomizationMode();       //初始化离线自定义模式
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs every time the activity comes back from the stopped state; homeFragment was already
        // created in initData.
        homeFragment.isUnconnected();
    }

    /**
     * Reads twelve saved PeakValueBean objects: four slots for each of the 8, 6 and 4 channel
     * layouts. A missing entry leaves the matching ArrayData default in place. For example,
     * channel count 6 and slot 3 use the key "6" + SPUtils.CUSTOMMODE + "3" and fill
     * custom_data3_6.
     */
    public void initFlineCustomizationMode() {
        // 从本地读取8路、6路、4路的自定义模式数据
        PeakValueBean ofLineData_1_8 = (PeakValueBean) SPUtils.getObject(this, "8" + SPUtils.CUSTOMMODE + "1");
        if (ofLineData_1_8 != null) {
            ArrayData.custom_data1_8 = ofLineData_1_8;
        }
        PeakValueBean ofLineData_2_8 = (PeakValueBean) SPUtils.getObject(this, "8" + SPUtils.CUSTOMMODE + "2");
        if (ofLineData_2_8 != null) {
            ArrayData.custom_data2_8 = ofLineData_2_8;
        }
        PeakValueBean ofLineData_3_8 = (PeakValueBean) SPUtils.getObject(this, "8" + SPUtils.CUSTOMMODE + "3");
        if (ofLineData_3_8 != null) {
            ArrayData.custom_data3_8 = ofLineData_3_8;
        }
        PeakValueBean ofLineData_4_8 = (PeakValueBean) SPUtils.getObject(this, "8" + SPUtils.CUSTOMMODE + "4");
        if (ofLineData_4_8 != null) {
            ArrayData.custom_data4_8 = ofLineData_4_8;
        }

        PeakValueBean ofLineData_1_6 = (PeakValueBean) SPUtils.getObject(this, "6" + SPUtils.CUSTOMMODE + "1");
        if (ofLineData_1_6 != null) {
            ArrayData.custom_data1_6 = ofLineData_1_6;
        }
        PeakValueBean ofLineData_2_6 = (PeakValueBean) SPUtils.getObject(this, "6" + SPUtils.CUSTOMMODE + "2");
        if (ofLineData_2_6 != null) {
            ArrayData.custom_data2_6 = ofLineData_2_6;
        }
        PeakValueBean ofLineData_3_6 = (PeakValueBean) SPUtils.getObject(this, "6" + SPUtils.CUSTOMMODE + "3");
        if (ofLineData_3_6 != null) {
            ArrayData.custom_data3_6 = ofLineData_3_6;
        }
        PeakValueBean ofLineData_4_6 = (PeakValueBean) SPUtils.getObject(this, "6" + SPUtils.CUSTOMMODE + "4");
        if (ofLineData_4_6 != null) {
            ArrayData.custom_data4_6 = ofLineData_4_6;
        }

        PeakValueBean ofLineData_1_4 = (PeakValueBean) SPUtils.getObject(this, "4" + SPUtils.CUSTOMMODE + "1");
        if (ofLineData_1_4 != null) {
            ArrayData.custom_data1_4 = ofLineData_1_4;
        }
        PeakValueBean ofLineData_2_4 = (PeakValueBean) SPUtils.getObject(this, "4" + SPUtils.CUSTOMMODE + "2");
        if (ofLineData_2_4 != null) {
            ArrayData.custom_data2_4 = ofLineData_2_4;
        }
        PeakValueBean ofLineData_3_4 = (PeakValueBean) SPUtils.getObject(this, "4" + SPUtils.CUSTOMMODE + "3");
        if (ofLineData_3_4 != null) {
            ArrayData.custom_data3_4 = ofLineData_3_4;
        }
        PeakValueBean ofLineData_4_4 = (PeakValueBean) SPUtils.getObject(this, "4" + SPUtils.CUSTOMMODE + "4");
        if (ofLineData_4_4 != null) {
            ArrayData.custom_data4_4 = ofLineData_4_4;
        }
    }

    // tabs：1 只更新首页，2 只更新曲线页，其他 两者都更新
    public void initRoad(String ways, int tabs) {
        // An empty argument falls back to the saved ROAD preference, run through wayChange as in
        // initData.
        if (TextUtils.isEmpty(ways)) {
            ways = StringUtils.wayChange(SPUtils.getPreference(MyApplacation.getContext(), SPUtils.ROAD));
        }

        if (!TextUtils.isEmpty(ways)) {
            // If ways is still empty, road keeps its previous value, but the fragments are still
            // called and the preference is still written.
            road = Integer.valueOf(ways);
        }

        // The fragments receive ways exactly as it now stands, even if it is still empty, together
        // with the tab currently shown.
        if (tabs == 1) {
            homeFragment.setWays(ways, currentTabIndex);
        } else if (tabs == 2) {
            chartFragment.setWays(ways, currentTabIndex);
        }  else {
            homeFragment.setWays(ways, currentTabIndex);
            chartFragment.setWays(ways, currentTabIndex);
        }
        // Whatever ways was passed, even when it is null or empty, is persisted and becomes the
        // fallback for the next call.
        SPUtils.savePreference(this, SPUtils.ROAD, String.valueOf(ways));
    }

    @OnClick({R.id.title_ibtn_back,
            R.id.main_ll_1, R.id.main_ll_2, R.id.main_ll_3, R.id.tv_title_right})
    public void onViewClicked(View view) {
        // All bindings route here. The bottom rows set index and delegate to fragmentControl,
        // which ignores a tap on the tab already shown.
        switch (view.getId()) {
            case R.id.title_ibtn_back:
                // The back button only logs device info; it does not navigate.
                Log.d("deviceInfo", umengUtils.getDeviceInfo(this));
                break;
            case R.id.main_ll_1://首页
                index = 0;
                fragmentControl();
                break;
            case R.id.main_ll_2://曲线
                index = 1;
                fragmentControl();
                break;
            case R.id.main_ll_3://我的
                index = 2;
                fragmentControl();
                break;
            case R.id.tv_title_right:
                // The right title text is bound for clicks but takes no action here.
                break;
        }
    }

    public int getRoad() {
        return road;
    }

    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    /**
     * 切换Fragment并设置底部染色
     */
    public void fragmentControl() {
        // Precondition: index is 0, 1 or 2, the range of fragments.
        if (currentTabIndex != index) {
            // Order matters: removeBottomColor reads the old currentTabIndex and setBottomColor
            // reads the new index, so both must run before currentTabIndex is updated below. Going
            // from tab 0 to tab 2 un-highlights home, highlights me, hides homeFragment, adds
            // meFragment on first use and shows it.
            removeBottomColor();
            setBottomColor();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                fragmentTransaction.add(R.id.main_fl_content, fragments[index]);
            }
            // commitAllowingStateLoss lets the switch go through even after onSaveInstanceState,
            // which can happen for the delayed switch posted by onCutoverFragment. In that case
            // the change is lost if the state is later restored.
            fragmentTransaction.show(fragments[index]).commitAllowingStateLoss();
            currentTabIndex = index;
        }
    }

    /**
     * 设置底部染色
     */
    private void setBottomColor() {
        // Highlights the newly chosen tab with the selected icon and white text. Any index other
        // than 0 to 2 leaves all tabs unchanged.
        switch (index) {
            case 0://首页
                mainIv1.setImageResource(R.mipmap.house_1);
                mainTv1.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                mainIv2.setImageResource(R.mipmap.ekg_1);
                mainTv2.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                mainIv3.setImageResource(R.mipmap.fan_1);
                mainTv3.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * 去除底部染色
     */
    private void removeBottomColor() {
        // Restores the unselected icon and black text for the tab that is being left.
        switch (currentTabIndex) {
            case 0:
                mainIv1.setImageResource(R.mipmap.house);
                mainTv1.setTextColor(getResources().getColor(R.color.black));
                break;
            case 1:
                mainIv2.setImageResource(R.mipmap.ekg);
                mainTv2.setTextColor(getResources().getColor(R.color.black));
                break;
            case 2:
                mainIv3.setImageResource(R.mipmap.fan);
                mainTv3.setTextColor(getResources().getColor(R.color.black));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Double-press to exit: a press more than 2000 ms after the last hint shows the hint
            // again. With exitTime at 10000, a press at 11500 (1500 ms later) exits, while a press
            // at 12500 only shows the hint.
            if (System.currentTimeMillis() - exitTime > 2000) {
                showMessage(getResources().getString(R.string.press_once));
                exitTime = System.currentTimeMillis();
            } else {
                // Clears the whole back stack, then killProcess ends the process at once, so
                // lifecycle callbacks such as onDestroy do not get to run.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            // Consumes the back key in both cases; other keys go to the default handling.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(MessageEvent.onDatagramPacket event) {
        if (event != null) {
            StringBuffer stringBuffer = new StringBuffer();
            // Only the first getLength() bytes are hex-encoded, because the packet's data buffer
            // can be longer than its payload.
            stringBuffer.append(DateUtil.getDate()).
                    append(":  ").append("IP=>").append(event.getDatagramPacket().getAddress()).
                    append(" 端口=>").append(event.getDatagramPacket().getPort()).append("\n       接收 =====>").
                    append(UDPServer.bytesToHexString(event.getDatagramPacket().getData(), event.getDatagramPacket().getLength()));
            String msg = stringBuffer.toString();
            // The filter tests the whole composed line, date and address included, and leaves
            // packets matching either marker out of the log entirely.
            if (msg.contains(AgreementString.MANUAL_SYNCHRONIZATION) || msg.contains(AgreementString.MANUAL_CALIBRATION_CURRENT)) {
                return;
            } else {
                sb.append(stringBuffer.toString() + "\n\n");
            }

            switch (event.getCode()) {
                default:
                    break;
            }
        }
    }

    /**
     * 切换通道
     *
     * @param event 信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(MessageEvent.onSwitchWay event) {
        if (event != null && event.getCode() != null) {
            // tabs 0 falls into the else branch of initRoad, so both fragments update and the new
            // way is stored as the ROAD preference.
            initRoad(event.getCode(), 0);
        }
    }

    /**
     * 切换Fragment
     *
     * @param event 信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(MessageEvent.onCutoverFragment event) {
        if (event != null && event.getCode() != null) {
            // The Handler is created on the main thread (MAIN mode), so the runnable also runs
            // there, 1000 ms later. The tab switch happens then, not when the event is delivered.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The code must be 0, 1 or 2. A non-numeric code throws before index
                        // changes and is only printed. Switching to the home tab also starts
                        // homeFragment.searchDevice.
                        index = Integer.valueOf(event.getCode());
                        fragmentControl();
                        if (index == 0) {
                            if (homeFragment != null) {
                                homeFragment.searchDevice();
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            };
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * 处理通道颜色
     *
     * @param event 信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(MessageEvent.onChannelColor event) {
        if (event != null && event.getCode() != null) {
            // The same bean list and code go to both the home and chart fragments.
            homeFragment.setChannelColor(event.getSeekBarRelayoutBeanList(), event.getCode());
            chartFragment.setChannelColor(event.getSeekBarRelayoutBeanList(), event.getCode());
        }
    }

    /**
     * 设置设备名
     *
     * @param event 信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(MessageEvent.onDeviceName event) {
        if (event != null && event.getCode() != null) {
            // homeFragment is called directly, while the other two fragments are checked for null
            // first.
            homeFragment.setDeviceName(event.getCode(), event.getAddress());
            if (meFragment != null) {
                meFragment.setDevice(event.getCode(), event.getAddress());
            }
            if (chartFragment != null) {
                chartFragment.setDevice(event.getCode(), event.getAddress());
            }
        }
    }

    /**
     * 清空日志
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(MessageEvent.onSelectClearLog event) {
        // Starts a new empty log. Text already handed to an open LogActivity is a separate string
        // and is not affected.
        sb = new StringBuffer();
    }

    /**
     * 事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageContent(MessageEvent.onMessageContent event) {
        if (event != null) {
            // Switching on a String needs a non-null code. Only "send_messages" is handled; other
            // codes are ignored.
            switch (event.getCode()) {
                case "send_messages":
                    int portMessage = PublicStaticData.PORT;
                    String messageState = event.getMessageContent().getMessageText();
                    String ip = event.getMessageContent().getAutoIp();
                    // Routing by message: the search command goes only to PublicStaticData.IP.
                    // Messages starting with one of four group prefixes go to every address in
                    // current_ip_adapter. Everything else goes to an explicit ip or to the devices
                    // chosen in the auto-selection popup.
                    if (!TextUtils.isEmpty(messageState) && messageState.equals(AgreementString.SEARCH_DEVICE_TOP)) {
                        //智能取数据 只发到指定的IP

                        SendMessageThread sendMessageThread = new SendMessageThread(StringUtils.toBytes(messageState),
                                PublicStaticData.IP, portMessage);
                        // Each send runs on its own new thread so the network call stays off the
                        // main thread, and each target is logged separately through sendLog.
                        new Thread(sendMessageThread).start();
                        sendLog(messageState, PublicStaticData.IP, portMessage);
                    } else if (!TextUtils.isEmpty(messageState) && (messageState.startsWith(AgreementString.SET_COLOR)
                            || messageState.startsWith(AgreementString.MANUAL_TOP)
                            || messageState.startsWith(AgreementString.AUTOMATIC_TOP)
                            || messageState.startsWith(AgreementString.CLOSE_LAMP_TOP))) {
                        //某些指令需要群发

                        for (int i = 0; i < PublicStaticData.current_ip_adapter.size(); i++) {
                            SendMessageThread sendMessageThread = new SendMessageThread(StringUtils.toBytes(messageState),
                                    PublicStaticData.current_ip_adapter.get(i).getAddress(), portMessage);
                            new Thread(sendMessageThread).start();
                            sendLog(messageState, PublicStaticData.current_ip_adapter.get(i).getAddress(), portMessage);
                        }
                    } else {
                        // Non-empty messages without an isItMass prefix honour an explicit ip.
                        // Messages that match isItMass, and empty ones, ignore ip and go to every
                        // selected device.
                        if (!TextUtils.isEmpty(messageState) && !isItMass(messageState)) {
                            //不包含群发的判断.如果有指定的IP就发到指定的IP

                            if (!TextUtils.isEmpty(ip)) {
                                SendMessageThread sendMessageThread = new SendMessageThread(StringUtils.toBytes(messageState),
                                        ip, portMessage);
                                new Thread(sendMessageThread).start();
                                sendLog(messageState, ip, portMessage);
                            } else {
                                for (int i = 0; i < PublicStaticData.current_ip_adapter_auto.size(); i++) {
                                    SendMessageThread sendMessageThread = new SendMessageThread(StringUtils.toBytes(messageState),
                                            PublicStaticData.current_ip_adapter_auto.get(i).getAddress(), portMessage);
                                    new Thread(sendMessageThread).start();
                                    sendLog(messageState, PublicStaticData.current_ip_adapter_auto.get(i).getAddress(), portMessage);
                                }
                            }
                        } else {
                            //普通发送 只发往用户选中的设备里

                            for (int i = 0; i < PublicStaticData.current_ip_adapter_auto.size(); i++) {
                                SendMessageThread sendMessageThread = new SendMessageThread(StringUtils.toBytes(messageState),
                                        PublicStaticData.current_ip_adapter_auto.get(i).getAddress(), portMessage);
                                new Thread(sendMessageThread).start();
                                sendLog(messageState, PublicStaticData.current_ip_adapter_auto.get(i).getAddress(), portMessage);
                            }
                        }

                        // Runs after either branch above. With no selected devices the message
                        // also goes to PublicStaticData.IP, so a message with an explicit ip and
                        // an empty selection list is sent twice, once to each address.
                        if (PublicStaticData.current_ip_adapter_auto.size() == 0) {
                            SendMessageThread sendMessageThread = new SendMessageThread(StringUtils.toBytes(messageState),
                                    PublicStaticData.IP, portMessage);
                            new Thread(sendMessageThread).start();
                            sendLog(messageState, PublicStaticData.IP, portMessage);
                        }
                    }
                    break;
            }
        }
    }

    //申请权限
    private void requestPermission() {
        // There are three outcomes. If the permission is already granted, nothing happens. If it
        // was denied before, an explanation appears whose OK button requests it again with code 1.
        // If it was denied with don't-ask-again, it is requested directly with code 2.
        PermissionUtils.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {

            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                showExplainDialog(permission, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.requestPermission(MainActivity.this,
                                Manifest.permission.ACCESS_FINE_LOCATION, 1);
                    }
                });
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestPermission(MainActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION, 2);
            }
        });
    }


    private void showExplainDialog(String[] permissions, DialogInterface.OnClickListener onClickListener) {
        // Only a positive button is set, and the caller's listener decides what OK does.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.application_authority))
                .setMessage(getString(R.string.we_need_you_to_turn_on_location_permissions))
                .setPositiveButton(getString(R.string.ok), onClickListener)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Codes 1 and 2 match the requests in requestPermission and react the same way: a toast on
        // failure and nothing on success. Other codes are ignored.
        switch (requestCode) {
            case 1: {
                if (!PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    Toast.makeText(this, getString(R.string.location_permission_acquisition_failed), Toast.LENGTH_SHORT)
                            .show();
                }
                return;
            }
            case 2: {
                if (!PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    Toast.makeText(this, getString(R.string.location_permission_acquisition_failed),
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Counts calls to sendLog, which means one per target address, not one per message.
     */
    int logCount = 0;//发送日志的总数

    /**
     * Each entry records the date, target address, port and message text. It is written to logcat
     * and appended to sb with a blank line after it.
     */
    public void sendLog(String messageState, String address, int portMessage) {
        //发送的数据
        String entry = DateUtil.getDate() + ":  " + "IP => " + address + " 端口 => " + portMessage +
                "\n       发送 => " + messageState;
        logCount++;
        Log.d("MassageLog 发送消息：", entry);
        sb.append(entry + "\n\n");
    }

    /**
     * Tests the command prefix of the message, four or six characters long.
     */
    public boolean isItMass(String messageState) {
        // Returns true when the message starts with any listed prefix; one of them is a literal
        // rather than an AgreementString constant. onMessageContent uses the result to decide
        // whether an explicit ip is ignored.
        if (messageState.startsWith(AgreementString.AUTOMATIC_TOP)
                || messageState.startsWith(AgreementString.SET_CALIBRATION_TIME)
                || messageState.startsWith(AgreementString.SET_FANTEMPERATURE)
                || messageState.startsWith(AgreementString.SET_WORKING_TEMPERATURE)
                || messageState.startsWith(AgreementString.SET_OFFLAMPTEMPERATURE)
                || messageState.startsWith("fa1a1a")
                || messageState.startsWith(AgreementString.SET_SEND_LANGUAGE)
                || messageState.startsWith(AgreementString.SET_MOONLIGHT_VALUE)
                ) {
            return true;
        }
        return false;
    }

    //打开选择自动设备弹窗
    public void popupIsShow() {
        // Toggles the device-selection popup, so a second call closes it.
        if (selectAutoPopupWindow.getPopupIsShow()) {
            selectAutoPopupWindow.setDestroyPopup();
        } else {
            selectAutoPopupWindow.showPopupWindowUtils(this, getWindow().getDecorView());
        }
    }

    //监听自动设备点击弹窗事件
    public void initAutoPop() {
        // The popup is created once and reused by popupIsShow.
        selectAutoPopupWindow = new SelectAutoPopupWindow();
        selectAutoPopupWindow.setData();
        selectAutoPopupWindow.setOnClickItemTypeListener(new SelectAutoPopupWindow.OnClickItemTypeListener() {
            @Override
            public void onClickOk(List<DatagramPacketEntity> datagramPacketList) {
                // Rebuilds the list of selected devices that onMessageContent sends to. It is
                // cleared first, then each entry with isSelect set is added unless
                // ListUtils.listContains finds it already there.
                PublicStaticData.current_ip_adapter_auto.clear();
                for (int i = 0; i < datagramPacketList.size(); i++) {
                    if (datagramPacketList.get(i).isSelect) {
                        if (!ListUtils.listContains(PublicStaticData.current_ip_adapter_auto, datagramPacketList.get(i))) {
                            PublicStaticData.current_ip_adapter_auto.add(datagramPacketList.get(i));
                        }
                    }
                }
                if (MainActivity.this.homeFragment != null) {
                    // The home fragment receives the full list, unselected entries included.
                    MainActivity.this.homeFragment.setAutoD(datagramPacketList);
                }
                // Other subscribers learn of the new selection through this event.
                EventBus.getDefault().post(new MessageEvent.onSelectDeviceIp("select_setting_messages"));
            }

            @Override
            public void onClickCancel() {
            }
        });
    }
}
