package com.LanmeZo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * App-wide short toast; callable from any thread, the toast itself is shown on the main looper.
 */
public class ToastUtils {
    private static ToastUtils instance;
    private static Toast toast;
    /**
     * Bound to the main looper when the class loads, so posted toasts run on the main thread
     * whoever calls.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    private ToastUtils(Context context) {
        // Holds the application context, so the singleton keeps no activity alive.
        this.context = context.getApplicationContext();
    }

    /** Keeps the application context; called once from Application.onCreate. */
    public static synchronized ToastUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ToastUtils(context);
        }
        return instance;
    }

    /** Reuses one Toast so repeated messages replace each other instead of queueing. */
    public static void showMessage(final String msg) {
        // Messages sent before getInstance are silently dropped.
        if (instance == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // toast is touched only on the main thread, so it needs no lock.
                if (toast == null) {
                    toast = Toast.makeText(instance.context, msg, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(msg);
                }
                toast.show();
            }
        });
    }
}
