/*
 * Holds one deferred call, and its mode decides how the target is cast. Mode 0 treats the target
 * as a CrashlyticsCore and queues a common.e task with the timestamp and String argument on
 * core.o.b. Mode 1 treats it as a video EventDispatcher and calls b.p(argument, timestamp). Any
 * other mode records a device-orientation breadcrumb through a Sentry integration. The first
 * constructor fixes mode 1. The second takes the mode explicitly, so its caller must pair the mode
 * with a matching target and argument type, or the casts in run throw ClassCastException.
 */
package app.telemetry;

import android.content.res.Configuration;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import io.sentry.Breadcrumb;
import io.sentry.Hint;
import io.sentry.SentryLevel;
import io.sentry.android.core.AppComponentsBreadcrumbsIntegration;
import io.sentry.protocol.Device;

import java.util.Locale;

public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final long timestamp;
    public final Object argument;

    public DispatchRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, Object obj, long timestamp) {
        this.mode = 1;
        this.target = eventDispatcher;
        this.argument = obj;
        this.timestamp = timestamp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        long timestamp = this.timestamp;
        Object argument = this.argument;
        Object target = this.target;
        if (i != 0) {
            if (i != 1) {
                AppComponentsBreadcrumbsIntegration appComponentsBreadcrumbsIntegration = (AppComponentsBreadcrumbsIntegration) target;
                // No breadcrumb is built while b is null, since delivery goes through b.
                if (appComponentsBreadcrumbsIntegration.b != null) {
                    String str = "undefined";
                    // Configuration orientation 1 maps to portrait and 2 to landscape. Any other
                    // value, such as 0 (undefined), leaves the position as "undefined".
                    int orientation = appComponentsBreadcrumbsIntegration.a.getResources().getConfiguration().orientation;
                    Device.DeviceOrientation deviceOrientation = null;
                    if (orientation == 1) {
                        deviceOrientation = Device.DeviceOrientation.PORTRAIT;
                    } else if (orientation == 2) {
                        deviceOrientation = Device.DeviceOrientation.LANDSCAPE;
                    }
                    if (deviceOrientation != null) {
                        // Lowercasing uses Locale.ROOT, so PORTRAIT becomes "portrait" whatever
                        // the device language.
                        str = deviceOrientation.name().toLowerCase(Locale.ROOT);
                    }
                    Breadcrumb breadcrumb = new Breadcrumb(timestamp);
                    breadcrumb.e_2 = "navigation";
                    breadcrumb.g = "device.orientation";
                    breadcrumb.h(str, "position");
                    breadcrumb.i = SentryLevel.INFO;
                    Hint hint = new Hint();
                    // The Configuration argument travels with the breadcrumb in the hint under the
                    // "android:configuration" key.
                    hint.c((Configuration) argument, "android:configuration");
                    appComponentsBreadcrumbsIntegration.b.f(breadcrumb, hint);
                    return;
                }
                return;
            }
            VideoRendererEventListener.EventDispatcher eventDispatcher = (VideoRendererEventListener.EventDispatcher) target;
            int ignored = Util.a;
            eventDispatcher.b.p(argument, timestamp);
            return;
        }
        // Mode 0 needs a String argument; any other Comparable fails the cast below.
        CrashlyticsCore crashlyticsCore = (CrashlyticsCore) target;
        crashlyticsCore.o.b.a(new com.google.firebase.crashlytics.internal.common.e(crashlyticsCore, timestamp, (String) argument));
    }

    public DispatchRunnable(Object target, long timestamp, Comparable argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.timestamp = timestamp;
        this.argument = argument;
    }
}
