/*
 * Shows a bottom popup listing the devices in the shared PublicStaticData.current_ip_list and lets
 * the user pick one of them. On opening, entries that match the stored pick in
 * current_ip_adapter_auto are flagged selected. A tap moves the flag and makes the tapped entry
 * the stored pick, and the adapter redraws the rows from those flags. OK hands the whole shared
 * list, flags included, to the listener, while Cancel only notifies it. The host Activity is
 * dimmed while the popup shows; dismissal restores it and clears popupWindow, which getPopupIsShow
 * reads.
 */
package com.LanmeZo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.LanmeZo.R;
import com.LanmeZo.adapter.CommonAdapter;
import com.LanmeZo.adapter.CommonViewHolder;
import com.LanmeZo.utils.ListUtils;
import com.LanmeZo.utils.PublicStaticData;
import com.LanmeZo.utils.eventbus.eventbusentity.DatagramPacketEntity;

import java.util.List;

public class SelectAutoPopupWindow {

    private static SelectAutoPopupWindow instance = null;
    private Context context;
    private CommonAdapter commonAdapter = null;
    private PopupWindow popupWindow;
    /**
     * Must be set before Cancel or OK is tapped, because both handlers call it without a null
     * check.
     */
    private OnClickItemTypeListener onClickItemTypeListener = null;

    public void setOnClickItemTypeListener(OnClickItemTypeListener onClickItemTypeListener) {
        this.onClickItemTypeListener = onClickItemTypeListener;
    }

    /**
     * 使用PopupWindow制作底部弹出菜单
     */
    public void showPopupWindowUtils(final Context context, View view) {
        // context must be an Activity, since the dim and undim steps cast it to one.
        this.context = context;


        View contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_layout_home_select, null);

        ListView lv_item_pop_home = (ListView) contentView.findViewById(R.id.lv_item_pop_home);

        TextView cancelTv = (TextView) contentView.findViewById(R.id.tv_cancel);

        TextView okTv = (TextView) contentView.findViewById(R.id.tv_ok);

        TextView noDeviceTv = (TextView) contentView.findViewById(R.id.tv_no_device);

        TextView tvAutoLiane = (TextView) contentView.findViewById(R.id.tvAutoLiane);

        tvAutoLiane.setText(context.getString(R.string.automatic_device_connection));

        // 取消按钮
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItemTypeListener.onClickCancel();
                // 销毁弹出框
                popupWindow.dismiss();
            }
        });
        // 确定按钮
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the full list, not only the selected entries, so the receiver has to read
                // the isSelect flags.
                onClickItemTypeListener.onClickOk(PublicStaticData.current_ip_list);
                // 销毁弹出框
                popupWindow.dismiss();
            }
        });

        // The inner loop stops at the first stored entry that matches, so an entry ends selected
        // if it matches any stored entry and unselected otherwise. When nothing is stored, the
        // flags stay as they were.
        if (PublicStaticData.current_ip_adapter_auto.size()>0){
            for (int i = 0; i < PublicStaticData.current_ip_list.size(); i++) {
                for (int j = 0; j < PublicStaticData.current_ip_adapter_auto.size(); j++) {
                    if (ListUtils.projectContains(PublicStaticData.current_ip_list.get(i), PublicStaticData.current_ip_adapter_auto.get(j))){
                        PublicStaticData.current_ip_list.get(i).setSelect(true);
                        break;
                    }else {
                        PublicStaticData.current_ip_list.get(i).setSelect(false);
                    }
                }
            }
        }

        // 填充
         commonAdapter = new CommonAdapter<DatagramPacketEntity>(context, PublicStaticData.current_ip_list, R.layout.item_device_list_auto) {
            @Override
            public void convert(CommonViewHolder holder, DatagramPacketEntity mData, final int position) {
                TextView mTV = (TextView) holder.getView(R.id.tv_title);
                RelativeLayout rlSelectCircular = (RelativeLayout) holder.getView(R.id.rl_select_circular);
                String str = "";
                String ipStr ;
                // Each row's fields are read from the shared list by position, not from mData.
                if (PublicStaticData.current_ip_list.get(position).getAddress() != null) {
                    ipStr = PublicStaticData.current_ip_list.get(position).getAddress();
                } else {
                    ipStr = "";
                }

                Integer port;
                if (Integer.valueOf(PublicStaticData.current_ip_list.get(position).getPort()) != null) {
                    port = PublicStaticData.current_ip_list.get(position).getPort();
                } else {
                    port = 0;
                }

                if (PublicStaticData.current_ip_list.get(position).isCustomize && !TextUtils.isEmpty(PublicStaticData.current_ip_list.get(position).getNumber())){
                    str = PublicStaticData.current_ip_list.get(position).getNumber();
                }else {
                    str = "No." + (position + 1) + ":" + (ipStr.length() > 0 ? ipStr.substring(1, ipStr.length()) : ipStr);
                }
                mTV.setText(str);
                // INVISIBLE instead of GONE keeps the row layout the same whether or not the mark
                // shows.
                if (PublicStaticData.current_ip_list.get(position).isSelect){
                    rlSelectCircular.setVisibility(View.VISIBLE);
                }else {
                    rlSelectCircular.setVisibility(View.INVISIBLE);
                }
            }
        };
        lv_item_pop_home.setAdapter(commonAdapter);
        // The ListView shows noDeviceTv while the shared list is empty.
        lv_item_pop_home.setEmptyView(noDeviceTv);

        lv_item_pop_home.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag first means the toggle below always turns the tapped entry
                // on. If ListUtils.whetherSelected still reports no selection, the entry is forced
                // on, so one entry is flagged after each tap.
                for (int i = 0; i < PublicStaticData.current_ip_list.size(); i++) {
                    PublicStaticData.current_ip_list.get(i).setSelect(false);
                }
                PublicStaticData.current_ip_adapter_auto.clear();
                PublicStaticData.current_ip_list.get(position).setSelect(!PublicStaticData.current_ip_list.get(position).isSelect);

                if (!ListUtils.whetherSelected(PublicStaticData.current_ip_list)){
                    PublicStaticData.current_ip_list.get(position).setSelect(true);
                }

                // The stored selection becomes the tapped entry.
                PublicStaticData.current_ip_adapter_auto.clear();
                PublicStaticData.current_ip_adapter_auto.add(PublicStaticData.current_ip_list.get(position));
                // Redraws the rows so the mark moves to the tapped entry.
                commonAdapter.notifyDataSetChanged();
            }
        });

        // 设置PopWindow的View
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, PublicStaticData.height * 1 / 3);
        // 设置PopWindow弹出窗体可点击
        popupWindow.setFocusable(true);
        /** 设置允许在外点击消失 */
        popupWindow.setTouchable(true);
        // The window above spans the screen width and is a third of PublicStaticData.height tall
        // using integer math, so 1920 gives 640. Touches outside it dismiss it.
        popupWindow.setOutsideTouchable(true);
        //软键盘不会挡着pop窗口
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field makes getPopupIsShow return false after any dismissal,
                // whether by button, outside touch or setDestroyPopup.
                popupWindow = null;
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
        // A transparent background, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);

        /** 设置背景颜色变暗 */
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The Activity is dimmed only after the popup is shown; onDismiss sets alpha back to 1.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * True from showPopupWindowUtils until the popup is dismissed.
     */
    public boolean getPopupIsShow(){
        return popupWindow != null;
    }

    /**
     * Does nothing when no popup is showing. Otherwise dismissal runs the listener that clears the
     * field and undims the Activity.
     */
    public void setDestroyPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    public interface OnClickItemTypeListener {
        public void onClickCancel();
        public void onClickOk(final List<DatagramPacketEntity> MyList);
    }
    /**
     * Redraws from the shared list after other code has changed it. Before the first
     * showPopupWindowUtils there is no adapter, so nothing happens.
     */
    public void setData(){
        if (commonAdapter!=null){
            commonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empties the shared list itself, so every other reader of PublicStaticData.current_ip_list
     * sees it empty too.
     */
    public void clearList(){
        PublicStaticData.current_ip_list.clear();
        if (commonAdapter!=null){
            commonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    private int px2dip(float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
