package com.LanmeZo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LanmeZo.utils.PublicStaticData;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Helpers shared by the tests: running the main looper, reading the screen, resetting static state. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Runs the main looper for about ms of real time, so that UDP replies and timers are handled. */
    public static void pump(long ms) {
        // Uses wall-clock time, not the looper's clock, because background UDP threads run in real
        // time.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            try {
                // Real sleep lets other threads deliver. The idleFor below then advances the
                // looper's clock by the same 20 ms, so delayed posts fall due in step.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller and stops pumping early.
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Clicks the activity's view with this id and runs what the click posted. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Click handlers may post work; idle() runs it before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pumps the main looper until the condition holds or timeoutMs passes; returns whether it held. */
    public static boolean pumpUntil(java.util.function.BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) {
                return true;
            }
            pump(50);
        }
        // One last check, so a condition that became true during the final pump still counts.
        return condition.getAsBoolean();
    }

    /** The texts of the shown TextViews of the activity's window, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown() also fails when any ancestor is hidden, so a hidden group drops its whole
        // subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Starts the app with the lamp stand-in already answering, and waits until the start-up search
     * has found it and made it the connected device.
     */
    public static MainActivity launchConnected() throws Exception {
        MainActivity activity = (MainActivity) AppStart.launch();
        // Waits up to 8 s for exactly one device in the auto list. A second device also keeps this
        // false.
        if (!pumpUntil(() -> PublicStaticData.current_ip_adapter_auto.size() == 1, 8000)) {
            throw new AssertionError("the lamp stand-in was not found");
        }
        return activity;
    }

    /**
     * Clears the app's channel count, static device lists, EventBus subscribers and ButterKnife's click debounce
     * (a static flag that stays off when a test clicks and does not run the looper) left by an
     * earlier test in this JVM.
     */
    public static void resetStatics() throws Exception {
        // Timed worker threads of an earlier test (device search, rename and start-up polls) would
        // post their ticks into this test: let them end, and run what they posted, first.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                // Each matching thread is joined once, thanks to the break, and for at most 10 s.
                // Threads in UDPServer classes are not waited for.
                if (thread.getKey() != Thread.currentThread() && frame.getClassName().startsWith("com.LanmeZo.") && !frame.getClassName().contains("UDPServer")) {
                    thread.getKey().join(10000);
                    break;
                }
            }
        }
        // Runs what those threads posted before the state below is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        // road 1 is the 8-channel layout; channels are 10 - 2 * road.
        MainActivity.road = 1;
        PublicStaticData.current_ip_list.clear();
        PublicStaticData.current_ip_adapter_auto.clear();
        PublicStaticData.current_ip_adapter.clear();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With defaultInstance null, EventBus.getDefault() builds a new bus, so subscribers of old
        // activities get no events.
        bus.set(null, null);
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // Re-arms the debounce; while it is off, ButterKnife ignores every click.
        debounce.set(null, true);
    }
}
