/*
 * Shows a centred input popup with a title, one EditText and OK/Cancel buttons, and passes the
 * trimmed text back to a listener along with the current type and the view whose id chose the
 * input rules. The type field and that view's id or tag set the length limit, the accepted
 * characters and the keyboard type. These steps run in sequence, and a later step overrides an
 * earlier one. While the popup is open the activity window is dimmed to 0.4 alpha and the soft
 * keyboard is requested. Dismissing the popup clears the field and restores opacity. The context
 * must be an Activity.
 */
package com.LanmeZo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.LanmeZo.R;
import com.LanmeZo.utils.PublicStaticData;

public class LampPopupWindow {

    private static LampPopupWindow instance;
    private PopupWindow popupWindow;

    private OnClickItemTypeListener onClickItemTypeListener = null; // 菜单项的单击事件监听器

    private Context context;

    /**
     * Starts as "1", and setType changes it. The value stays between shows, so a type set for one
     * popup still applies to later ones until it is set again.
     */
    private String type = "1";

    /**
     * 弹出菜单列表项单击事件接口
     *
     */
    public interface OnClickItemTypeListener {
        void onClickok(String type, String str, View touchView);

        void onClickCancel();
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
     * With no trigger view, only type decides the rules. "4" or a type containing
     * "LampPeakManager" allows 3 digits, and anything else allows 2.
     */
    public void showPopupWindowUtils(final Context context, View parentV, String title) {
        showPopupWindowUtils(context, parentV, title, null);
    }

    /**
     * 内容输入弹出窗口
     *
     * @param context  上下文
     * @param parentV  视图
     * @param title  标题文字
     * @param touchView 触发弹窗的视图，用于区分输入规则
     */
    public void showPopupWindowUtils(final Context context, View parentV, String title, final View touchView) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_layout_lamp, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        View tempView = touchView;
        // For these types the title TextView takes the place of the rule view. Its id matches none
        // of the id checks below, so only the type-based branches apply, and onClickok receives
        // the title view.
        if(type.contains("LampPeakManager")){
            tempView = tvTitle;
        }

        final EditText tv = (EditText) view.findViewById(R.id.et_text);
        // Length limits are 3 for type "4", the LampPeakManager types or peakPowerTv; 50 for
        // deviceSettingRv or spokenIpTv; and 2 otherwise. For example, type "1" with spokenIpTv as
        // the trigger gives 50.
        if ("4".equals(type) || type.contains("LampPeakManager") || (tempView != null && tempView.getId() == R.id.peakPowerTv)) {
            tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        } else if ((tempView != null && tempView.getId() == R.id.deviceSettingRv) || (tempView != null && tempView.getId() == R.id.spokenIpTv)) {
            tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        } else {
            tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        }
        // 峰值功率输入框要有小数点和普通输入框不一样
        if (tempView != null && tempView.getId() == R.id.peakPowerTv) {
            // Only the peak power field accepts a decimal point; the setInputType below replaces
            // this key listener with one that keeps it.
            tv.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
        } else {
            // Every other field accepts digits only, with no decimal point.
            tv.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        }
        // 设置项输入框和ip输入框为纯文本输入
        if ((tempView != null && tempView.getId() == R.id.deviceSettingRv) || (tempView != null && tempView.getId() == R.id.spokenIpTv)) {
            // setInputType is called after setKeyListener and replaces the digits-only listener,
            // so these two fields take free text up to 50 characters.
            tv.setInputType(InputType.TYPE_CLASS_TEXT);//纯文本
        } else if (tempView != null && tempView.getId() == R.id.peakPowerTv) {
            tv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            // A plain number class keeps input to digits, matching the listener set above.
            tv.setInputType(InputType.TYPE_CLASS_NUMBER);// 输入类型为数字类型
        }

        // This check runs last, so for a view tagged "deviceSetting" it overrides both the length
        // and the key listener: at most 8 characters, limited to the set below.
        if (tempView != null && !TextUtils.isEmpty((String) tempView.getTag()) && ((String) tempView.getTag()).equals("deviceSetting")) {
            // 用代码把EditText控件设置为密码输入框
            tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            tv.setKeyListener(new DigitsKeyListener() {
                @Override
                protected char[] getAcceptedChars() {
                    // The accepted characters are ASCII letters in both cases and the ten digits.
                    return "qwertyuioplkjhgfdsazxcvbnmQWERTYUIOPLKJHGFDSAZXCVBNM1234567890".toCharArray();
                }

                @Override
                public int getInputType() {
                    // This reports a password text type, so the keyboard opens for text input
                    // rather than numbers.
                    return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;// 输入类型为密码模式
                }
            });
        }

        tv.setFocusable(true);
        tv.setFocusableInTouchMode(true);
        // Focus must be on the field before showSoft runs so that the keyboard attaches to it.
        tv.requestFocus();

        // A final copy is needed because the anonymous OK listener captures this value.
        final View finalTempView = tempView;
        View ok = view.findViewById(R.id.tv_ok);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A listener must be set before OK is tapped. type is read when OK is tapped, not
                // when the popup was shown, so a setType call in between changes what is reported.
                onClickItemTypeListener.onClickok(type, tv.getText().toString().trim(), finalTempView);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        View cancel = view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel tells the listener. An outside tap closes the popup without calling
                // either callback.
                onClickItemTypeListener.onClickCancel();
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // The width is four fifths of PublicStaticData.width, multiplied before dividing in
        // integer math. For example, 1080 gives 864.
        popupWindow = new PopupWindow(view, PublicStaticData.width * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);//点击窗口外可关闭
        // 避免键盘覆盖
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 则当PopupWindow的View被隐藏的监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field makes getPopupIsShow false and turns setDismiss and
                // setDestroyPopup into no-ops.
                popupWindow = null;
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
        // 设置背景颜色透明
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);

        // The popup is centred in parentV's window whatever parentV's own position is.
        popupWindow.showAtLocation(parentV,Gravity.CENTER,0,0);
        // 背景变暗
        WindowManager.LayoutParams attributes = ((Activity) this.context).getWindow().getAttributes();
        attributes.alpha = 0.4f;
        ((Activity) this.context).getWindow().setAttributes(attributes);
        //弹出软键盘
        showSoft(tv);
    }

    /**
     * 弹出键盘输入框
     *
     * @param editText
     */
    private void showSoft(final EditText editText) {
        // A zero-delay post runs the keyboard request on a later pass of the current thread's
        // looper, after the show has returned. The method must therefore be called on a thread
        // that has a looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 0);
    }


    /**
     * The new type takes effect on the next show and in any OK tap still to come on the open
     * popup.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Runs the same check as setDestroyPopup, and either one triggers onDismiss.
     */
    public void setDismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 查询弹框是否显示
     *
     * @return
     */
    public boolean getPopupIsShow() {
        // Returns true only between a show and the dismiss that follows it.
        if (popupWindow != null && popupWindow.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 销毁弹框
     */
    public void setDestroyPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
