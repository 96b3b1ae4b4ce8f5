/*
 * Serves two callback interfaces from one captured call. As a Deferred handler it forwards session
 * data to a CrashlyticsNativeComponent. As a SynchronizationGuard critical section it adds an
 * offset to a value read from an Uploader and passes the sum, with a TransportContext, back to
 * that uploader. Each constructor fills the fields for only one of these paths.
 */
package app.crash;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.NativeSessionFileProvider;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class CrashSessionTask implements Deferred.DeferredHandler, SynchronizationGuard.CriticalSection {

    public final Object target;
    public final Object payload;
    /**
     * Used as an offset in execute, but forwarded unchanged as a timestamp in handle.
     */
    public final long delay;

    public CrashSessionTask(Uploader uploader, TransportContext transportContext, long interval) {
        this.target = uploader;
        this.payload = transportContext;
        this.delay = interval;
    }

    public CrashSessionTask(String nskdLibraryName, long crashTimestamp, StaticSessionData sessionData) {
        this.target = nskdLibraryName;
        this.delay = crashTimestamp;
        this.payload = sessionData;
    }

    @Override
    public void handle(Provider provider) {
        NativeSessionFileProvider sessionFileProvider = CrashlyticsNativeComponentDeferredProxy.c;
        CrashlyticsNativeComponent component = (CrashlyticsNativeComponent) provider.get();
        // After the Uploader constructor this cast throws ClassCastException, just as the Uploader
        // cast of target does in execute after the string constructor.
        final StaticSessionData sessionData = (StaticSessionData) payload;
        component.c((String) target, delay, sessionData);
    }

    @Override
    public Object execute() {
        final Uploader uploader = (Uploader) target;
        long l = uploader.g.a();
        // For example, a read of 1000 with a delay of 500 gives 1500.
        final long targetBackendInterval_msec = l + delay;
        uploader.c.R0(targetBackendInterval_msec, (TransportContext) payload);
        return null;
    }

}
