/*
 * Holds a position value and an event dispatcher. run() forwards the value unchanged to
 * onAudioPositionAdvancing on dispatcher.b.
 */
package app.audio.dispatch;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

/**
 * Forwards a timestamp to AudioRendererEventListener.onAudioPositionAdvancing.
 */
public final class PositionNotifier implements Runnable {

    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final long positionUs;

    public PositionNotifier(AudioRendererEventListener.EventDispatcher dispatcher, long positionUs) {
        this.dispatcher = dispatcher;
        this.positionUs = positionUs;
    }

    @Override
    public void run() {
        AudioRendererEventListener.EventDispatcher dispatcher = this.dispatcher;
        // A null dispatcher throws NullPointerException here rather than at the later call.
        dispatcher.getClass();
        int i = Util.SDK_INT;
        dispatcher.b.onAudioPositionAdvancing(positionUs);
    }
}
