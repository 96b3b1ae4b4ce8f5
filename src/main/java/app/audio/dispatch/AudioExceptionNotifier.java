/*
 * Carries an exception and an event dispatcher as a Runnable, and run() hands the exception to one
 * of two callbacks on dispatcher.b, chosen by kind. The constructor does nothing but store its
 * arguments.
 */
package app.audio.dispatch;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

/**
 * Forwards an audio error to the dispatcher's listener; {@code kind} selects which
 * listener callback receives it.
 */
public final class AudioExceptionNotifier implements Runnable {

    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final Exception error;

    public AudioExceptionNotifier(AudioRendererEventListener.EventDispatcher dispatcher, Exception error, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.error = error;
    }

    @Override
    public void run() {
        Exception error = this.error;
        AudioRendererEventListener.EventDispatcher dispatcher = this.dispatcher;
        int kind = this.kind;
        // Fails with NullPointerException on a null dispatcher before the switch runs.
        dispatcher.getClass();
        // Only kind 0 reaches s, and any other value, including negatives, goes to i.
        switch (kind) {
            case 0 -> {
                int i = Util.SDK_INT;
                dispatcher.b.s(error);
            }
            default -> {
                int i = Util.SDK_INT;
                dispatcher.b.i(error);
            }
        }
    }
}
