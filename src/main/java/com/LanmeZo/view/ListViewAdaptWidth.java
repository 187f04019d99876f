/*
 * Measures every adapter row at its natural width and takes the widest, plus padding. It then
 * hands ListView that width as an exact size, capped by any AT_MOST limit.
 */
package com.LanmeZo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView as wide as its widest row (within the width it is allowed), for wrap_content popups.
 */
public class ListViewAdaptWidth extends ListView {

    public ListViewAdaptWidth(Context context) {
        super(context);
    }

    public ListViewAdaptWidth(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewAdaptWidth(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ListAdapter adapter = getAdapter();
        // An EXACTLY width is kept as given. Only AT_MOST and UNSPECIFIED widths are fitted to the
        // rows.
        if (adapter != null && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int width = 0;
            View row = null;
            for (int i = 0; i < adapter.getCount(); i++) {
                // Passes the previous row back as convertView, which lets the adapter reuse one
                // view for the whole pass.
                row = adapter.getView(i, row, this);
                // An unspecified measure gives each row its natural width, free of the list's own
                // limits.
                row.measure(unspecified, unspecified);
                width = Math.max(width, row.getMeasuredWidth());
            }
            width += getPaddingLeft() + getPaddingRight();
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                // For example, a widest row of 300 px plus 20 px of padding under an AT_MOST of
                // 250 gives 250.
                width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
            }
            // Making the width EXACTLY means ListView takes this width instead of its default.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
