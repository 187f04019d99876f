/*
 * Shows a bottom sheet with a wheel picker for one of five choices: product model, time zone, app
 * language, or port (types 4 and 5). initData(popType) must run first: it fills the public list
 * and the title for that type and resets the index. showPopupWindowUtils inflates the sheet and
 * preselects a stored value that the caller sets in a public field or in PublicStaticData. It then
 * tracks wheel changes in position and positionStr, which OK reports to the listener. The host
 * Activity window is dimmed while the sheet is open and restored on dismiss.
 */
package com.LanmeZo.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.LanmeZo.R;
import com.LanmeZo.base.MyApplacation;
import com.LanmeZo.utils.PublicStaticData;

import java.util.ArrayList;
import java.util.List;

public class ProductModelPopupWindow {

    private static ProductModelPopupWindow instance;

    private PopupWindow popupWindow;
    private Context context;
    private int popType = 1;//1表示是产品型号选择,2表示是时区设置,3表示是应用语言,4和5表示是端口选择
    /**
     * Filled by initData; it is public, so callers can read the entries that match a reported
     * index.
     */
    public List<String> list = new ArrayList<>();
    private OnClickItemTypeListener onClickItemTypeListener = null;
    private WheelView wv;
    private String title = "";
    /**
     * Index that OK reports; set by preselection, then overwritten by each wheel selection.
     */
    private int position = 0;
    private String positionStr = "";
    /**
     * The caller sets these to the last chosen string; show matches them in list by exact equality
     * to preselect a row.
     */
    public String applicationPort = "";
    public String timeZoneSetting = "";
    public String applicationLanguage = "";

    public ProductModelPopupWindow(Context context) {
        this.context = context;
    }

    public void setOnClickItemTypeListener(OnClickItemTypeListener onClickItemTypeListener) {
        this.onClickItemTypeListener = onClickItemTypeListener;
    }

    /**
     * Reads list, title and popType as initData left them, so it must be called after initData.
     */
    public void showPopupWindowUtils(final Context context, View input) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View contentView = layoutInflater.inflate(R.layout.pop_layout_select_product, null);
        wv = (WheelView) contentView.findViewById(R.id.wheel_view_wv);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) contentView.findViewById(R.id.tv_ok);
        TextView tvAutoLiane = (TextView) contentView.findViewById(R.id.tvAutoLiane);
        tvAutoLiane.setText(title);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel notifies the listener before dismissing; the dismiss listener then
                // restores the window alpha.
                onClickItemTypeListener.onClickCancel();
                popupWindow.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK reports the latest index and text, whether they came from preselection or
                // from wheel scrolling.
                onClickItemTypeListener.onClickOk(position, positionStr);
                popupWindow.dismiss();
            }
        });
        wv.setOffset(2);
        wv.setItems(list);
        switch (popType) {
            case 1:
                // Type 1 preselects the device model kept in PublicStaticData; types 2–4 do the
                // same with their own saved fields.
                if (!TextUtils.isEmpty(PublicStaticData.deviceModelFinal)) {
                    position = list.indexOf(PublicStaticData.deviceModelFinal);
                    if (position >= 0) {
                        wv.setSeletion(position);
                        positionStr = list.get(position);
                    }

                } else {
                    // With no saved value the wheel opens on position as it stands: 0 right after
                    // initData, or the last picked index if shown again without initData.
                    if (list.size() > 0) {
                        wv.setSeletion(position);
                        positionStr = list.get(position);
                    }
                }
                break;
            case 2:

                if (!TextUtils.isEmpty(timeZoneSetting)) {
                    position = list.indexOf(timeZoneSetting);
                    if (position >= 0) {
                        wv.setSeletion(position);
                        positionStr = list.get(position);
                    }

                } else {
                    if (list.size() > 0) {
                        wv.setSeletion(position);
                        positionStr = list.get(position);
                    }
                }

                break;
            case 3:

                if (!TextUtils.isEmpty(applicationLanguage)) {
                    position = list.indexOf(applicationLanguage);
                    if (position >= 0) {
                        wv.setSeletion(position);
                        positionStr = list.get(position);
                    }

                } else {
                    if (list.size() > 0) {
                        wv.setSeletion(position);
                        positionStr = list.get(position);
                    }
                }

                break;
            case 4:
                if (!TextUtils.isEmpty(applicationPort)) {
                    position = list.indexOf(applicationPort);
                    if (position >= 0) {
                        wv.setSeletion(position);
                        positionStr = list.get(position);
                    }
                } else {
                    if (list.size() > 0) {
                        wv.setSeletion(position);
                        positionStr = list.get(position);
                    }
                }
                break;
            case 5:
                // Nothing saved preselects this type: the wheel shows, and OK reports, position.
                wv.setSeletion(position);
                positionStr = list.get(position);
                break;
        }
        // A saved value absent from list makes indexOf return -1; e.g. an outdated time-zone
        // string falls back to row 0 and its text.
        if (position < 0) {
            position = 0;
            positionStr = list.get(position);
        }

        // Keeps the reported pair in step with the wheel, so OK sends what is visible rather than
        // the preselection.
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

            @Override
            public void onSelected(int selectedIndex, String item) {
                position = selectedIndex;
                positionStr = item;
            }
        });
        // The sheet spans the full width and a third of the stored screen height, e.g. 1920 gives
        // 640 px.
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, PublicStaticData.height * 1 / 3);
        // 设置焦点为可点击
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // 监听弹框消失的回调
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Nulling here is what getPopupIsShow tests; the casts require the context passed
                // to show to be an Activity.
                popupWindow = null;
                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(params);
            }
        });

        // 设置弹框的背景
        Resources res = context.getResources();
        Drawable bg = new ColorDrawable(res.getColor(android.R.color.transparent));
        popupWindow.setBackgroundDrawable(bg);
        // 显示弹框
        popupWindow.showAtLocation(input, Gravity.BOTTOM, 0, 0);
        // Dims the host window to 40% until dismissal resets it to 1.0.
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.4f;
        ((Activity) context).getWindow().setAttributes(params);
    }

    /**
     * Has no effect before the first show, because the wheel only exists once show has inflated
     * it.
     */
    public void setSeletion(int index) {
        if (wv != null) {
            wv.setSeletion(index);
        }
    }

    /**
     * Returns true from show until the dismiss listener clears the reference, without checking
     * isShowing.
     */
    public boolean getPopupIsShow() {
        boolean isShow;
        if (popupWindow != null) {
            isShow = true;
        } else {
            isShow = false;
        }

        return isShow;
    }

    public void setDestroyPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Call before each show to load the entries and title of that type; an unknown type leaves the
     * list empty and the title unchanged.
     */
    public void initData(int popType) {
        list.clear();
        // A position in the previous list may lie beyond the new one.
        position = 0;
        this.popType = popType;
        switch (popType) {
            case 1:
                list.add(MyApplacation.getContext().getString(R.string.passage_10_product));
                list.add(MyApplacation.getContext().getString(R.string.passage_8_product));
                list.add(MyApplacation.getContext().getString(R.string.passage_6_product));
                list.add(MyApplacation.getContext().getString(R.string.passage_4_product));
                title = context.getString(R.string.product_model_selection);
                break;
            case 2:
                list.add(context.getString(R.string.customize));
                list.add(context.getString(R.string.United_Kingdom));
                list.add(context.getString(R.string.Germany_Egypt));
                list.add(context.getString(R.string.Kuwait_Saudi_Arabia_Qatar_Bahrain));
                list.add(context.getString(R.string.Moscow));
                list.add(context.getString(R.string.India));
                list.add(context.getString(R.string.Bangladesh));
                list.add(context.getString(R.string.Vietnam));
                list.add(context.getString(R.string.Singapore));
                list.add(context.getString(R.string.China));
                list.add(context.getString(R.string.Japan));
                list.add(context.getString(R.string.Australia));
                list.add(context.getString(R.string.Guadalcanal));
                list.add(context.getString(R.string.New_Zealand));
                list.add(context.getString(R.string.Verdel_Islands));
                list.add(context.getString(R.string.Honolulu_USA));
                list.add(context.getString(R.string.Brazil));
                list.add(context.getString(R.string.Chile));
                list.add(context.getString(R.string.Mexico));
                list.add(context.getString(R.string.chicago_usa_1));
                list.add(context.getString(R.string.phoenix_arizona_u_s_1));
                list.add(context.getString(R.string.california_usa_1));
                list.add(context.getString(R.string.anchorage_alaska_united_states_1));
                list.add(context.getString(R.string.honolulu_usa_1));
                list.add(context.getString(R.string.samoa_1));
                title = context.getString(R.string.time_zone_setting);
                break;
            case 3:
                list.add(context.getString(R.string.chinese));
                list.add(context.getString(R.string.traditional_chinese));
                list.add(context.getString(R.string.english));
                title = context.getString(R.string.spoken_language);
                break;
            // Types 4 and 5 load the same two ports; they differ only in preselection, where type
            // 4 matches applicationPort and type 5 uses position.
            case 4:
                list.add(PublicStaticData.BindPort8080);
                list.add(PublicStaticData.BindPort10001);
                title = context.getString(R.string.port);
                break;
            case 5:
                list.add(PublicStaticData.BindPort8080);
                list.add(PublicStaticData.BindPort10001);
                title = context.getString(R.string.port);
                break;
        }
    }

    /**
     * The host receives Cancel with no data, or OK with the wheel index and its text from list.
     */
    public interface OnClickItemTypeListener {
        public void onClickCancel();

        public void onClickOk(int position, String positionStr);
    }
}
