/*
 * Turns numeric command codes into protocol strings and posts each as a "send_messages"
 * MessageEvent.onMessageContent on the default EventBus; whichever subscriber handles that event
 * does the actual sending. One lazily created instance is shared, and the variable parts of
 * messages sit in its public fields. Callers fill the matching fields first and then call
 * sendData, because each builder reads them at the moment it runs. Commands without variable parts
 * post constant strings.
 */
package com.LanmeZo.manager;

import com.LanmeZo.utils.AgreementString;
import com.LanmeZo.utils.DateUtil;
import com.LanmeZo.utils.StringUtils;
import com.LanmeZo.utils.eventbus.MessageEvent;
import com.LanmeZo.utils.eventbus.eventbusentity.MessageContent;

import org.greenrobot.eventbus.EventBus;

public class SendDataManager {


    /**
     * Created on the first getInstance call; every caller then shares the same fields.
     */
    private static SendDataManager sendDataManager;
    /**
     * The whole message for type 10, posted unchanged with no prefix or padding added.
     */
    public String data="";
    /**
     * This field and those below are put into the message text exactly as given, with no
     * formatting or length check here. Callers must supply each one already in the form and width
     * the message needs.
     */
    public String timeDifference="";
    public String language="";
    public String moonlightWhite="";
    public String moonlightBlue="";
    /**
     * The size, name and fill fields are joined in that order after SET_DEVICE_NAME; no padding is
     * added here, so deviceZero must supply any fill.
     */
    public String deviceNameSize = "";
    public String deviceName = "";
    public String deviceZero = "";
    public String sunriseTime="";
    public String sunsetTime="";
    public String highest="";

    public static SendDataManager getInstance() {
        if (sendDataManager == null) {
            sendDataManager = new SendDataManager();
        }
        return sendDataManager;
    }

    /**
     * 发送数据
     *
     * @param type 数据类型
     *             0.时间
     *             1.同步状态
     *             2.手动设置颜色
     *             3.搜索设备
     *             4.手动模式
     *             5.关灯
     *             6.自动模式
     *             7.获取闭合路数
     *             8.快速预览
     *             9.准备接受自动模式数据
     *             10.自动模式数据
     *             11.时间差
     *             12.语言设置
     *             13.月光设置
     *             14.名称修改
     *             15.升级
     *             16.设置主设备
     *             17.设置从设备
     *             18.日出时间
     *             19.日落时间
     *             20.最高时间
     */
    public void sendData(int type) {
        // Any type not listed, such as a negative number or one above 20, posts nothing.
        switch (type) {
            case 0:
                sendTime();
                break;
            case 1:
                synchronizationStatus();
                break;
            case 2:
                setColorManually();
                break;
            case 3:
                searchDevice();
                break;
            case 4:
                manualMode();
                break;
            case 5:
                turnOffTheLights();
                break;
            case 6:
                automaticMode();
                break;
            case 7:
                getAutomaticData();
                break;
            case 8:
                quickPreview();
                break;
            case 9:
                readyToSendData();
                break;
            case 10:
                sendAutomaticData();
                break;
            case 11:
                adjustTheTimeDifference();
                break;
            case 12:
                languageSetting();
                break;
            case 13:
                setMoonlightValue();
                break;
            case 14:
                setDeviceName();
                break;
            case 15:
                setDeviceUpgrade();
                break;
            case 16:
                setDeviceZhu();
                break;
            case 17:
                setDeviceCong();
                break;
            case 18:
                setSunriseTime();
                break;
            case 19:
                setSunsetTime();
                break;
            case 20:
                setHighest();
                break;
        }
    }


    /**
     * 设置时间
     */
    public void sendTime() {
        String hour = StringUtils.supplement(DateUtil.getDateHour());
        String minute = StringUtils.supplement(DateUtil.getDateMinute());
        // Sends nothing if StringUtils.supplement returns null for the hour or the minute.
        if (hour == null || minute == null) {
            return;
        }
        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
                new MessageContent(AgreementString.SET_CALIBRATION_TIME + hour + minute + "0000000000000000")));
    }

    /**
     * 同步状态
     */
    public void synchronizationStatus() {
        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
                new MessageContent("fa0100000000000000000000")));
    }

    /**
     * Channel and value read by setColorManually at send time; set them with setPositionAnProgress
     * before calling sendData(2).
     */
    public int position;
    public int progress;

    public void setPositionAnProgress(int position, int progress) {
        this.position = position;
        this.progress = progress;
    }

    /**
     * 设置手动颜色
     */
    public void setColorManually() {
        // The channel is built from the decimal text of position, while progress goes through
        // decimalToHex first. Position 10 therefore enters as "10" and is not converted.
        String channel = StringUtils.supplement(String.valueOf(position));
        String value = StringUtils.supplement(StringUtils.decimalToHex(progress));
        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
                new MessageContent(AgreementString.SET_COLOR + channel + value + AgreementString.SET_COLOR_AFTER)));
    }

    /**
     * 搜索设备
     */
    public void searchDevice() {
        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
                new MessageContent(AgreementString.SEARCH_DEVICE_TOP)));
    }

    /**
     * 手动模式
     */
    public void manualMode() {
        // Constant content with no fields, sent the same way on every call; the other fixed
        // commands below work the same way.
        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
                new MessageContent("fa0700000000000000000000")));
    }

    /**
     * 关灯
     */
    public void turnOffTheLights() {
        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
                new MessageContent("fa0800000000000000000000")));
    }

    /**
     * 自动模式
     */
    public void automaticMode() {
        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
                new MessageContent("fa0600000000000000000000")));
    }

    /**
     * 获取闭合路数
     */
    public void getAutomaticData() {
        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
                new MessageContent("fa1000000000000000000000")));
    }

    /**
     * 快速预览
     */
    public void quickPreview() {
        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
                new MessageContent("faa1a1000000000000000000")));
    }

    /**
     * 准备接受自动模式数据
     */
    public void readyToSendData() {
        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
                new MessageContent("fa1100000000000000000000")));
    }

    /**
     * 自动模式拼接数据
     */
    public void sendAutomaticData() {

        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
                new MessageContent(data)));
    }

    /**
     * 闭合时间校准
     */
    public void adjustTheTimeDifference() {
        // The timeDifference text sits between the fixed prefix and a 16-zero tail.
        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
                new MessageContent("fa1a1a" + timeDifference + "0000000000000000")));
    }

    /**
     * 语言设置
     */
    public void languageSetting() {
        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
                new MessageContent(AgreementString.SET_SEND_LANGUAGE + language + "0000000000000000")));
    }

    /**
     * 月光设置
     */
    public void setMoonlightValue() {
        // White comes before blue, and the zero tail is two characters shorter than in
        // languageSetting.
        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
                new MessageContent(AgreementString.SET_MOONLIGHT_VALUE + moonlightWhite + moonlightBlue + "00000000000000")));
    }

    /**
     * 名称修改
     */
    public void setDeviceName() {
        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
                new MessageContent(AgreementString.SET_DEVICE_NAME + deviceNameSize + deviceName + deviceZero)));
    }

    /**
     * 升级
     */
    public void setDeviceUpgrade() {
        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
                new MessageContent("fa0f01000000000000000000")));

    }

    /**
     * 设置主设备
     */
    public void setDeviceZhu() {
        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
                new MessageContent("fa0b000000000000000000")));
    }

    /**
     * 设置从设备
     */
    public void setDeviceCong() {
        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
                new MessageContent("fa0c000000000000000000")));
    }

    /**
     * 设置日出时间
     */
    public void setSunriseTime() {

        // Sunrise, sunset and highest use the same pattern: a four-character prefix, the field,
        // then 18 zeros.
        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
                new MessageContent("fa1d" + sunriseTime + "000000000000000000")));
    }

    /**
     * 设置日落时间
     */
    public void setSunsetTime() {
        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
                new MessageContent("fa1e" + sunsetTime + "000000000000000000")));
    }

    /**
     * 设置最高时间
     */
    public void setHighest() {
        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
                new MessageContent("fa1f" + highest + "000000000000000000")));
    }
}
