/*
 * The constructors pass attributes only to View, so the library's own layout attributes have no
 * effect here. There are no steps, tick marks or indicator bubbles.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Stand-in for RangeSeekBar 3.x RangeSeekBar: a single-thumb vertical slider over [min, max], min at the bottom. */
public class RangeSeekBar extends View {
    private final SeekBar leftSeekBar = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private OnRangeChangedListener listener;
    private float min = 0;
    private float max = 100;
    private int progressColor = 0xFF4BD962;
    private int progressDefaultColor = 0xFFD7D7D7;
    private int progressHeight = 10;
    private float progressRadius;

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    /**
     * Any min and max are accepted here, whereas the library throws IllegalArgumentException when
     * max is not greater than min.
     */
    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        leftSeekBar.progress = clamp(leftSeekBar.progress);
        invalidate();
    }

    public void setProgress(float value) {
        leftSeekBar.progress = clamp(value);
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.progress, leftSeekBar.progress, false);
        }
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        invalidate();
    }

    public void setProgressDefaultColor(int color) {
        this.progressDefaultColor = color;
        invalidate();
    }

    public void setProgressHeight(int height) {
        // The track thickness, as in the library's bar before it is turned upright.
        this.progressHeight = height;
        invalidate();
    }

    public void setProgressWidth(int width) {
        // The track length follows the view's height, as the library recomputes it on layout.
    }

    public void setProgressRadius(float radius) {
        this.progressRadius = radius;
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float trackTop() {
        return getPaddingTop() + leftSeekBar.thumbHeight / 2f;
    }

    private float trackBottom() {
        return getHeight() - getPaddingBottom() - leftSeekBar.thumbHeight / 2f;
    }

    private float toPixelY(float value) {
        return trackBottom() - (value - min) / (max - min) * (trackBottom() - trackTop());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float thumbY = toPixelY(leftSeekBar.progress);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressDefaultColor);
        rect.set(cx - progressHeight / 2f, trackTop(), cx + progressHeight / 2f, trackBottom());
        canvas.drawRoundRect(rect, progressRadius, progressRadius, paint);
        paint.setColor(progressColor);
        rect.top = thumbY;
        canvas.drawRoundRect(rect, progressRadius, progressRadius, paint);
        paint.setColor(Color.WHITE);
        rect.set(cx - leftSeekBar.thumbWidth / 2f, thumbY - leftSeekBar.thumbHeight / 2f,
                cx + leftSeekBar.thumbWidth / 2f, thumbY + leftSeekBar.thumbHeight / 2f);
        canvas.drawOval(rect, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(rect, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                moveTo(event.getY());
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float y) {
        float span = trackBottom() - trackTop();
        float value = span <= 0 ? min : min + (trackBottom() - y) / span * (max - min);
        leftSeekBar.progress = clamp(value);
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.progress, leftSeekBar.progress, true);
        }
    }
}
