/*
 * Notifies one Player.Listener that skip-silence was switched on or off, passing the setting
 * captured at construction; a listener of another type throws ClassCastException.
 */
package app.player;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class SkipSilenceEvent implements ListenerSet.Event
{
    public final boolean skipSilence;

    public
    SkipSilenceEvent(boolean skipSilence)
    {
        this.skipSilence = skipSilence;
    }

    @Override
    public final void invoke (Object listener)
    {
        ((Player.Listener) listener).onSkipSilenceEnabledChanged(this.skipSilence);
    }
}
