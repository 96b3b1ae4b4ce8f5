/*
 * Forwards each breadcrumb string to CrashlyticsCore. It takes the current time minus core.d and
 * queues a mode-0 DispatchRunnable with that value and the message on the executor reached through
 * core.o.a.
 */
package app.telemetry;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class BreadcrumbForwarder implements BreadcrumbHandler {
    public final CrashlyticsCore core;

    public BreadcrumbForwarder(CrashlyticsCore crashlyticsCore) {
        this.core = crashlyticsCore;
    }

    @Override // com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
    public final void a(String str) {
        CrashlyticsCore crashlyticsCore = this.core;
        // For example, a current time of 5000 ms with core.d at 1200 gives a timestamp of 3800.
        long currentTimeMillis = System.currentTimeMillis() - crashlyticsCore.d;
        crashlyticsCore.o.a.a(new DispatchRunnable(crashlyticsCore, currentTimeMillis, str, 0));
    }
}
