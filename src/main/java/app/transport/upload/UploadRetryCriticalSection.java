/*
 * Inside a synchronization guard, calls schedule on the uploader's d field for the captured
 * transport context, passing the next attempt number.
 */
package app.transport.upload;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploadRetryCriticalSection implements SynchronizationGuard.CriticalSection {
    public final Uploader uploader;
    public final TransportContext transportContext;
    public final int attempt;

    public UploadRetryCriticalSection(Uploader uploader, TransportContext transportContext, int i) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attempt = i;
    }

    @Override
    public final Object execute() {
        // The count is advanced by one before scheduling, so attempt 2 schedules attempt 3;
        // execute returns null as there is no result.
        this.uploader.d.schedule(this.transportContext, this.attempt + 1);
        return null;
    }
}
