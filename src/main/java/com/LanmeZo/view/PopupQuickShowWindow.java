/*
 * Shows a popup almost the full screen width that holds a seek-bar list run by a SeekBarManager,
 * and counts preview updates in a label. showPopupWindowUtils creates a new manager with empty
 * slide callbacks, binds it to the inflated list container and to MainActivity.road, then shows
 * the popup and dims the window. Each setQuicklyTv call passes a preview table to the manager and
 * shows the counter before incrementing it. Because the manager is only created in
 * showPopupWindowUtils, setQuicklyTv must not be called before it. Tapping the quicklyArl area or
 * outside the popup dismisses it, and the dismiss listener clears the field and restores opacity.
 */
package com.LanmeZo.view;

import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.LanmeZo.MainActivity;
import com.LanmeZo.R;
import com.LanmeZo.base.SetListBean;
import com.LanmeZo.listener.OnSlideNumericalValue;
import com.LanmeZo.manager.SeekBarManager;
import com.LanmeZo.utils.PublicStaticData;
import com.LanmeZo.utils.StringUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出菜单
 */
public class PopupQuickShowWindow {

    private static PopupWindowUtils instance;
    private List<SetListBean> list = new ArrayList<>(); // 选项的列表
    private OnClickItemTypeListener onClickItemTypeListener = null; // 菜单项的单击事件监听器

    private PopupWindow popupWindow;

    public SeekBarManager seekBarManager;
    private MainActivity context;
    /**
     * Counts setQuicklyTv calls. This class never resets it on show or dismiss, so a second
     * preview carries on from where the first stopped.
     */
    public int quick = 0;//快速预览时间

    private TextView quicklyTv;

    public PopupQuickShowWindow(MainActivity contexts) {
        this.context = contexts;
    }

    /**
     * 弹出菜单列表项单击事件接口
     *
     */
    public interface OnClickItemTypeListener {
        void onClickText(String type, int str);
    }

    /**
     * 设置当菜单列表项单击时的事件监听器
     *
     * @param onClickItemTypeListener 事件监听器
     */
    public void setOnClickItemTypeListener(OnClickItemTypeListener onClickItemTypeListener) {
        this.onClickItemTypeListener = onClickItemTypeListener;
    }

    /**
     * 活动要弹出菜单
     *
     */
    public void showPopupWindowUtils(View parentV) {
        // A new manager is created on every show and replaces the one from any earlier show.
        seekBarManager = new SeekBarManager();
        // Both callbacks are empty, so slider movements inside this preview are not reported
        // anywhere.
        seekBarManager.setOnSlideNumericalValue(new OnSlideNumericalValue() {
            @Override
            public void onStopNumericalValue(SeekBarRelayoutView seekBarRelayoutView, int progress) {

            }

            @Override
            public void onRangeNumericalValue(SeekBarRelayoutView seekBarRelayoutView, int progress) {

            }
        });
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_layout_quickly_show, null);

        AutoLinearLayout lampListViewll = view.findViewById(R.id.homeLampList);
        RelativeLayout homeMaskView = (RelativeLayout) view.findViewById(R.id.homeMaskView);
        quicklyTv = view.findViewById(R.id.quicklyTv);
        seekBarManager.setContext(context);
        seekBarManager.setSeekBarListView(lampListViewll);
        // The static road value is passed to the manager as a string.
        seekBarManager.setWays(String.valueOf(MainActivity.road));
        // Even with a null listener, this call marks the mask clickable, so taps on it are used up
        // instead of reaching the views beneath.
        homeMaskView.setOnClickListener(null);

        AutoRelativeLayout quicklyRl = view.findViewById(R.id.quicklyArl);
        quicklyRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping this area closes the preview the same way setDestroyPopup does from
                // outside.
                setDestroyPopup();
            }
        });
        // The width is fourteen fifteenths of PublicStaticData.width, for example 1008 for 1080,
        // and the height fills the parent.
        popupWindow = new PopupWindow(view, PublicStaticData.width * 14 / 15, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);//点击窗口外可关闭
        // 避免键盘覆盖
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 则当PopupWindow的View被隐藏的监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field makes getPopupIsShow false until the next show.
                popupWindow = null;
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1.0f;
                context.getWindow().setAttributes(lp);
            }
        });
        // 设置背景颜色透明
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);

        popupWindow.showAtLocation(parentV, Gravity.CENTER,0,0);
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Dims the activity to 0.4 alpha while the preview is up, and onDismiss sets it back to
        // 1.0.
        lp.alpha = 0.4f;
        context.getWindow().setAttributes(lp);
    }

    public void setQuicklyTv (String table)
    {
        // This runs before the null check, so it needs the manager created by
        // showPopupWindowUtils.
        seekBarManager.setLampDataPreview(table);
        if (quicklyTv != null)
        {
            // The counter is formatted with StringUtils.supplement and placed into the
            // preview_popup_time string. It is incremented after display, so the first call shows
            // 0.
            String content = StringUtils.supplement(quick + "");
            quicklyTv.setText(String.format(context.getString(R.string.preview_popup_time), content));
            quick++;
            Log.d("quicklyTv: ", table);
        }
    }

    /**
     * 查询弹框是否显示
     *
     * @return
     */
    public boolean getPopupIsShow ()
    {
        // Returns true only after a show and before the dismiss that follows it.
        if(popupWindow != null && popupWindow.isShowing())
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * 销毁弹框
     */
    public void setDestroyPopup ()
    {
        // Dismissing triggers onDismiss, which clears the field and undoes the dimming.
        if(popupWindow != null && popupWindow.isShowing())
        {
            popupWindow.dismiss();
        }
    }

}
