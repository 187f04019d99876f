package com.LanmeZo;

import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.LanmeZo.view.WheelView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Drives the app's popups as a user does: types into the entry popup, turns the wheel popup. */
final class Popups {

    private Popups() {
    }

    static PopupWindow latest() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types text key by key into the shown entry popup, through its filters, and taps OK. */
    static void enter(String text) {
        View content = latest().getContentView();
        EditText entry = content.findViewById(R.id.et_text);
        for (char c : text.toCharArray()) {
            // Appending one char at a time runs the field's input filters on each key, as typing
            // does.
            entry.getText().append(c);
        }
        content.findViewById(R.id.tv_ok).performClick();
        AppTestSupport.pump(100);
    }

    /** The rows the shown wheel popup offers, top to bottom. */
    static List<String> rows() {
        // The wheel's first child holds one TextView per row; rows with empty text are left out.
        ViewGroup rows = (ViewGroup) ((ViewGroup) latest().getContentView().findViewById(R.id.wheel_view_wv)).getChildAt(0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            String text = ((TextView) rows.getChildAt(i)).getText().toString();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        return texts;
    }

    /** Turns the shown wheel popup to row index (0-based), lets go, and taps OK. */
    static void pick(int index) {
        View content = latest().getContentView();
        WheelView wheel = content.findViewById(R.id.wheel_view_wv);
        // This pump runs first so the rows are laid out; a row height of 0 would scroll nowhere.
        AppTestSupport.pump(100);
        // The offset is index × row height; for example, row 9 with 40 px rows scrolls 360 px.
        wheel.scrollTo(0, index * ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight());
        // The ACTION_UP lets the wheel settle on a row, and the 300 ms pump lets it finish before
        // OK.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        AppTestSupport.pump(300);
        content.findViewById(R.id.tv_ok).performClick();
        AppTestSupport.pump(100);
    }
}
