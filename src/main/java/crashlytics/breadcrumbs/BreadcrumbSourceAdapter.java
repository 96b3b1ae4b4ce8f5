/*
 * Presents an AnalyticsDeferredProxy as both a Crashlytics BreadcrumbSource and an
 * AnalyticsEventLogger by forwarding each call to the proxy's current fields. Logging reads
 * proxy.analyticsEventLogger at call time, so the bundle goes to whichever logger the proxy holds
 * at that moment.
 */
package crashlytics.breadcrumbs;

import android.os.Bundle;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;

public final class BreadcrumbSourceAdapter implements BreadcrumbSource, AnalyticsEventLogger {
    public final AnalyticsDeferredProxy proxy;

    public BreadcrumbSourceAdapter(AnalyticsDeferredProxy proxy) {
        super();
        this.proxy = proxy;
    }


    @Override
    public void registerBreadcrumbHandler(final BreadcrumbHandler handler) {
        // Holding the proxy's monitor makes the disabled check, the list add and the registration
        // a single step relative to other code synchronized on the same proxy.
        synchronized (proxy) {
            // Handlers registered while breadcrumbs are disabled are kept for later.
            if (proxy.breadcrumbSource instanceof DisabledBreadcrumbSource) {
                proxy.breadcrumbHandlerList.add(handler);
            }
            // Runs for every handler, disabled or not, so the current source receives it too.
            proxy.breadcrumbSource.registerBreadcrumbHandler(handler);
        }
    }

    @Override
    public void b(final Bundle bundle) {
        proxy.analyticsEventLogger.b(bundle);
    }
}
