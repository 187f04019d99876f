/*
 * Shows a drop-down list of colour entries under a reference view, dims the activity window while
 * it is open, and reports the tapped row to a listener together with a channel value chosen by the
 * caller. initData sets the list that rows are read from. Each call to showPopupWindowUtils builds
 * a new list view, adapter and PopupWindow. refreshData rewrites that same list in place and asks
 * the adapter to redraw. The dismiss listener clears the popupWindow field and restores full
 * opacity, and getPopupIsShow and setDestroyPopup depend on that cleared field. The context must
 * be an Activity, because it is cast to one to change the window alpha.
 */
package com.LanmeZo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.LanmeZo.R;
import com.LanmeZo.adapter.CommonAdapter;
import com.LanmeZo.adapter.CommonViewHolder;
import com.LanmeZo.entity.SeekBarRelayoutBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出菜单————自定义颜色列表
 */
public class CustomColorsWindow {
    private static CustomColorsWindow instance;

    /**
     * Row text is read from this list by index. initData can replace it and refreshData changes
     * its contents.
     */
    private List<SeekBarRelayoutBean> list = new ArrayList<>(); // 选项的列表
    private OnClickItemTypeListener onClickItemTypeListener = null; // 菜单项的单击事件监听器

    private ListViewAdaptWidth lv; // listView
    private CommonAdapter commonAdapter = null; // 适配器
    private Context context; // 上下文
    private PopupWindow popupWindow; // 弹出对象

    /**
     * The caller's list object is stored as-is, not copied, so a later refreshData also clears and
     * refills the caller's list.
     */
    public void initData(Context mContext, List<SeekBarRelayoutBean> mList) {
        this.context = mContext;
        list = mList;
    }

    /**
     * 弹出菜单列表项单击事件接口
     *
     */
    public interface OnClickItemTypeListener {
        /**
         * channelPosition is the value passed to showPopupWindowUtils, echoed back unchanged;
         * position is the tapped row index.
         */
        void onClickText(int channelPosition, int position);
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
     * @param context 上下文
     * @param parentV  弹出位置参考视图
     * @param channelPosition 回调时传回的位置
     */
    public void showPopupWindowUtils(final Context context, View parentV, final int channelPosition) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_layout_home_set, null);

        lv = (ListViewAdaptWidth) view.findViewById(R.id.lv_item_pop_home);

        // convert ignores its info argument and reads row i from the held list. If that entry is
        // null, the row's text is left as it was.
        final CommonAdapter adapter = new CommonAdapter<SeekBarRelayoutBean>(context, list, R.layout.item_pop_custom_color) {
            @Override
            public void convert(CommonViewHolder holder, SeekBarRelayoutBean info, int i) {
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                if (CustomColorsWindow.this.list.get(i) != null) {
                    tvTitle.setText(CustomColorsWindow.this.list.get(i).colorText);
                }
            }

        };
        // The adapter is kept in a field so that refreshData and the row-click handler can call
        // notifyDataSetChanged on it.
        commonAdapter = adapter;

        lv.setAdapter(adapter);
        // 把单击事件绑定到listview上
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A listener must be set before a row is tapped. The callback runs before the
                // popup closes and gets the channelPosition captured when the popup was shown.
                onClickItemTypeListener.onClickText(channelPosition, position);
                // Dismissing runs onDismiss, which clears popupWindow and brings the window back
                // to full opacity.
                popupWindow.dismiss();
                commonAdapter.notifyDataSetChanged();
            }
        });
        // 设置弹出框对象
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and touchable outside, together with the transparent background set
        // below, lets an outside tap or the back key close the popup.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // 避免键盘覆盖
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 则当PopupWindow的View被隐藏的监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // With the field cleared, getPopupIsShow returns false and setDestroyPopup does
                // nothing until the next show.
                popupWindow = null;
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
        // 设置背景颜色透明
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);

        // With zero offsets, the popup's top-left corner sits at the bottom-left of parentV.
        popupWindow.showAsDropDown(parentV, 0,0);
        // 背景变暗
        Activity activity = (Activity) context;
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // An alpha of 0.4 dims the whole activity behind the popup, and onDismiss sets it back to
        // 1.0.
        attributes.alpha = 0.4f;
        activity.getWindow().setAttributes(attributes);
    }

    /**
     * 列表刷新
     */
    public void refreshData(List<SeekBarRelayoutBean> list) {
        // Throws NullPointerException if called before the window was first shown, since
        // commonAdapter is only created there. The rows are copied first, as list may be the held
        // list itself.
        List<SeekBarRelayoutBean> rows = new ArrayList<>(list);
        this.list.clear();
        this.list.addAll(rows);
        // Redraws the rows using the list contents that were just replaced.
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * 查询弹框是否显示
     *
     * @return
     */
    public boolean getPopupIsShow ()
    {
        // Returns true only after a show and before any dismiss has run.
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
        // Any dismiss, including this one, runs onDismiss, so the window dimming is undone here
        // too.
        if(popupWindow != null && popupWindow.isShowing())
        {
            popupWindow.dismiss();
        }
    }
}
