package com.LanmeZo.runtimepermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime-permission check and request helper.
 */
public class PermissionUtils {

    /** What checkPermission found. */
    public interface PermissionCheckCallBack {
        void onHasPermission();

        /** Refused before: explain, then request. */
        void onUserHasAlreadyTurnedDown(String... permission);

        /** First time, or refused with "don't ask again": request directly. */
        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    /** ctx must be the calling Activity when the permission is not yet granted. */
    public static void checkPermission(Context ctx, String permission, PermissionCheckCallBack callBack) {
        if (ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED) {
            callBack.onHasPermission();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) ctx, permission)) {
            callBack.onUserHasAlreadyTurnedDown(permission);
        } else {
            // Android gives false both before the first request and after "don't ask again", so
            // these two cases cannot be told apart here.
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(permission);
        }
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /** True when there are results and all are granted. */
    public static boolean isPermissionRequestSuccess(int[] grantResults) {
        // A null or empty result array, as on a cancelled request, counts as refused.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
