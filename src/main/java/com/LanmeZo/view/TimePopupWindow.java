/*
 * Shows a dropdown of the 24 hour labels "00:00" to "23:00" under an anchor view and dims the host
 * activity's window while it is open. Each call to showPopupWindowUtils rebuilds the list, binds
 * it through CommonAdapter and shows a popup one fifth of PublicStaticData.width wide. Tapping a
 * row reports its label to the listener and dismisses the popup; the dismiss listener clears the
 * popup field and restores full opacity. The context passed in must be an Activity.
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.LanmeZo.R;
import com.LanmeZo.adapter.CommonAdapter;
import com.LanmeZo.adapter.CommonViewHolder;
import com.LanmeZo.base.SetListBean;
import com.LanmeZo.utils.PublicStaticData;

import java.util.ArrayList;
import java.util.List;

public class TimePopupWindow {
    private PopupWindow popupWindow;
    private Context context;
    private static TimePopupWindow instance = null;
    // 用于选择功能的规格变量
    final List<SetListBean> list = new ArrayList<>();
    private CommonAdapter commonAdapter = null;
    private OnClickItemTypeListener onClickItemTypeListener = null;

    //接口回调点击item
    public void setOnClickItemTypeListener(OnClickItemTypeListener onClickItemTypeListener) {
        this.onClickItemTypeListener = onClickItemTypeListener;
    }

    public interface OnClickItemTypeListener {
        /**
         * Receives only the tapped label, for example "07:00".
         */
        void onClickText(String name);
    }

    public void showPopupWindowUtils(Context context, View anchor) {
        this.context = context;
        //添加自定义布局
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = mLayoutInflater.inflate(R.layout.pop_layout_home_set, null);
        ListView listView = (ListView) popupView.findViewById(R.id.lv_item_pop_home);
        // Without clearing, each new showing would append another 24 rows.
        list.clear();
        for (int i = 0; i < 24; i++) {
            // Single-digit hours are zero-padded: 7 becomes "07:00", while 15 becomes "15:00".
            if (i < 10) {
                list.add(new SetListBean("0" + i + "" + ":00",false));
            } else {
                list.add(new SetListBean("" + i + "" + ":00",false));
            }
        }

        commonAdapter = new CommonAdapter<SetListBean>(context, list, R.layout.item_pop_home_time) {
            @Override
            public void convert(CommonViewHolder viewHolder, SetListBean bean, int i) {
                TextView tvTitle = viewHolder.getView(R.id.tv_title);
                if (list.get(i).title != null)
                    tvTitle.setText(list.get(i).title);
            }
        };
        listView.setAdapter(commonAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows 0 and 1 ("00:00" and "01:00") leave the selection flags unchanged, but they
                // are still reported and still close the popup.
                if (i != 0 && i != 1) {
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).isSelect = false;
                    }
                    list.get(i).isSelect = true;

                }

                // The listener must be set before a row can be tapped.
                onClickItemTypeListener.onClickText(list.get(i).title);
                popupWindow.dismiss();
                commonAdapter.notifyDataSetChanged();
            }
        });
        // Integer division truncates: a width value of 1080 gives 216 pixels.
        int width = 1 * PublicStaticData.width / 5;
        popupWindow = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        //解决遮盖键盘
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Nulling the field makes getPopupIsShow return false after dismissal; the
                // window's opacity goes back to 1.0.
                popupWindow = null;
                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(params);

            }
        });
        //点击其他地方消失
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAsDropDown(anchor, 0, 0);

        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        // The activity window stays at 40% opacity until onDismiss restores it.
        params.alpha = 0.4f;
        ((Activity) context).getWindow().setAttributes(params);
    }

    public boolean getPopupIsShow() {
        // True only while a popup exists and is showing.
        return popupWindow != null && popupWindow.isShowing() ? true : false;
    }

    public void setDestroyPopup() {
        // Has no effect when nothing is showing; a dismissal here also runs the onDismiss restore.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    private int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel for positive input: 10 dp at density 3 gives 30.5, which
        // truncates to 30.
        return (int) (dpValue * scale + 0.5f);
    }

    private int px2dip(float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest dp for positive input: 100 px at density 3 gives 33.33 + 0.5,
        // which truncates to 33.
        return (int) (pxValue / scale + 0.5f);
    }


}
