/*
 * A Runnable with two unrelated jobs picked by kind. Kind 0 runs one upload pass: it first runs an
 * EventStoreCallback critical section, then either hands off to uploader.a when a network is
 * connected or schedules a retry with the next attempt number. In every case it then runs the
 * supplied completion runnable. Any other kind reads one overlay from the SQLite overlay cache and
 * records it in a shared map.
 */
package app.transport.upload;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.shared.EventStoreCallback;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.firestore.local.SQLiteDocumentOverlayCache;
import com.google.firebase.firestore.model.mutation.Overlay;

import java.util.Map;
import java.util.Objects;

public final class UploadRunnable implements Runnable {
    public final int kind;
    public final Object source;
    public final Object key;
    public final int number;
    public final Object target;

    /**
     * The first parameter is number, not kind; kind comes second.
     */
    public UploadRunnable(int i, int kind, Object obj, Object obj2, Object obj3) {
        this.kind = kind;
        this.source = obj;
        this.key = obj2;
        this.number = i;
        this.target = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EventStore eventStore;
                TransportContext transportContext = (TransportContext) this.key;
                int i = this.number;
                Runnable runnable = (Runnable) this.target;
                Uploader uploader = (Uploader) this.source;
                SynchronizationGuard synchronizationGuard = uploader.f;
                try {
                    eventStore = uploader.c;
                    Objects.requireNonNull(eventStore);
                    synchronizationGuard.runCriticalSection(new EventStoreCallback(eventStore, 13));
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.a.getSystemService("connectivity")).getActiveNetworkInfo();
                    // No active network, or one that is not connected, falls through to the retry
                    // section below.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        uploader.a(transportContext, i);
                        return;
                    }
                    synchronizationGuard.runCriticalSection(new UploadRetryCriticalSection(uploader, transportContext, i));
                } catch (SynchronizationException unused) {
                    uploader.d.schedule(transportContext, i + 1);
                } finally {
                    runnable.run();
                }
                return;
            default:
                SQLiteDocumentOverlayCache overlayCache = (SQLiteDocumentOverlayCache) this.source;
                Map map = (Map) this.target;
                Overlay overlay = overlayCache.g(this.number, (byte[]) this.key);
                // The lock serialises puts when several of these runnables write to one map; an
                // overlay whose key is already present replaces the earlier entry.
                synchronized (map) {
                    map.put(overlay.c().a, overlay);
                }
                return;
        }
    }
}
