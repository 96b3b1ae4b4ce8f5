/*
 * Holds an AudioTrack configuration and an event dispatcher so the hand-off can run later as a
 * Runnable. The constructor only stores its three arguments, and run() routes the configuration to
 * one of two callbacks on dispatcher.b.
 */
package app.audio.dispatch;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

/**
 * Forwards an AudioTrack configuration to the dispatcher's listener; {@code kind} selects
 * which listener callback receives it.
 */
public final class AudioConfigNotifier implements Runnable {

    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final AudioSink.AudioTrackConfig config;

    public AudioConfigNotifier(AudioRendererEventListener.EventDispatcher dispatcher,
                               AudioSink.AudioTrackConfig config, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.config = config;
    }

    @Override
    public void run() {
        AudioSink.AudioTrackConfig config = this.config;
        AudioRendererEventListener.EventDispatcher dispatcher = this.dispatcher;
        int kind = this.kind;
        // Throws NullPointerException here if the dispatcher is null, before any callback is
        // reached.
        dispatcher.getClass();
        // Kind 0 goes to c, and every other value, negatives included, goes to f.
        switch (kind) {
            case 0 -> {
                int i = Util.SDK_INT;
                dispatcher.b.c(config);
            }
            default -> {
                int i = Util.SDK_INT;
                dispatcher.b.f(config);
            }
        }
    }
}
