/*
 * A labelled vertical slider whose bar works in an offset range but takes and reports plain 0 to
 * 100 values. init inflates the layout, binds the labels, finds the bar, hooks its listener, reads
 * the text and color attributes and then styles the bar. SEEKBARVIEWNUM is added on the way in
 * through setProgress and removed on the way out through the OnSlideNumericalValue callbacks. The
 * name shows in one of two labels: the rotated one when the app language is English, the flat one
 * otherwise. position is only stored and returned for the caller.
 */
package com.LanmeZo.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.LanmeZo.R;
import com.LanmeZo.listener.OnSlideNumericalValue;
import com.LanmeZo.utils.PublicStaticData;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.VerticalRangeSeekBar;
import com.zhy.autolayout.AutoRelativeLayout;

public class SeekBarRelayoutView extends AutoRelativeLayout {



    @Bind(R.id.seekBarColorTextTv)
    TextView seekBarColorTextTv;
    @Bind(R.id.seekBarColorTv)
    TextView seekBarColorTv;
    /**
     * This field has no binding annotation, so init looks it up by id right after
     * ButterKnife.bind.
     */
    public VerticalRangeSeekBar seekBarNumberSBr;
    @Bind(R.id.seekBarNumberTextTv)
    TextView seekBarNumberTextTv;
    private int position;
    /**
     * Holds a resolved color value, not a resource id; setMainColor compares against it to decide
     * whether to restyle.
     */
    private int mainColor;

    /**
     * Optional: each callback site checks it for null before calling it.
     */
    public OnSlideNumericalValue onSlideNumericalValue;

    public void setOnSlideNumericalValue(OnSlideNumericalValue onSlideNumericalValue) {
        this.onSlideNumericalValue = onSlideNumericalValue;
    }

    public SeekBarRelayoutView(Context context) {
        super(context);
        init(context, null);
    }

    public SeekBarRelayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SeekBarRelayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflation has to come before ButterKnife.bind and findViewById, because both search the
        // views added here.
        inflate(context, R.layout.view_seekbar_relayout_view, this);
        ButterKnife.bind(this);
        seekBarNumberSBr = (VerticalRangeSeekBar) findViewById(R.id.seekBarNumberSBr);
        seekBarNumberSBr.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Bar values run from 4 to 112 (see setSeekBarColor), and a thumb above 108 or
                // below 8 is snapped back to that edge, so only 8 to 108 is reported, as 0 to 100.
                // For example, leftValue 58.7 reports (int)58.7 - 8 = 50, while leftValue 110
                // snaps to 108 and reports nothing in this call.
                if (leftValue>100+SEEKBARVIEWNUM){
                    seekBarNumberSBr.setProgress(100+SEEKBARVIEWNUM);
                    Log.e("onRangeChanged", "onRangeChanged--100" + leftValue);
                }else if (leftValue<SEEKBARVIEWNUM){
                    seekBarNumberSBr.setProgress(SEEKBARVIEWNUM);
                    Log.e("onRangeChanged", "onRangeChanged--SEEKBARVIEWNUM" + leftValue);
                }else {
                    if (onSlideNumericalValue !=null){
                        onSlideNumericalValue.onRangeNumericalValue(SeekBarRelayoutView.this, (int) leftValue-SEEKBARVIEWNUM);
                    }
                    Log.e("onRangeChanged", "onRangeChanged--Progress" + leftValue);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                if (onSlideNumericalValue != null) {
                    // Reports the final position with the same offset removed, clamped to 0 to 100
                    // like the snap in onRangeChanged for a release outside the band.
                    onSlideNumericalValue.onStopNumericalValue(SeekBarRelayoutView.this, Math.max(0, Math.min(100, (int) view.getLeftSeekBar().getProgress()-SEEKBARVIEWNUM)));
                }
            }
        });
        // Index 0 is the label text and index 1 the main color; the color falls back to white when
        // the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.damoView);
        mainColor = typedArray.getColor(1, getResources().getColor(R.color.white));
        // Rotate the label to vertical and shift it into place after layout
        seekBarColorTv.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Log.d("onLayoutChange:", "left:"+left+" top:"+top+" right:"+right+" bottom:"+bottom);
                // Each animator starts from 0, so every layout pass sets the same absolute
                // rotation and offset instead of adding to the last one, and duration 0 applies it
                // at once. With left 10 and right 50, translationX is -25 + 40 = 15 and
                // translationY is 25 + 10 = 35, where right / 2 is integer division.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(ObjectAnimator.ofFloat(v, "rotation", 0f, 90f),
                        ObjectAnimator.ofFloat(v, "translationX", 0f, -(right / 2) + left*4),
                        ObjectAnimator.ofFloat(v, "translationY", 0, (right / 2) + left));
                animatorSet.setDuration(0).start();
            }
        });
        // This runs only after mainColor has been read from the attributes, because it paints the
        // bar and both labels with that color.
        setSeekBarColor();
        String text = typedArray.getString(0);
        // Both labels get the same text, so the two languages differ only in which label is
        // visible. Without the attribute, the layout's own text stays.
        if (text != null){
            seekBarColorTextTv.setText(text);
            seekBarColorTv.setText(text);
        }
        if (PublicStaticData.applicationLanguage.equals("en")){
            seekBarColorTv.setVisibility(VISIBLE);
            seekBarColorTextTv.setVisibility(GONE);
        }else {
            seekBarColorTv.setVisibility(GONE);
            seekBarColorTextTv.setVisibility(VISIBLE);
        }
        // The array is recycled last, after every attribute read from it.
        typedArray.recycle();
    }

    /**
     * Takes a color resource id and resolves it. When it resolves to the color already in use, the
     * bar and labels are not restyled.
     */
    public void setMainColor(int mainColor) {
        if (getResources().getColor(mainColor) == this.mainColor){
            return;
        }
        this.mainColor = getResources().getColor(mainColor);
        setSeekBarColor();
    }

    public void setColorText(String colorText) {
        seekBarColorTextTv.setText(colorText);
        seekBarColorTv.setText(colorText);
    }

    /**
     * Only sets the label text, so 42 shows "42%". The thumb is moved separately through
     * setProgress.
     */
    public void setPercentageNumerical(int percentage) {
        seekBarNumberTextTv.setText((percentage + "")+"%");
    }

    /**
     * The caller passes 0 to 100, and the offset moves it into the bar's range, so 50 places the
     * thumb at 58.
     */
    public void setProgress(int progress) {
        seekBarNumberSBr.setProgress(progress+SEEKBARVIEWNUM);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns the flat label's text, which matches the rotated label after init or setColorText.
     */
    public CharSequence getText() {
        return seekBarColorTextTv.getText();
    }

    public TextView getSeekBarNumberTextTv() {
        return seekBarNumberTextTv;
    }

    /**
     * The range is 0 + 8/2 = 4 to 100 + 8 + 4 = 112, which leaves a 4-unit margin on each side of
     * the 8 to 108 band that onRangeChanged accepts. The sizes are fixed numbers passed straight
     * to the bar.
     */
    private void setSeekBarColor() {
        seekBarNumberSBr.setProgressColor(mainColor);
        seekBarNumberSBr.setProgressDefaultColor(getResources().getColor(R.color.c_aaaaaa));
        seekBarNumberSBr.setProgressHeight(40);
        seekBarNumberSBr.setProgressWidth(40);
        seekBarNumberSBr.setProgressRadius(100);//背景的圆角
        seekBarNumberSBr.setRange(0+SEEKBARVIEWNUM/2, 100+SEEKBARVIEWNUM+SEEKBARVIEWNUM/2);
        seekBarNumberSBr.getLeftSeekBar().setThumbHeight(46);
        seekBarNumberSBr.getLeftSeekBar().setThumbWidth(46);
        seekBarColorTextTv.setTextColor(mainColor);
        seekBarColorTv.setTextColor(mainColor);
    }

    /**
     * Offset between reported values and bar values. Changing it moves the range, the snap limits
     * and every conversion together.
     */
    public final static int SEEKBARVIEWNUM = 8;
}
