/*
 * Settings screen that shows and changes the device model, time zone, language, port and IP, and
 * starts device upgrades. onCreateView binds the views, registers for bus events, creates the send
 * manager and loading dialog, and then lets listener fill the labels from saved preferences and
 * build the popups. Each popup's confirm callback saves the choice, updates a label and, for time
 * zone and language, sets a field on SendDataManager before sending a numbered command. startUp
 * runs a background poll whose ticks reach the main-thread handler, and bus events refresh the
 * device IP labels and the model text.
 */
package com.LanmeZo.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.LanmeZo.MainActivity;
import com.LanmeZo.R;
import com.LanmeZo.activity.setting.adddevice.AddDeviceActivity;
import com.LanmeZo.activity.setting.devicesetting.CustomColorsActivity;
import com.LanmeZo.activity.setting.devicesetting.DeviceSettingActivity;
import com.LanmeZo.base.MyApplacation;
import com.LanmeZo.base.MyBaseFragment;
import com.LanmeZo.manager.SendDataManager;
import com.LanmeZo.utils.LoadingDialog;
import com.LanmeZo.utils.PublicStaticData;
import com.LanmeZo.utils.SPUtils;
import com.LanmeZo.utils.StringUtils;
import com.LanmeZo.utils.ToastUtils;
import com.LanmeZo.utils.eventbus.EventBusUtil;
import com.LanmeZo.utils.eventbus.MessageEvent;
import com.LanmeZo.utils.language.LanguageType;
import com.LanmeZo.utils.language.LanguageUtil;
import com.LanmeZo.view.LampPopupWindow;
import com.LanmeZo.view.ProductModelPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bound fields stay package-visible because the generated binder writes them directly.
 */
public class MeNewFragment extends MyBaseFragment {


    @Bind(R.id.title_tv_title)
    TextView titleTvTitle;
    @Bind(R.id.equipmentManagementTv)
    TextView equipmentManagementTv;
    @Bind(R.id.modelTv)
    TextView modelTv;

    @Bind(R.id.program_update_zhu_tv)
    TextView program_update_zhu_tv;
    @Bind(R.id.program_update_cong_tv)
    TextView program_update_cong_tv;

    @Bind(R.id.customChannelColorsTv)
    TextView customChannelColorsTv;
    @Bind(R.id.productModelSelectionTv)
    TextView productModelSelectionTv;
    @Bind(R.id.timeZoneSettingTv)
    TextView timeZoneSettingTv;
    @Bind(R.id.spokenLanguageTv)
    TextView spokenLanguageTv;
    @Bind(R.id.spokenPortTv)
    TextView spokenPortTv;
    @Bind(R.id.spokenIpTv)
    TextView spokenIpTv;

    /**
     * This row is both bound and clickable; tapping it starts the upgrade poll.
     */
    @Bind(R.id.program_update_ll)
    LinearLayout program_update_ll;

    /**
     * Each wheel popup is built once in listener and then toggled by its row: a tap opens it, and
     * a second tap while it shows closes it.
     */
    private ProductModelPopupWindow productModelPopupWindow;
    private ProductModelPopupWindow timeDifferencePopupWindow;
    private ProductModelPopupWindow spokenPortPopupWindow;
    private ProductModelPopupWindow spokenLanguagePopupWindow;
    /**
     * Manual number entry for the time zone, opened from the first row of the time-zone wheel.
     */
    private LampPopupWindow lampPopupWindow;
    private LampPopupWindow lampPopupIpWindow;
    private LoadingDialog loadingDialog = null;
    /**
     * Shared singleton; callers fill its command fields, such as language or timeDifference,
     * before calling sendData with a command number.
     */
    public  SendDataManager sendDataManager;
    /**
     * Static, so it is shared by every instance and by the poll thread; both the handler and the
     * poll loop reset it to false after reporting an upgrade start.
     */
    public static boolean isStartUp = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout root's layout_ attributes have nothing to resolve
        // against.
        View view = inflater.inflate(R.layout.fragment_new_me, null);
        ButterKnife.bind(this, view);
        EventBusUtil.register(this);
        // Binding must come first, because listener writes into the bound TextViews right away.
        initView();
        listener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once unbound, the view fields are null; onDatagramPacket checks modelTv for that case.
        ButterKnife.unbind(this);
        EventBusUtil.unregister(this);
    }

    private void initView(){
        sendDataManager = SendDataManager.getInstance();
        // The dialog needs an activity context, so it is built here rather than in a field
        // initializer.
        loadingDialog = new LoadingDialog(getActivity(), R.style.DialogTheme,R.layout.loading_dialog);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that come after the fragment has left its activity are dropped.
            if (msg.what == 1 && isAdded()) {
              // arg1 is the poll tick index from 0 to 3. Ticks 0, 1 and 2 resend command 15, at 0
              // s, 2 s and 4 s. Tick 3, at 6 s, is reached only if no start was seen, so it
              // reports no response.
              if (msg.arg1 == 3){
                  ToastUtils.showMessage(getString(R.string.device_not_responding));
                  loadingDialog.dismiss();
              }else {
                  // If the flag turned true between ticks, this branch reports the start and
                  // clears the flag, so the poll thread finds it false again.
                  if (!isStartUp) {
                      sendDataManager.sendData(15);
                  }else {
                      ToastUtils.showMessage(getString(R.string.device_starts_upgrade));
                      loadingDialog.dismiss();
                      isStartUp = false;
                  }
              }
            }
        }
    };

    private void listener() {
        // setDevice ignores its arguments and shows the first auto-found device.
        setDevice("","");//反显

        // Keys to getOfflineData: 1 is the port, 2 the time-zone label, 3 the language label.
        spokenPortTv.setText(getOfflineData(1));
        productModelSelectionTv.setText(PublicStaticData.deviceModelFinal);
        timeZoneSettingTv.setText(getOfflineData(2));
        spokenLanguageTv.setText(getOfflineData(3));

        /**
         * 类型 选择
         */
        productModelPopupWindow = new ProductModelPopupWindow(getContext());
        productModelPopupWindow.initData(1);
        String road = SPUtils.getPreference(MyApplacation.getContext(), SPUtils.ROAD);
        if (!TextUtils.isEmpty(road)){
            // The saved road string preselects a wheel row; whatever wayChange returns must parse
            // as an int, or parseInt throws.
            productModelPopupWindow.setSeletion(Integer.parseInt(StringUtils.wayChange(road)));
        }
        productModelPopupWindow.setOnClickItemTypeListener(new ProductModelPopupWindow.OnClickItemTypeListener() {
            @Override
            public void onClickOk(int seletion,String modelString) {
                // The branches are tried in order, so the bare model names always land in the
                // first. The net mapping is: the 6-channel product name gives 2, the 4-channel
                // name gives 3, and every other string gives 1.
                int road = 1;
                if (modelString.equals("R80_G5")
                        || modelString.equals("R60_G5")
                        || modelString.equals("R80")
                        || modelString.equals("R60")
                        || modelString.equals("LC08")
                        || modelString.equals(getContext().getString(R.string.passage_8_product))
                        || modelString.equals(getContext().getString(R.string.passage_10_product))){
                    road = 1;
                }else if(modelString.equals("R80_G5")
                        || modelString.equals("R60_G5")
                        || modelString.equals("R80")
                        || modelString.equals(getContext().getString(R.string.passage_6_product))){
                    road = 2;
                }else if (modelString.equals("R80_G5")
                        || modelString.equals("R60_G5")
                        || modelString.equals(getContext().getString(R.string.passage_4_product))){
                    road = 3;
                }else {
                    road = 1;
                }

                PublicStaticData.deviceModelFinal = modelString;
                // The road number goes to bus subscribers as a string, and then the label and the
                // saved model follow.
                EventBus.getDefault().post(new MessageEvent.onSwitchWay(String.valueOf(road)));
                productModelSelectionTv.setText(PublicStaticData.deviceModelFinal);
                SPUtils.savePreference(getContext(), SPUtils.DEVICEMODEL, String.valueOf(modelString));
            }

            @Override
            public void onClickCancel() {
            }
        });
        /**
         * 时区 选择
         */
        timeDifferencePopupWindow = new ProductModelPopupWindow(getContext());
        timeDifferencePopupWindow.initData(2);
        // The popup is given the saved label so it can mark the current entry.
        timeDifferencePopupWindow.timeZoneSetting = getOfflineData(2);
        timeDifferencePopupWindow.setOnClickItemTypeListener(new ProductModelPopupWindow.OnClickItemTypeListener() {
            @Override
            public void onClickOk(int key,String name) {
                // Key 0 is the wheel's first row, which opens manual entry instead of sending. Any
                // other key goes straight to setTimeZone, which sends key minus 1; for example,
                // key 9 sends the hex of 8.
                if (key == 0){
                    if (lampPopupWindow.getPopupIsShow()) {
                        lampPopupWindow.setDestroyPopup();
                    } else {
                        lampPopupWindow.showPopupWindowUtils(getActivity(), getActivity().getWindow().getDecorView(), getContext().getResources().getString(R.string.please_enter_the_number));
                    }
                }else {
                    setTimeZone(key,name);
                }
            }

            @Override
            public void onClickCancel() {
            }
        });

        /*端口*/
        spokenPortPopupWindow = new ProductModelPopupWindow(getContext());
        spokenPortPopupWindow.initData(4);
        spokenPortPopupWindow.applicationPort = getOfflineData(1);
        spokenPortPopupWindow.setOnClickItemTypeListener(new ProductModelPopupWindow.OnClickItemTypeListener() {
            @Override
            public void onClickOk(int key,String name) {
                // Key 0 gives port 8080 and key 1 gives 10001; any other key falls back to 8080.
                // Only the preference and label change here; no device command is sent.
                String prot = PublicStaticData.BindPort8080;
                switch (key){
                    case 0:
                        prot = PublicStaticData.BindPort8080;
                        break;
                    case 1:
                        prot = PublicStaticData.BindPort10001;
                        break;

                    default:
                        prot = PublicStaticData.BindPort8080;
                        break;
                }
                ToastUtils.showMessage(getString(R.string.modify_port));
                spokenPortPopupWindow.applicationPort = prot;
                spokenPortTv.setText(prot);
                SPUtils.savePreference(getContext(), SPUtils.BINDPORT, prot);
            }

            @Override
            public void onClickCancel() {
            }
        });

        /*语言*/
        spokenLanguagePopupWindow = new ProductModelPopupWindow(getContext());
        spokenLanguagePopupWindow.initData(3);
        spokenLanguagePopupWindow.applicationLanguage = getOfflineData(3);
        spokenLanguagePopupWindow.setOnClickItemTypeListener(new ProductModelPopupWindow.OnClickItemTypeListener() {
            @Override
            public void onClickOk(int  key,String name) {
                String language;
                // Rows map as 0 to simplified Chinese, 1 to traditional Chinese and 2 to English;
                // any other key also gives English.
                switch (key) {
                    case 0:
                        language = LanguageType.CHINESE.getLanguage();
                        break;
                    case 1:
                        language = LanguageType.CHINESE_TW.getLanguage();
                        break;
                    case 2:
                        language = LanguageType.ENGLISH.getLanguage();
                        break;
                    default:
                        language = LanguageType.ENGLISH.getLanguage();
                        break;
                }
                changeLanguage(language);
                // Saved custom channel colours for the 8, 6 and 4 channel sets are dropped on
                // every language pick, even when the same language is picked again.
                SPUtils.removePreference(getActivity(), SPUtils.CUSTOMCHANNELCOLOR8);
                SPUtils.removePreference(getActivity(), SPUtils.CUSTOMCHANNELCOLOR6);
                SPUtils.removePreference(getActivity(), SPUtils.CUSTOMCHANNELCOLOR4);
                spokenLanguageTv.setText(name);
                spokenLanguagePopupWindow.applicationLanguage = name;
                // The shown name is saved so that getOfflineData(3) returns it on the next start.
                SPUtils.savePreference(getContext(), SPUtils.LANGUAGENAME, String.valueOf(name));
            }

            @Override
            public void onClickCancel() {
            }
        });

        lampPopupWindow = new LampPopupWindow();
        lampPopupWindow.setOnClickItemTypeListener(new LampPopupWindow.OnClickItemTypeListener() {
            @Override
            public void onClickok(String type, String content , View view) {
                int zoneIndex = 0;
                if (!TextUtils.isEmpty(content)){
                    // Empty input counts as zone 0; non-numeric text makes parseInt throw.
                    zoneIndex = Integer.parseInt(content);
                }

                // The hex text built from the raw entry is what gets shown and saved as the zone
                // label. The key passed on is one more than the value, like a wheel row, because
                // setTimeZone takes 1 from it. So entering 5 sends the hex of 5 to the device.
                String timeDifference = StringUtils.supplement(StringUtils.decimalToHex(zoneIndex));

                // A non-empty value outside 0 to 23 is rejected with a toast, provided the built
                // hex text is longer than one character. For example, 24 is rejected, while 5
                // passes and goes on as key 6.
                if (!TextUtils.isEmpty(content) && timeDifference.length() > 1 && ((Integer.parseInt(content) < 0 || Integer.parseInt(content) > 23) )){
                    ToastUtils.showMessage(getContext().getResources().getString(R.string.data_out_of_range));
                }else {

                    int decimal = 0;
                    if (TextUtils.isEmpty(content)){
                        decimal = 0;
                    }else {
                        decimal = Integer.parseInt(content);
                    }

                    setTimeZone(decimal + 1,timeDifference);

                }

            }

            @Override
            public void onClickCancel() {
            }
        });
        lampPopupIpWindow = new LampPopupWindow();
        lampPopupIpWindow.setOnClickItemTypeListener(new LampPopupWindow.OnClickItemTypeListener() {
            @Override
            public void onClickok(String type, String content, View view) {
                // The entered text becomes the shared static IP as is; nothing here saves it to
                // preferences.
                PublicStaticData.IP = content;
                spokenIpTv.setText(PublicStaticData.IP);
            }

            @Override
            public void onClickCancel() {
            }
        });

        // The title shows the version name held statically by MainActivity.
        setVersionNumber();
    }

    public void setVersionNumber(){
        titleTvTitle.setText(MainActivity.versionName);
    }

    private void changeLanguage(String language) {
        // Only below Android N is the app locale changed here; on N and later this method saves
        // the choice and sends it, without changing the locale.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            LanguageUtil.changeAppLanguage(MyApplacation.getContext(), language);
        }
        SPUtils.savePreference(getContext(), SPUtils.LANGUAGE, language);

        // The device gets 01 only for English; Chinese, traditional Chinese and any unmatched code
        // send 00. An unmatched code still shows the English toast.
        String mLanguage = "00";
        switch (language) {
            case "zh"://中文
                mLanguage = "00";
                ToastUtils.showMessage(getResources().getString(R.string.language_z));
                break;
            case "en"://英文
                mLanguage = "01";
                ToastUtils.showMessage(getResources().getString(R.string.language_e));
                break;
            case "zh_TW":
                mLanguage = "00";
                ToastUtils.showMessage(getResources().getString(R.string.language_zh_rtw));
                break;
            default:
                mLanguage = "00";
                ToastUtils.showMessage(getResources().getString(R.string.language_e));
                break;
        }

        // The manager carries the code to the send call through its language field, so the field
        // is set just before command 12.
        sendDataManager.language = mLanguage;
        sendDataManager.sendData(12);
    }

    @OnClick({R.id.addDeviceLl, R.id.program_update_ll, R.id.equipmentManagementLl, R.id.customChannelColorsLl, R.id.productModelSelectionLl, R.id.timeZoneSettingLl, R.id.spokenLanguageLl, R.id.spokenPortLl, R.id.spokenIpLl,R.id.program_update_zhu,R.id.program_update_cong})
    public void onViewClicked(View view) {
        // Each row either toggles its popup, opens another activity, or sends a command: 17
        // upgrades the host and 16 the slave, with no loading dialog or poll.
        switch (view.getId()) {
            case R.id.program_update_ll://启动
                startUp();
                break;
            case R.id.addDeviceLl://添加设备
                AddDeviceActivity.toActivity(getContext());
                break;
            case R.id.equipmentManagementLl://设备管理
                DeviceSettingActivity.toActivity(getContext());
                break;
            case R.id.customChannelColorsLl://自定义通道颜色
                CustomColorsActivity.toActivity(getContext());
                break;
            case R.id.productModelSelectionLl://型号选择

                if (productModelPopupWindow.getPopupIsShow()) {
                    productModelPopupWindow.setDestroyPopup();
                } else {
                    productModelPopupWindow.showPopupWindowUtils(getContext(), getActivity().getWindow().getDecorView());
                }
                break;
            case R.id.timeZoneSettingLl://时区设置
                if (timeDifferencePopupWindow.getPopupIsShow()) {
                    timeDifferencePopupWindow.setDestroyPopup();
                } else {
                    timeDifferencePopupWindow.showPopupWindowUtils(getContext(), getActivity().getWindow().getDecorView());
                }
                break;
            case R.id.spokenLanguageLl://语言
                if (spokenLanguagePopupWindow.getPopupIsShow()) {
                    spokenLanguagePopupWindow.setDestroyPopup();
                } else {
                    spokenLanguagePopupWindow.showPopupWindowUtils(getContext(), getActivity().getWindow().getDecorView());
                }
                break;

            case R.id.spokenPortLl://端口
                if (spokenPortPopupWindow.getPopupIsShow()) {
                    spokenPortPopupWindow.setDestroyPopup();
                } else {
                    spokenPortPopupWindow.showPopupWindowUtils(getContext(), getActivity().getWindow().getDecorView());
                }
                break;

            case R.id.spokenIpLl:
                if (lampPopupIpWindow.getPopupIsShow()) {
                    lampPopupIpWindow.setDestroyPopup();
                } else {
                    // Unlike the time-zone entry, the IP popup is also handed the IP label.
                    lampPopupIpWindow.showPopupWindowUtils(getActivity(), getActivity().getWindow().getDecorView(), getString(R.string.please_enter_ip_number), spokenIpTv);
                }
                break;
            case R.id.program_update_zhu://主机升级
                sendDataManager.sendData(17);
                break;
            case R.id.program_update_cong://从机升级
                sendDataManager.sendData(16);
                break;
        }


    }

    public void startUp(){
        // The dialog is shown on the calling thread before the poll thread starts; that thread
        // runs at most four ticks, 2 s apart.
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This loop runs on a background thread. The else branch shows a toast, dismisses
                // the dialog from that thread, not through the handler, and ends the poll.
                for (int i = 0; i < 4; i++) {
                    // A fresh Message is made on each tick, because a Message that is still queued
                    // cannot be sent again.
                    Message msg = new Message();
                    msg.arg1 = i;
                    msg.what = 1;
                    try {
                        if (!isStartUp) {
                            handler.sendMessage(msg);
                            // The sleep follows each send, so the flag is checked once at the
                            // start of every tick.
                            Thread.sleep(2000);
                        }else {
                            ToastUtils.showMessage(getString(R.string.device_starts_upgrade));
                            loadingDialog.dismiss();
                            isStartUp = false;
                            break;
                        }
                    } catch (InterruptedException e) {
                        // An interrupt skips the rest of that sleep, and the loop moves on to the
                        // next tick.
                        e.printStackTrace();
                    }
                }


            }
        }).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(final MessageEvent.onSelectDeviceIp msg) {
        if (msg != null) {
            String message = msg.getCode();
            // Only this code refreshes the IP labels; other codes on the same event type are
            // ignored.
            if ("select_setting_messages".equals(message)) {
                setDevice("","");//反显
            }
        }
    }

    /**
     * Received and ignored, so posting this event has no effect on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(final MessageEvent.onCycleDeviceIp msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(final MessageEvent.onDatagramPacket msg) {//接受返回数据指令
        if (msg != null) {
            String message = msg.getCode();
            if ("receive_messages".equals(message)) {
                String dataType = msg.getDatagramPacket().getDataType();
                String dataStr = msg.getDatagramPacket().getDataStr();
                // Only EF15 replies touch the model label, and nothing happens once the view has
                // been unbound. The two values that getIntDecompose takes from positions 8 and 9
                // are joined as text, so 1 and 2 show as 12, not 3.
                if ("EF15".equals(dataType) && modelTv != null) {
                    modelTv.setText(String.valueOf(StringUtils.getIntDecompose(dataStr, 8))
                            + String.valueOf(StringUtils.getIntDecompose(dataStr, 9)));
                }
            }
        }
    }



    /**
     * The ip and port parameters are not read. The first auto-found device's number fills all
     * three labels, and an empty list clears them.
     */
    public void setDevice(String ip, String port) {
        //反显，默认自动搜索
        if ( PublicStaticData.current_ip_adapter_auto.size() > 0) {
            equipmentManagementTv.setText(StringUtils.getIp(PublicStaticData.current_ip_adapter_auto.get(0).getNumber()));
            program_update_zhu_tv.setText(StringUtils.getIp(PublicStaticData.current_ip_adapter_auto.get(0).getNumber()));
            program_update_cong_tv.setText(StringUtils.getIp(PublicStaticData.current_ip_adapter_auto.get(0).getNumber()));
        } else {
            equipmentManagementTv.setText("");
            program_update_zhu_tv.setText("");
            program_update_cong_tv.setText("");
        }
    }

    /**
     * A missing preference gives an empty string, and so does any key other than 1, 2 or 3.
     */
    private String getOfflineData(int key){
        String str = "";
        switch (key){
            case  1:
                if (SPUtils.getPreference(MyApplacation.getContext(), SPUtils.BINDPORT) != null) {
                    str = SPUtils.getPreference(MyApplacation.getContext(), SPUtils.BINDPORT);
                } else {
                    str = "";
                }
                break;
            case  2:
                if (SPUtils.getPreference(MyApplacation.getContext(), SPUtils.TIMEZONESETTING) != null) {
                    str = SPUtils.getPreference(MyApplacation.getContext(), SPUtils.TIMEZONESETTING);
                } else {
                    str = "";
                }
                break;
            case 3:
                // For the language key, an empty saved value also counts as missing, so the label
                // is derived from the current system language; a code other than zh, en or zh_TW
                // yields an empty label.
                if (SPUtils.getPreference(MyApplacation.getContext(), SPUtils.LANGUAGENAME) != null && !"".equals(SPUtils.getPreference(MyApplacation.getContext(), SPUtils.LANGUAGENAME).toString())) {
                    str = SPUtils.getPreference(MyApplacation.getContext(), SPUtils.LANGUAGENAME);
                } else {
                    //第一次数据请求
                    String languageStr = LanguageUtil.getLanguage(getContext());
                    switch (languageStr) {
                        case "zh":
                            str = MyApplacation.getContext().getString(R.string.chinese);
                            break;
                        case "en":
                            str = MyApplacation.getContext().getString(R.string.english);
                            break;
                        case "zh_TW":
                            str = MyApplacation.getContext().getString(R.string.traditional_chinese);
                            break;
                        default:
                            str = "";
                            break;
                    }
                }
                break;

        }
        return str;
    }

    public void setTimeZone(int key,String name) {
        // Keys count wheel rows from 1, so one is subtracted first. For example, key 9 gives index
        // 8, whose hex text goes into timeDifference and is sent with command 11, while name is
        // only the label that is shown and saved.
        int zoneIndex = key - 1;
        //转十六进制
        String timeDifference = StringUtils.supplement(StringUtils.decimalToHex(zoneIndex));


        sendDataManager.timeDifference = timeDifference;
        sendDataManager.sendData(11);
        // The popup's marked entry is kept in step with the label, so reopening the wheel shows
        // the new choice.
        timeDifferencePopupWindow.timeZoneSetting = name;
        timeZoneSettingTv.setText(name);
        SPUtils.savePreference(getContext(), SPUtils.TIMEZONESETTING, String.valueOf(name));
    }

    /**
     * Returns an empty string for every key.
     */
    private String getModelString(int key) {
        String str = "";
        return str;
    }
}
