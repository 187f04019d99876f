/*
 * Shows a running log of received UDP packets. onCreate seeds the text with the log passed in the
 * launching intent and registers on the event bus. Each onDatagramPacket event then appends a
 * timestamped line with the sender address, port and payload hex. The clear button empties the
 * view and posts onSelectClearLog for other subscribers.
 */
package com.LanmeZo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.LanmeZo.R;
import com.LanmeZo.base.MyBaseActivity;
import com.LanmeZo.udpsocket.UDPServer;
import com.LanmeZo.utils.AgreementString;
import com.LanmeZo.utils.DateUtil;
import com.LanmeZo.utils.eventbus.EventBusUtil;
import com.LanmeZo.utils.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息收发记录
 */
public class LogActivity extends MyBaseActivity {


    @Bind(R.id.title_tv_title)
    TextView titleTvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.logTv)
    TextView logTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        ButterKnife.bind(this);
        // Registered here so received packets keep appending while this screen exists; onDestroy
        // unregisters.
        EventBusUtil.register(this);
        titleTvTitle.setText("发送记录");
        tvTitleRight.setText("清空日志");
        // If the intent carries no log extra, getStringExtra returns null and the concatenation
        // below shows the text null.
        String log = getIntent().getStringExtra("log");
        logTv.setText("消息收发记录：\n" + log);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }


    @OnClick({R.id.title_ibtn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_ibtn_back:
                finish();
                break;
            case R.id.tv_title_right:
                logTv.setText("消息收发记录：\n");
                EventBus.getDefault().post(new MessageEvent.onSelectClearLog());
                break;
        }
    }

    /**
     * Delivered on the main thread, so the TextView can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(MessageEvent.onDatagramPacket messageEvent) {
        if (null != messageEvent) {
            // Only the first getLength() bytes are converted, because the packet's data buffer can
            // be larger than what was received.
            String log = DateUtil.getDate() + ":  IP=>" + messageEvent.getDatagramPacket().getAddress()
                    + " 端口=>" + messageEvent.getDatagramPacket().getPort() + "\n       接收 =====>" +
                    UDPServer.bytesToHexString(messageEvent.getDatagramPacket().getData(),
                            messageEvent.getDatagramPacket().getLength());
            // The filter tests the whole assembled line, date and address included, and drops a
            // matching packet without appending it.
            if (log.contains(AgreementString.MANUAL_SYNCHRONIZATION)) {
                return;
            }
            if (log.contains(AgreementString.MANUAL_CALIBRATION_CURRENT)) {
                return;
            }
            // Text keeps growing, and each entry is followed by a blank line.
            logTv.setText(logTv.getText() + log + "\n\n");
        }
    }
}
