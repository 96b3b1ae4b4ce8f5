/*
 * Writes one non-fatal session event to disk. It logs a debug line through Logger.a, then passes
 * the event, metadata.a and persistFlag to coordinator.b.d. The event, metadata object and flag
 * are fixed at construction, but metadata.a is read only when run executes, so the task can be
 * queued and run later on a worker thread.
 */
package app.telemetry;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.metadata.EventMetadata;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public final class NonFatalEventPersister implements Runnable {
    public final SessionReportingCoordinator coordinator;
    public final CrashlyticsReport.Session.Event event;
    public final EventMetadata metadata;
    public final boolean persistFlag;

    public NonFatalEventPersister(SessionReportingCoordinator sessionReportingCoordinator, CrashlyticsReport.Session.Event event, EventMetadata eventMetadata, boolean persistFlag) {
        this.coordinator = sessionReportingCoordinator;
        this.event = event;
        this.metadata = eventMetadata;
        this.persistFlag = persistFlag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Logger.a.b("disk worker: log non-fatal event to persistence", null);
        this.coordinator.b.d(this.event, this.metadata.a, this.persistFlag);
    }
}
