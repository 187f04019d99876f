/*
 * Lays out one TextView per item, plus offset blank rows at each end, so the first and last items
 * can reach the middle slot. onMeasure fixes the height, and scrolling recolours the middle row.
 * When a touch ends, a polling task waits for the scroll to stop, snaps to the nearest row and
 * notifies the listener. itemHeight is measured in setItems and is used by snapping, measuring,
 * colouring and setSeletion.
 */
package com.LanmeZo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: a ScrollView of text rows with offset blank rows above and below, that snaps to
 * the row in the middle.
 */
public class WheelView extends ScrollView {

    /** Told the 0-based index and text of the row the wheel settled on. */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    private LinearLayout views;
    private List<String> items = new ArrayList<>();
    /**
     * Number of blank rows at each end. The default of 1 gives a three-row wheel.
     */
    private int offset = 1;
    /**
     * Height of one row in px. It stays 0 until setItems measures it, and while it is 0 both
     * snapping and the fixed height are skipped.
     */
    private int itemHeight;
    private int selectedIndex;
    /**
     * Scroll position at the previous poll. Two equal readings 50 ms apart mean the scroll has
     * stopped.
     */
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;

    /** Reschedules itself until scrolling stops, then snaps to the nearest row. */
    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                // Keeps polling while a fling is still moving.
                postDelayed(this, 50);
            } else if (itemHeight > 0 && !items.isEmpty()) {
                // Scroll position k * itemHeight puts item k in the middle slot. With itemHeight
                // 100 and scroll 260, (260 + 50) / 100 gives 3, so the wheel snaps to 300. The
                // result is capped at the last item.
                int index = Math.min(items.size() - 1, (lastScrollY + itemHeight / 2) / itemHeight);
                smoothScrollTo(0, index * itemHeight);
                selectedIndex = index;
                if (onWheelViewListener != null) {
                    onWheelViewListener.onSelected(index, items.get(index));
                }
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    /** Rows shown above and below the selected one; set it before setItems. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        // Copies the list, so later changes by the caller do not reach the wheel. The list must
        // not be null.
        items = new ArrayList<>(list);
        views.removeAllViews();
        // With 5 items and offset 1 this builds 7 rows; indices -1 and 5 become blank rows.
        for (int i = 0; i < items.size() + offset * 2; i++) {
            int index = i - offset;
            views.addView(createView(index >= 0 && index < items.size() ? items.get(index) : ""));
        }
        // All rows share the same single-line style, so the height of the first row serves for
        // every row.
        View first = views.getChildAt(0);
        first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemHeight = first.getMeasuredHeight();
        // Colours the rows for the current position, because onScrollChanged fires only after the
        // wheel moves.
        refreshItemView(getScrollY());
        // Runs onMeasure again so the new fixed height applies.
        requestLayout();
    }

    /** Selects the 0-based index; the scroll happens once the view is laid out. */
    public void setSeletion(int index) {
        selectedIndex = index;
        // Posted so the scroll happens after layout; selectedIndex is read when the task runs, so
        // the latest call wins. This path does not notify the listener.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, selectedIndex * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createView(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setGravity(Gravity.CENTER);
        // 15 dp of padding converted to px for this screen's density.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        tv.setText(text);
        return tv;
    }

    /** Colours the middle row dark and the others grey. */
    private void refreshItemView(int y) {
        // Nearest item index plus offset, since the child list starts with offset blank rows. With
        // height 100, y 260 and offset 1, this gives child 4, which is item 3.
        int middle = (itemHeight > 0 ? (y + itemHeight / 2) / itemHeight : 0) + offset;
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == middle ? Color.parseColor("#0288ce") : Color.parseColor("#bbbbbb"));
        }
    }

    /** Exactly 2 * offset + 1 rows tall. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0) {
            // For example, a row height of 100 with offset 1 gives 300 px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Recolours on every scroll step, including the snap animation.
        refreshItemView(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Records the position at lift-off and starts polling 50 ms later; a fling continues
            // after this point.
            lastScrollY = getScrollY();
            postDelayed(scrollerTask, 50);
        }
        // super still handles dragging and flinging.
        return super.onTouchEvent(ev);
    }
}
