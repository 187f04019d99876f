/*
 * Shows and edits the device temperature settings through a popup and the app's message bus. When
 * the screen is created, it binds the views, registers for events, builds the shared popup and
 * calls sendData(1). A popup confirmation checks the entered number against a range for that
 * setting and posts a "send_messages" event. Incoming "receive_messages" packets are filtered by
 * sender and written into the six text views. The popup's type field links the two: onViewClicked
 * sets it, and onClickok branches on it.
 */
package com.LanmeZo.activity.temperature;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.LanmeZo.R;
import com.LanmeZo.activity.PrivacyPrivilegesActivity;
import com.LanmeZo.base.MyApplacation;
import com.LanmeZo.base.MyBaseActivity;
import com.LanmeZo.manager.SendDataManager;
import com.LanmeZo.utils.AgreementString;
import com.LanmeZo.utils.PublicStaticData;
import com.LanmeZo.utils.StringUtils;
import com.LanmeZo.utils.ToastUtils;
import com.LanmeZo.utils.eventbus.EventBusUtil;
import com.LanmeZo.utils.eventbus.MessageEvent;
import com.LanmeZo.utils.eventbus.eventbusentity.MessageContent;
import com.LanmeZo.view.LampPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemperatureControlActivity extends MyBaseActivity {

    @Bind(R.id.tv_temperature_1)
    TextView tvTemperature1;
    @Bind(R.id.tv_temperature_2)
    TextView tvTemperature2;
    @Bind(R.id.tv_temperature_3)
    TextView tvTemperature3;
    @Bind(R.id.tv_temperature_4)
    TextView tvTemperature4;
    @Bind(R.id.tv_temperature_5)
    TextView tvTemperature5;
    @Bind(R.id.tv_temperature_6)
    TextView tvTemperature6;
    @Bind(R.id.tv_privacy_privileges)
    TextView tv_privacy_privileges;

    /**
     * A single popup is reused for every setting. The type set just before it is shown decides
     * which branch handles the confirmed value.
     */
    private LampPopupWindow lampPopupWindow;
    private SendDataManager sendDataManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_temperature_control);
        // Binding comes before registering on the bus, so a packet event cannot arrive while the
        // text view fields are still null.
        ButterKnife.bind(this);
        EventBusUtil.register(this);
        sendDataManager = SendDataManager.getInstance();
        initView();
        // This runs after initView so that the popup listener and its optional startup message
        // exist before the call.
        sendDataManager.sendData(1);
    }

    private void initView() {
        lampPopupWindow = new LampPopupWindow();
        lampPopupWindow.setOnClickItemTypeListener(new LampPopupWindow.OnClickItemTypeListener() {
            @Override
            public void onClickok(String type, String content, View view) {
                // Empty input becomes 0. Any other text that is not an integer makes
                // Integer.parseInt throw before the switch is reached.
                int i = TextUtils.isEmpty(content) ? 0 : Integer.parseInt(content);
                String con = StringUtils.decimalToHex(i);
                con = StringUtils.supplement(con);
                switch (type) {
                    case "1":
                        // The range check runs only when input was given and the converted string
                        // is longer than one character. Empty input skips it and still sends the
                        // message built from 0. For example, "40" with type "1" is above 38, so a
                        // toast is shown and the method returns without posting, which leaves the
                        // popup open.
                        if (!TextUtils.isEmpty(content) && con.length() > 1) {
                            if (Integer.parseInt(content) > 38 || Integer.parseInt(content) < 25) {
                                ToastUtils.showMessage(MyApplacation.getContext().getResources().getString(R.string.data_out_of_range));
                                return;
                            }
                        }
                        // The payload is the setting prefix, then the converted value twice, then
                        // sixteen '0' characters. The send itself happens in whatever subscriber
                        // handles "send_messages".
                        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent(AgreementString.SET_FANTEMPERATURE + con + con + "0000000000000000")));
                        if (lampPopupWindow.getPopupIsShow()) {
                            lampPopupWindow.setDismiss();
                        }
                        break;
                    case "2":
                        if (!TextUtils.isEmpty(content) && con.length() > 1) {
                            if (Integer.parseInt(content) > 55 || Integer.parseInt(content) < 40) {
                                ToastUtils.showMessage(MyApplacation.getContext().getResources().getString(R.string.data_out_of_range));
                                return;
                            }
                        }
                        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent(AgreementString.SET_WORKING_TEMPERATURE + con + con + "0000000000000000")));
                        if (lampPopupWindow.getPopupIsShow()) {
                            lampPopupWindow.setDismiss();
                        }
                        break;
                    case "3":
                        if (!TextUtils.isEmpty(content) && con.length() > 1) {
                            if (Integer.parseInt(content) > 75 || Integer.parseInt(content) < 60) {
                                ToastUtils.showMessage(MyApplacation.getContext().getResources().getString(R.string.data_out_of_range));
                                return;
                            }
                        }
                        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent(AgreementString.SET_OFFLAMPTEMPERATURE + con + con + "0000000000000000")));
                        if (lampPopupWindow.getPopupIsShow()) {
                            lampPopupWindow.setDismiss();
                        }
                        break;
                    case "4":
                        // Unlike the temperature cases, this check does not depend on the length
                        // of the converted string, so any non-empty input outside 5..100 is
                        // rejected.
                        if (!TextUtils.isEmpty(content)) {
                            if (Integer.parseInt(content) > 100 || Integer.parseInt(content) < 5) {
                                ToastUtils.showMessage(MyApplacation.getContext().getResources().getString(R.string.data_out_of_range));
                                return;
                            }
                        }
                        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent(AgreementString.SET_FANSPEED + con + con + "0000000000000000")));
                        if (lampPopupWindow.getPopupIsShow()) {
                            lampPopupWindow.setDismiss();
                        }
                        break;
                    case "5":
                        if (!TextUtils.isEmpty(content) && con.length() > 1) {
                            if (Integer.parseInt(content) > 23 || Integer.parseInt(content) < 0) {
                                ToastUtils.showMessage(MyApplacation.getContext().getResources().getString(R.string.data_out_of_range));
                                return;
                            }
                        }
                        // This branch uses a literal prefix and adds the value only once. No view
                        // in this class sets type "5" or "6", so these branches run only if the
                        // popup gets those types elsewhere.
                        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa1a1a" + con + "0000000000000000")));
                        if (lampPopupWindow.getPopupIsShow()) {
                            lampPopupWindow.setDismiss();
                        }
                        break;
                    case "6":
                        if (!TextUtils.isEmpty(content) && con.length() > 1) {
                            if (Integer.parseInt(content) > 23 || Integer.parseInt(content) < 0) {
                                ToastUtils.showMessage(MyApplacation.getContext().getResources().getString(R.string.data_out_of_range));
                                return;
                            }
                        }

                        if (lampPopupWindow.getPopupIsShow()) {
                            lampPopupWindow.setDismiss();
                        }
                        break;
                }
            }

            @Override
            public void onClickCancel() {

            }
        });

        // The fixed message is posted only when at least one entry exists in the shared adapter
        // list. With an empty list, the screen relies on the earlier sendData(1) call alone.
        if(PublicStaticData.current_ip_adapter_auto.size()>0){
            EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa0100000000000000000000")));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views and removes the EventBus registration made in onCreate, so late
        // events do not reach a destroyed layout.
        ButterKnife.unbind(this);
        EventBusUtil.unregister(this);
    }

    /**
     * Four of the views set popup types: tv_temperature_2 through tv_temperature_5 map to types
     * "1" through "4". Tapping a view while the popup is showing closes it rather than switching
     * it to the new setting, even though the type has already been overwritten.
     */
    @OnClick({R.id.title_ibtn_back, R.id.tv_temperature_2, R.id.tv_temperature_3, R.id.tv_temperature_4, R.id.tv_temperature_5, R.id.tv_privacy_privileges})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_ibtn_back:
                finish();
                break;
            case R.id.tv_temperature_2:
                lampPopupWindow.setType("1");
                if (lampPopupWindow.getPopupIsShow()) {
                    lampPopupWindow.setDestroyPopup();
                } else {
                    lampPopupWindow.showPopupWindowUtils(this, getWindow().getDecorView(), MyApplacation.getContext().getResources().getString(R.string.fan_starting_temperature));
                }
                break;
            case R.id.tv_temperature_3:
                lampPopupWindow.setType("2");
                if (lampPopupWindow.getPopupIsShow()) {
                    lampPopupWindow.setDestroyPopup();
                } else {
                    lampPopupWindow.showPopupWindowUtils(this, getWindow().getDecorView(), MyApplacation.getContext().getResources().getString(R.string.work_range));
                }
                break;
            case R.id.tv_temperature_4:
                lampPopupWindow.setType("3");
                if (lampPopupWindow.getPopupIsShow()) {
                    lampPopupWindow.setDestroyPopup();
                } else {
                    lampPopupWindow.showPopupWindowUtils(this, getWindow().getDecorView(), MyApplacation.getContext().getResources().getString(R.string.turn_range));
                }
                break;
            case R.id.tv_temperature_5:
                lampPopupWindow.setType("4");
                if (lampPopupWindow.getPopupIsShow()) {
                    lampPopupWindow.setDestroyPopup();
                } else {
                    lampPopupWindow.showPopupWindowUtils(this, getWindow().getDecorView(), MyApplacation.getContext().getResources().getString(R.string.the_speed));
                }
                break;

            // The application context is used here. This is a plain Activity start, not a result
            // request.
            case R.id.tv_privacy_privileges:
                startActivity(new Intent(MyApplacation.getContext(), PrivacyPrivilegesActivity.class));
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the setText calls below can touch
     * views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(MessageEvent.onDatagramPacket event) {
        if (event == null) return;
        if (!"receive_messages".equals(event.getCode())) return;
        // A packet is accepted only if its address equals that of the first adapter entry. When
        // the list is empty, packets from any sender are accepted.
        if(PublicStaticData.current_ip_adapter_auto.size()>0){
            if (!(PublicStaticData.current_ip_adapter_auto.get(0).getAddress()).equals(event.getDatagramPacket().getAddress()))
                return;
        }


        switch (event.getDatagramPacket().getDataType()) {
            case AgreementString.MANUAL_SYNCHRONIZATION:
                String content = event.getDatagramPacket().getDataStr();
                // Null means the views have been unbound, so the update is dropped rather than
                // written to cleared fields.
                if(tvTemperature1==null)return;
                // The display order does not follow field order in the packet: the views show
                // fields 5, 9, 6, 7 and 10 in turn.
                tvTemperature1.setText(StringUtils.getIntDecompose(content, 5)+"");
                tvTemperature2.setText(StringUtils.getIntDecompose(content, 9)+"");
                tvTemperature3.setText(StringUtils.getIntDecompose(content, 6)+"");
                tvTemperature4.setText(StringUtils.getIntDecompose(content, 7)+"");
                tvTemperature5.setText(StringUtils.getIntDecompose(content, 10)+"");
                // Field 11 is divided by 2.53 and truncated to an int, so 253 shows as 100 and 128
                // shows as 50 (128 / 2.53 is about 50.59).
                tvTemperature6.setText(((int) (StringUtils.getIntDecompose(content, 11)/2.53))+"");
                break;
            case AgreementString.MANUAL_FANTEMPERATURE:
                // Each single-setting reply carries its value at field 3 and updates only the view
                // for that setting.
                tvTemperature2.setText(StringUtils.getIntDecompose(event.getDatagramPacket().getDataStr(), 3)+"");
                break;
            case AgreementString.MANUAL_WORKING_TEMPERATURE:
                tvTemperature3.setText(StringUtils.getIntDecompose(event.getDatagramPacket().getDataStr(), 3)+"");
                break;
            case AgreementString.MANUAL_OFFLAMPTEMPERATURE:
                tvTemperature4.setText(StringUtils.getIntDecompose(event.getDatagramPacket().getDataStr(), 3)+"");
                break;
            case AgreementString.MANUAL_FANSPEED:
                tvTemperature5.setText(StringUtils.getIntDecompose(event.getDatagramPacket().getDataStr(), 3)+"");
                break;
        }
    }


    /**
     * Launches the screen from any context. Nothing is passed in the intent, so the screen always
     * starts by requesting fresh data in onCreate.
     */
    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, TemperatureControlActivity.class));
    }
}
