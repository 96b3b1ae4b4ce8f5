/*
 * Holds a skip-silence flag and an event dispatcher until run() delivers the flag, as it was at
 * construction, to onSkipSilenceEnabledChanged on dispatcher.b. Both fields are final, so running
 * the same instance twice reports the same value.
 */
package app.audio.dispatch;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

/**
 * Forwards a skip-silence toggle to AudioRendererEventListener.onSkipSilenceEnabledChanged.
 */
public final class SkipSilenceNotifier implements Runnable {

    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final boolean skipSilenceEnabled;

    public SkipSilenceNotifier(
            AudioRendererEventListener.EventDispatcher dispatcher, boolean skipSilenceEnabled) {
        this.dispatcher = dispatcher;
        this.skipSilenceEnabled = skipSilenceEnabled;
    }

    @Override
    public void run() {
        AudioRendererEventListener.EventDispatcher dispatcher = this.dispatcher;
        // Throws NullPointerException early when the dispatcher is null.
        dispatcher.getClass();
        int i = Util.SDK_INT;
        dispatcher.b.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }
}
