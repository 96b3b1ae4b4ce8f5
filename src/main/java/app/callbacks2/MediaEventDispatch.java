/*
 * Packs the data for one of two listener callbacks into shared fields. Built from a dispatcher, it
 * serves accept, which calls z on a MediaSourceEventListener. Built from two PositionInfo values,
 * it serves invoke, which calls n on an AnalyticsListener. The other method's casts fail for that
 * instance.
 */
package app.callbacks2;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class MediaEventDispatch implements Consumer, ListenerSet.Event {

    public final Object eventData;
    /**
     * Holds the EventDispatcher under the first constructor and the EventTime under the second,
     * despite the name.
     */
    public final Object eventTime;
    public final Object extra;
    /**
     * Goes last to z in accept but first to n in invoke.
     */
    public final int code;

    public MediaEventDispatch(MediaSourceEventListener.EventDispatcher eventDispatcher, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int i) {
        this.eventTime = eventDispatcher;
        this.eventData = loadEventInfo;
        this.extra = mediaLoadData;
        this.code = i;
    }

    public MediaEventDispatch(int i, Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, AnalyticsListener.EventTime eventTime) {
        this.eventTime = eventTime;
        this.code = i;
        this.eventData = positionInfo;
        this.extra = positionInfo2;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        MediaSourceEventListener mediaSourceEventListener = (MediaSourceEventListener) obj;
        MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) this.eventTime;
        // Fails with ClassCastException unless the first constructor was used.
        mediaSourceEventListener.z(eventDispatcher.a, eventDispatcher.b, (LoadEventInfo) this.eventData, (MediaLoadData) this.extra, this.code);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        Player.PositionInfo positionInfo = (Player.PositionInfo) this.eventData;
        // The first PositionInfo goes before the second, in constructor order.
        analyticsListener.n(this.code, positionInfo, (Player.PositionInfo) this.extra, (AnalyticsListener.EventTime) this.eventTime);
    }
}
