/*
 * Runs one call on the uploader's event store for a transport context inside a synchronization
 * guard and returns its result: j0 when kind is 0, and v0 for any other kind.
 */
package app.transport.upload;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploadCriticalSection implements SynchronizationGuard.CriticalSection {
    public final int kind;
    public final Uploader uploader;
    public final TransportContext transportContext;

    public UploadCriticalSection(Uploader uploader, TransportContext transportContext, int i) {
        // Only 0 is tested; every other value, not just 1, selects v0.
        this.kind = i;
        this.uploader = uploader;
        this.transportContext = transportContext;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0:
                return this.uploader.c.j0(this.transportContext);
            default:
                return this.uploader.c.v0(this.transportContext);
        }
    }
}
