/*
 * Runs one of five unrelated jobs chosen by kind, reading four untyped slots set at construction:
 * handing a data-transport event to its backend, calling b on an EnvelopeFileObserverIntegration,
 * attaching a first-draw listener to a window, passing a work id value to a list of schedulers, or
 * releasing an AudioTrack. Each case casts the slots to fixed types, so a slot holding the wrong
 * type throws ClassCastException in run(). Only the audio case touches shared static fields, on
 * DefaultAudioSink.
 */
package app.runtime.tasks;

import android.media.AudioTrack;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.audio.b_2;
import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

import app.callbacks2.CompositeCallback;

import io.sentry.ScopesAdapter;
import io.sentry.SentryOptions;
import io.sentry.android.core.BuildInfoProvider;
import io.sentry.android.core.EnvelopeFileObserverIntegration;
import io.sentry.android.core.internal.util.FirstDrawDoneListener;

import java.util.List;

public final class RunnableTask implements Runnable {
    /**
     * 0 to 3 select the matching case in run(); any other value runs the audio-track release.
     */
    public final int kind;
    public final Object first;
    public final Object third;
    public final Object second;
    public final Object fourth;

    public RunnableTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                DefaultScheduler defaultScheduler = (DefaultScheduler) this.first;
                TransportContext transportContext = (TransportContext) this.second;
                TransportScheduleCallback transportScheduleCallback = (TransportScheduleCallback) this.third;
                EventInternal eventInternal = (EventInternal) this.fourth;
                // Dereferences the scheduler before the try, so a null one throws
                // NullPointerException out of run() instead of reaching the callback.
                defaultScheduler.getClass();
                try {
                    TransportBackend backend = defaultScheduler.c.c(transportContext.b());
                    // An unregistered backend is reported to the callback as
                    // IllegalArgumentException, not thrown.
                    if (backend == null) {
                        String str = "Transport backend '" + transportContext.b() + "' is not registered";
                        DefaultScheduler.f.warning(str);
                        transportScheduleCallback.c(new IllegalArgumentException(str));
                    } else {
                        eventInternal = backend.a(eventInternal);
                        defaultScheduler.e.b(new CompositeCallback(defaultScheduler, transportContext, eventInternal));
                        transportScheduleCallback.c(null);
                    }
                    break;
                } catch (Exception e) {
                    DefaultScheduler.f.warning("Error scheduling event " + e.getMessage());
                    transportScheduleCallback.c(e);
                    break;
                }
            }
            case 1: {
                EnvelopeFileObserverIntegration integration = (EnvelopeFileObserverIntegration) this.first;
                ScopesAdapter scopesAdapter = (ScopesAdapter) this.second;
                SentryOptions sentryOptions = (SentryOptions) this.third;
                String path = (String) this.fourth;
                // The AutoCloseable from integration.d.a() is held for the call and closed even if
                // b throws; b is skipped while integration.c is true, but the token is still
                // taken.
                try (AutoCloseable token = integration.d.a()) {
                    if (!integration.c) {
                        integration.b(scopesAdapter, sentryOptions, path);
                    }
                } catch (Exception e) {
                    // Rethrows the exception from b or close() as the same object, checked or not,
                    // without wrapping.
                    throw sneakyThrow(e);
                }
                break;
            }
            case 2: {
                Window window = (Window) this.first;
                Window.Callback callback = (Window.Callback) this.second;
                Runnable runnable = (Runnable) this.third;
                BuildInfoProvider buildInfoProvider = (BuildInfoProvider) this.fourth;
                // peekDecorView returns null if the decor view has not been created yet, and then
                // neither the callback nor the listener is installed.
                View decorView = window.peekDecorView();
                if (decorView != null) {
                    window.setCallback(callback);
                    buildInfoProvider.getClass();
                    decorView.getViewTreeObserver().addOnDrawListener(new FirstDrawDoneListener(decorView, runnable));
                }
                break;
            }
            case 3: {
                List list = (List) this.first;
                int i = 0;
                // Each scheduler gets the id's a_4 value in list order before the whole list is
                // passed to Schedulers.b.
                while (i < list.size()) {
                    ((Scheduler) list.get(i)).a(((WorkGenerationalId) this.second).a_4);
                    i++;
                }
                Schedulers.b((Configuration) this.third, (WorkDatabase) this.fourth, list);
                break;
            }
            default: {
                AudioTrack audioTrack = (AudioTrack) this.first;
                AudioSink.Listener listener = (AudioSink.Listener) this.second;
                Handler handler = (Handler) this.third;
                AudioSink.AudioTrackConfig audioTrackConfig = (AudioSink.AudioTrackConfig) this.fourth;
                // The finally block runs even when flush or release throws, so the listener post
                // and the count update still happen.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    if (listener != null) {
                        // Skips the post when the handler's thread has already ended.
                        if (handler.getLooper().getThread().isAlive()) {
                            handler.post(new b_2(listener, audioTrackConfig));
                        }
                    }
                    // l0 is decremented under j0's monitor; only when it reaches zero, for example
                    // going from 1 to 0, is k0 shut down and cleared to null.
                    synchronized (DefaultAudioSink.j0) {
                        if (--DefaultAudioSink.l0 == 0) {
                            DefaultAudioSink.k0.shutdown();
                            DefaultAudioSink.k0 = null;
                        }
                    }
                }
                break;
            }
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
