/*
 * Shows a dropdown list of mode choices under an anchor view and dims the host activity's window
 * while it is open. initData stores the context and fills the list from setPopData, whose entries
 * depend on MainActivity.road. showPopupWindowUtils then inflates the layout, binds that same list
 * through CommonAdapter and shows the popup. Tapping a row marks it as the only selected entry,
 * reports its title and position to the listener and dismisses; the dismiss listener clears the
 * popup field and restores full window opacity. The context passed in must be an Activity, because
 * both the dimming and its undo cast it to one.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.LanmeZo.MainActivity;
import com.LanmeZo.R;
import com.LanmeZo.adapter.CommonAdapter;
import com.LanmeZo.adapter.CommonViewHolder;
import com.LanmeZo.base.SetListBean;

import java.util.ArrayList;
import java.util.List;

public class SimulatePopupWindow {
    private PopupWindow popupWindow;
    private Context context;
    private static SimulatePopupWindow instance=null;
    // 用于选择功能的规格变量
    public List<SetListBean> list = new ArrayList<>();
    private CommonAdapter commonAdapter=null;

    /**
     * The context is stored before setPopData runs because setPopData reads its strings through
     * it; every entry it returns starts unselected.
     */
    public void initData(Context context) {
        this.context=context;
        list = setPopData();
    }

    /**
     * Must be set before the user can tap a row, because onItemClick calls it without checking.
     */
    private OnClickItemTypeListener onClickItemTypeListener=null;
    //接口回调点击item
    public void setOnClickItemTypeListener(OnClickItemTypeListener onClickItemTypeListener){
        this.onClickItemTypeListener = onClickItemTypeListener;
    }
    public interface OnClickItemTypeListener {
        /**
         * The index is the row's 0-based position, not the number stored in the bean: with road 2,
         * tapping the sunlight row passes 3 while that bean carries 4.
         */
        void onClickText(String name,int index);
    }

    public void showPopupWindowUtils(Context context,View anchor) {
        this.context = context;
        //添加自定义布局
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = mLayoutInflater.inflate(R.layout.pop_layout_home_set, null);
        ListViewAdaptWidth listView = popupView.findViewById(R.id.lv_item_pop_home);
        commonAdapter = new CommonAdapter<SetListBean>(context,list,R.layout.item_pop_home_set) {
            @Override
            public void convert(CommonViewHolder viewHolder, SetListBean bean,int i) {
                TextView tvTitle = viewHolder.getView(R.id.tv_title);
                RelativeLayout rlSelect = viewHolder.getView(R.id.rl_select_circular);
                if(list.get(i).title!=null)
                    tvTitle.setText(list.get(i).title);
                    if(Boolean.valueOf(bean.isSelect)!=null)
                        if (bean.isSelect) {
                            // INVISIBLE rather than GONE keeps the marker's space, so selected and
                            // unselected rows stay the same width.
                            rlSelect.setVisibility(View.VISIBLE);
                        } else {
                            rlSelect.setVisibility(View.INVISIBLE);
                        }
            }
        };
        listView.setAdapter(commonAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clearing every flag first leaves exactly one selected row after the next line.
                for (int j = 0; j < list.size(); j++) {
                    list.get(j).isSelect = false;
                }
                list.get(i).isSelect = true;
                onClickItemTypeListener.onClickText(list.get(i).title,i);
                popupWindow.dismiss();
                // The list is now updated, so the adapter redraws it with the new marker; a later
                // showing reads the same flags.
                commonAdapter.notifyDataSetChanged();
            }
        });
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with the background drawable set below, let a
        // tap outside the popup close it.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        //解决遮盖键盘
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Nulling the field makes getPopupIsShow return false and setDestroyPopup do
                // nothing after any dismissal. It then undoes the 0.4 dimming applied when the
                // popup was shown.
                popupWindow = null;
                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(params);

            }
        });
        //点击其他地方消失
        ColorDrawable dw=new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        // The popup opens directly below the anchor, with no offset.
        popupWindow.showAsDropDown(anchor, 0, 0);

        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        // The whole activity window is drawn at 40% opacity until onDismiss sets it back to 1.0.
        params.alpha = 0.4f;
        ((Activity) context).getWindow().setAttributes(params);
    }
    public boolean getPopupIsShow(){
        // True only while a popup has been created and has not yet been dismissed.
        return popupWindow!=null&&popupWindow.isShowing()?true:false;
    }
    public void setDestroyPopup(){
        // Does nothing when no popup exists or it is already hidden; dismissing also runs the
        // onDismiss restore.
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }


    private int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    private int px2dip(float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // 28 px at density 2.75 gives 10.18 + 0.5 = 10.68, which truncates to 10.
        return (int) (pxValue / scale + 0.5f);
    }
    public List<SetListBean> setPopData() {
        List<SetListBean> list = new ArrayList<>();
        // Road 1 gives ten entries. Roads 2 and 3 give the same eight entries, without SPS_Q and
        // G5. Any other value returns an empty list. The numbers run from 1 in list order, so a
        // mode's number depends on the road: Max_mode is 4 on road 1 and 3 on roads 2 and 3.
        switch (MainActivity.road){
            case 1:
                list.add(new SetListBean(context.getResources().getString(R.string.LPS_mode),false,1));
                list.add(new SetListBean(context.getResources().getString(R.string.SPS_mode),false,2));
                list.add(new SetListBean(context.getResources().getString(R.string.SPS_Q_mode),false,3));
                list.add(new SetListBean(context.getResources().getString(R.string.Max_mode),false,4));
                list.add(new SetListBean(context.getResources().getString(R.string.G5_SPS),false,5));
                list.add(new SetListBean(context.getResources().getString(R.string.sunlight),false,6));
                // The four customize entries share one string and differ only by the appended
                // suffix "1" to "4".
                list.add(new SetListBean(context.getResources().getString(R.string.customize)+"1",false,7));
                list.add(new SetListBean(context.getResources().getString(R.string.customize)+"2",false,8));
                list.add(new SetListBean(context.getResources().getString(R.string.customize)+"3",false,9));
                list.add(new SetListBean(context.getResources().getString(R.string.customize)+"4",false,10));
                break;
            case 2:
                list.add(new SetListBean(context.getResources().getString(R.string.LPS_mode),false,1));
                list.add(new SetListBean(context.getResources().getString(R.string.SPS_mode),false,2));
                list.add(new SetListBean(context.getResources().getString(R.string.Max_mode),false,3));
                list.add(new SetListBean(context.getResources().getString(R.string.sunlight),false,4));
                list.add(new SetListBean(context.getResources().getString(R.string.customize)+"1",false,5));
                list.add(new SetListBean(context.getResources().getString(R.string.customize)+"2",false,6));
                list.add(new SetListBean(context.getResources().getString(R.string.customize)+"3",false,7));
                list.add(new SetListBean(context.getResources().getString(R.string.customize)+"4",false,8));
                break;
            case 3:
                list.add(new SetListBean(context.getResources().getString(R.string.LPS_mode),false,1));
                list.add(new SetListBean(context.getResources().getString(R.string.SPS_mode),false,2));
                list.add(new SetListBean(context.getResources().getString(R.string.Max_mode),false,3));
                list.add(new SetListBean(context.getResources().getString(R.string.sunlight),false,4));
                list.add(new SetListBean(context.getResources().getString(R.string.customize)+"1",false,5));
                list.add(new SetListBean(context.getResources().getString(R.string.customize)+"2",false,6));
                list.add(new SetListBean(context.getResources().getString(R.string.customize)+"3",false,7));
                list.add(new SetListBean(context.getResources().getString(R.string.customize)+"4",false,8));
                break;
        }
        return list;
    }
}
