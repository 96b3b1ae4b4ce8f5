/*
 * Delivers a cue list to one listener of a ListenerSet, with kind choosing the listener type: 0
 * for Player.Listener and 1 for AnalyticsListener.
 */
package app.player;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import java.util.List;

public final class CuesEvent implements ListenerSet.Event
{
    public final List cues;
    public final int kind;

    public
    CuesEvent(AnalyticsListener.EventTime time, List cues)
    {
        this.kind = 1;

        this.cues = cues;
    }

    public
    CuesEvent(List cues)
    {
        this.kind = 0;

        this.cues = cues;
    }

    @Override
    public final void invoke (Object listener)
    {
        switch (this.kind)
        {
            case 0:
            {
                Player.Listener playerListener = (Player.Listener) listener;
                List cues = this.cues;

                // The constructor's list reference is passed on as is.
                playerListener.onCues(cues);

                break;
            }
            default:
            {
                // A listener that is not an AnalyticsListener throws ClassCastException here, and
                // a null one throws NullPointerException on the next line.
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;

                analyticsListener.getClass();

                break;
            }
        }
    }
}
