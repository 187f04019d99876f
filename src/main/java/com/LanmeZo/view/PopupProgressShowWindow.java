/*
 * Wraps a centred popup holding an arc progress view. The constructor builds the popup once, and
 * it is then shown and hidden on demand over a MainActivity. popupShow displays it and dims the
 * window to 0.2 alpha. setProgress turns a 0-based level out of 24 into a percentage.
 * setDestroyPopup resets the level and dismisses the popup. The dismiss listener restores full
 * opacity but, unlike the other popups here, keeps popupWindow, so popupShow can show the same
 * window again.
 */
package com.LanmeZo.view;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.LanmeZo.MainActivity;
import com.LanmeZo.R;
import com.liys.view.ArcProView;

public class PopupProgressShowWindow {

    private PopupWindow popupWindow;

    private MainActivity context;
    /**
     * A new View created in showPopupWindowUtils and used as the anchor for showAtLocation. It is
     * not the inflated layout, which is held in a local variable with the same name.
     */
    private View view;//指定判断参考控件

    private ArcProView progressArcProView;

    public PopupProgressShowWindow (MainActivity contexts)
    {
        this.context = contexts;
        showPopupWindowUtils();
    }

    /**
     * 活动要弹出菜单
     *
     */
    public void showPopupWindowUtils() {
        view = new View(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // This local variable hides the view field for the rest of the method, so the field stays
        // as the plain anchor View.
        View view = inflater.inflate(R.layout.pop_layout_progress_show, null);

        progressArcProView = (ArcProView) view.findViewById(R.id.progressArcProView);
        // 设置弹出框对象
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);//点击窗口外可关闭
        // 避免键盘覆盖
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 则当PopupWindow的View被隐藏的监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1.0f;
                context.getWindow().setAttributes(lp);
            }
        });
        // 设置背景颜色透明
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
    }

    public void setProgress(int progress)
    {
        if (progressArcProView != null)
        {
            // The level is converted before it is set. For example, level 11 becomes 50.
            progressArcProView.setProgress(conversionProgress(progress));
        }
    }

    /**
     * 查询弹框是否显示
     *
     * @return
     */
    public boolean getPopupIsShow ()
    {
        if(popupWindow != null && popupWindow.isShowing())
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public void popupShow()
    {
        // The guard prevents a second show while the popup is open, and also does nothing if the
        // popup or anchor was never built.
        if (popupWindow != null && !popupWindow.isShowing() && view != null) {
            popupWindow.showAtLocation(view, Gravity.CENTER,0,0);
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            // 0.2 dims the window more strongly than the 0.4 used by the other popups.
            lp.alpha = 0.2f;
            context.getWindow().setAttributes(lp);
        }
    }


    /**
     * 销毁弹框
     */
    public void setDestroyPopup ()
    {
        if(popupWindow != null && popupWindow.isShowing())
        {
            // The progress is reset before hiding. Level 0 becomes 4 percent, not 0, because of
            // the +1 in conversionProgress.
            setProgress(0);
            popupWindow.dismiss();
        }
    }

    /**
     * 将进度级数（共24级）转换为百分比
     * @param progress
     * @return
     */
    public int conversionProgress(int progress){
        // The result is truncated to an int: 0 gives 4, 11 gives 50 and 23 gives 100. Levels above
        // 23 give more than 100.
        return (int)((progress+1)/24f * 100);
    }
}
