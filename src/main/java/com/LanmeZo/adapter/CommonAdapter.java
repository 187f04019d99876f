/*
 * Turns a list owned by the caller into ListView rows. A subclass names the row layout and fills
 * each row in convert. getView obtains a CommonViewHolder and returns that holder's view.
 */
package com.LanmeZo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over CommonViewHolder; keeps the caller's list itself, so changes show after
 * notifyDataSetChanged.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> data;
    private final int layoutRes;

    public CommonAdapter(Context context, List<T> data, int layoutRes) {
        this.context = context;
        this.data = data;
        this.layoutRes = layoutRes;
    }

    /**
     * Called from every getView with the item at that position, so it runs again each time a row
     * is shown.
     */
    public abstract void convert(CommonViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        // A null list counts as empty, and ListView then asks for no rows, so getItem is not
        // reached.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so an item's id changes when rows are inserted before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passes the recycled convertView, the layout and the position along.
        CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, layoutRes, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
