/*
 * Inside a synchronization guard's critical section, calls k0 on the uploader's event store with
 * the captured events and then R0 on the same store, so both calls run within one section.
 */
package app.transport.upload;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class EventStoreCriticalSection implements SynchronizationGuard.CriticalSection {
    public final Uploader uploader;
    public final Iterable events;
    public final TransportContext transportContext;
    public final long delay;

    public EventStoreCriticalSection(Uploader uploader, Iterable iterable, TransportContext transportContext, long j) {
        this.uploader = uploader;
        this.events = iterable;
        this.transportContext = transportContext;
        this.delay = j;
    }

    @Override
    public final Object execute() {
        Uploader uploader = this.uploader;
        EventStore eventStore = uploader.c;
        eventStore.k0(this.events);
        // The first argument is uploader.g.a() plus delay; for example, 5000 and 200 give 5200.
        // execute returns null because the section yields no value.
        eventStore.R0(uploader.g.a() + this.delay, this.transportContext);
        return null;
    }
}
