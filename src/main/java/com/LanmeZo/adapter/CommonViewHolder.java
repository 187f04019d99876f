/*
 * Supports list adapters that recycle row views. get either reuses the holder stored in a recycled
 * row's tag or inflates a fresh row. getView looks up each child view by id once and caches it, so
 * later binds skip the search. The holder and its row stay linked through the tag set in the
 * constructor.
 */
package com.LanmeZo.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

public class CommonViewHolder {
    private SparseArray<View> mViews = null;
    private View mConvertView = null;
    private int layoutId;

    public CommonViewHolder(Context context, ViewGroup parent, int layoutRes, int position) {
        this.layoutId = layoutRes;
        mViews = new SparseArray<>();
        // Inflating with attachToRoot false applies the parent's layout params but leaves adding
        // the row to the adapter.
        mConvertView = LayoutInflater.from(context)
                .inflate(layoutRes, parent, false);
        // 设置 TAG
        mConvertView.setTag(this);
    }

    /**
     * 获取 CommonViewHolder 对象，可复用时返回已有实例
     * @param position  索引
     */
    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutRes, int position) {
        if (convertView == null) {
            // ConvertView 为 null 直接创建一个实例
            return new CommonViewHolder(context, parent, layoutRes, position);
        } else {
            // The tag is the holder set in the constructor, so any recycled row passed in must
            // have been made by this class.
            CommonViewHolder holder = (CommonViewHolder) convertView.getTag();
            // 检测该 ConvertView 是否为该 Layout 视图
            if(holder.getLayoutId() == layoutRes) {
                return holder;
            } else {
                // A row from a different layout cannot be reused, so a new row is inflated and the
                // recycled view is dropped.
                return new CommonViewHolder(context, parent, layoutRes, position);
            }
        }
    }

    /**
     * 通过控件的Id获取对于的控件
     */
    public <T> T getView(int viewId) {
        View view = mViews.get(viewId);
        // 获取对应的View
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            //手动添加对view的适配
            AutoUtils.autoSize(view);
            // The view is scaled and cached on its first lookup, so later calls for the same id
            // skip both steps.
            mViews.put(viewId, view);
        }
        return (T) view;
    }


    /**
     * 获取 convertView
     */
    public View getConvertView() {
        return mConvertView;
    }

    public int getLayoutId() {
        return layoutId;
    }

    /**
     * 设置TextView的text
     */
    public void setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    /**
     * 设置ImageView的图片
     */
    public void setImage(ImageView view, int resId) {
        view.setImageResource(resId);
    }

}
