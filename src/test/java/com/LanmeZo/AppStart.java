package com.LanmeZo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric as Android does (the manifest's launcher activity, through the
 * application), runs the main looper a few seconds and prints the visible texts of the window.
 * Not a test: run it with `mvn -q test -Dtest=AppStart` (-Dapp.seconds=N to run longer).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Resolves and launches the launcher activity of the manifest. */
    public static Activity launch() throws ClassNotFoundException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match. If the manifest has no launcher activity, this throws
        // IndexOutOfBoundsException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // Makes the intent explicit, as Android does, so the activity receives the same component
        // it was resolved to.
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        // app.seconds is in seconds; the default 6 gives 6000 ms.
        AppTestSupport.pump(Long.getLong("app.seconds", 6) * 1000);
        System.out.println("=== " + activity.getClass().getName() + " shows:");
        for (String text : AppTestSupport.visibleTexts(activity)) {
            System.out.println(text);
        }
    }
}
