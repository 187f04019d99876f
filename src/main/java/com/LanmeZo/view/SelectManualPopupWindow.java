/*
 * Shows a bottom popup listing a local copy of devices supplied through setData, and lets the user
 * select several of them. The shared PublicStaticData.current_ip_adapter holds the selection. On
 * opening it sets the row flags, and each tap flips the tapped entry's flag and adds it to or
 * removes it from that list. The adapter redraws the rows from those flags. OK hands the whole
 * local list to the listener, while Cancel only notifies it. The host Activity is dimmed while the
 * popup shows; dismissal restores it and clears popupWindow, which getPopupIsShow reads.
 */
package com.LanmeZo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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

import java.util.ArrayList;
import java.util.List;

public class SelectManualPopupWindow {

    private static SelectManualPopupWindow instance = null;
    private Context context;
    private CommonAdapter commonAdapter = null;
    /**
     * The list the popup shows. setData replaces its contents in place, so the adapter built over
     * it keeps seeing the same list object.
     */
    final List<DatagramPacketEntity> list = new ArrayList<>();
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

        tvAutoLiane.setText(context.getString(R.string.autoLiane));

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
                // Passes every listed entry with its isSelect flag, not only the selected ones.
                onClickItemTypeListener.onClickOk(list);
                // 销毁弹出框
                popupWindow.dismiss();
            }
        });

        // Works on the entries from the last setData. An entry ends selected if it matches any
        // stored entry; when nothing is stored, the flags stay as they were.
        if (PublicStaticData.current_ip_adapter.size()>0){
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < PublicStaticData.current_ip_adapter.size(); j++) {
                    if (ListUtils.projectContains(list.get(i), PublicStaticData.current_ip_adapter.get(j))){
                        list.get(i).setSelect(true);
                        break;
                    }else {
                        list.get(i).setSelect(false);
                    }
                }
            }
        }

         commonAdapter = new CommonAdapter<DatagramPacketEntity>(context, list, R.layout.item_device_list) {
            @Override
            public void convert(CommonViewHolder holder, DatagramPacketEntity mData, final int position) {
                TextView mTV = (TextView) holder.getView(R.id.tv_title);
                RelativeLayout rlSelectCircular = (RelativeLayout) holder.getView(R.id.rl_select_circular);
                String str = "";
                String ipStr ;
                if (list.get(position).getAddress() != null) {
                    ipStr = list.get(position).getAddress();
                } else {
                    ipStr = "";
                }

                Integer port;
                if (Integer.valueOf(list.get(position).getPort()) != null) {
                    port = list.get(position).getPort();
                } else {
                    port = 0;
                }

                // A null address gives an empty row text, so a recycled row never keeps the text of
                // an earlier entry.
                if (list.get(position).getAddress() != null){
                    str = "No." + (position + 1) + ":" + (ipStr.length() > 0 ? ipStr.substring(1, ipStr.length()) : ipStr);
                }
                mTV.setText(str);
                // INVISIBLE instead of GONE keeps the row layout the same whether or not the mark
                // shows.
                if (list.get(position).isSelect){
                    rlSelectCircular.setVisibility(View.VISIBLE);
                }else {
                    rlSelectCircular.setVisibility(View.INVISIBLE);
                }
            }
        };
        lv_item_pop_home.setAdapter(commonAdapter);
        // The ListView shows noDeviceTv while the local list is empty.
        lv_item_pop_home.setEmptyView(noDeviceTv);

        lv_item_pop_home.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With at most one stored entry, a tap can only select, so the last remaining
                // selection cannot be removed by tapping it. For example, with A stored, tapping A
                // keeps it, and tapping B adds B so two are stored. After that, tapping A flips it
                // off and removes it, leaving B.
                if (PublicStaticData.current_ip_adapter.size() <= 1){
                    list.get(position).setSelect(true);
                    if(!ListUtils.listContains(PublicStaticData.current_ip_adapter, list.get(position))){
                        PublicStaticData.current_ip_adapter.add(list.get(position));
                    }
                }else {
                    list.get(position).setSelect(!list.get(position).isSelect);
                    if (list.get(position).isSelect()){
                        if (!ListUtils.listContains(PublicStaticData.current_ip_adapter, list.get(position))){
                            PublicStaticData.current_ip_adapter.add(list.get(position));
                        }
                    }else {
                        // This local list shadows the field, so the field is reached as
                        // SelectManualPopupWindow.this.list. The stored selection is then rebuilt
                        // in place from the returned list instead of being reassigned.
                        List<DatagramPacketEntity> list = ListUtils.listDelete(PublicStaticData.current_ip_adapter, SelectManualPopupWindow.this.list.get(position));
                        PublicStaticData.current_ip_adapter.clear();
                        PublicStaticData.current_ip_adapter.addAll(list);
                    }

                }
                // Redraws the rows so the marks follow the new flags.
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
     * Copies myList into the local list. Call it before showPopupWindowUtils so the opening
     * selection pass sees the entries. Until an adapter exists, nothing is notified.
     */
    public void setData(List<DatagramPacketEntity> myList){
        list.clear();
        list.addAll(myList);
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
