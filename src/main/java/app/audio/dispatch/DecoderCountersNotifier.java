/*
 * Wraps a DecoderCounters object and an event dispatcher in a Runnable that passes the counters to
 * one of two callbacks on dispatcher.b. The constructor keeps the reference it is given, and run()
 * passes that same object.
 */
package app.audio.dispatch;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

/**
 * Forwards decoder counters to the dispatcher's listener; {@code kind} selects which
 * listener callback receives them.
 */
public final class DecoderCountersNotifier implements Runnable {

    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public DecoderCountersNotifier(AudioRendererEventListener.EventDispatcher dispatcher, DecoderCounters counters, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    @Override
    public void run() {
        // Kind 0 calls g directly. Any other kind first locks the counters and then calls m. Both
        // paths throw NullPointerException at getClass() if the dispatcher is null.
        switch (this.kind) {
            case 0 -> {
                AudioRendererEventListener.EventDispatcher dispatcher = this.dispatcher;
                dispatcher.getClass();
                int i = Util.SDK_INT;
                dispatcher.b.g(this.counters);
            }
            default -> {
                AudioRendererEventListener.EventDispatcher dispatcher = this.dispatcher;
                DecoderCounters counters = this.counters;
                dispatcher.getClass();
                // Synchronizes on the counters so their latest values are visible here.
                synchronized (counters) {
                }
                // The synchronized block ends before m is called, so the lock is not held while
                // the callback runs.
                AudioRendererEventListener listener = dispatcher.b;
                int i = Util.SDK_INT;
                listener.m(counters);
            }
        }
    }
}
