/*
 * Static wrappers that each make a single Android platform call: an SDK extension version lookup,
 * a route discovery preference builder and a process exit reason query.
 */
package compat.api;

import android.app.ActivityManager;
import android.media.RouteDiscoveryPreference;
import android.os.ext.SdkExtensions;

import java.util.List;

public final class ApiCompat {
    public static int sdkExtensionVersion() {
        // Reads the extension level for API level 30.
        return SdkExtensions.getExtensionVersion(30);
    }

    public static RouteDiscoveryPreference.Builder createDiscoveryPreferenceBuilder(List list) {
        // The false argument leaves active scanning off.
        return new RouteDiscoveryPreference.Builder(list, false);
    }

    public static List processExitReasons(ActivityManager activityManager) {
        // A null package name, pid 0 and a maximum of 0 ask for every record kept for the calling
        // package.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void noop() {
    }
}
