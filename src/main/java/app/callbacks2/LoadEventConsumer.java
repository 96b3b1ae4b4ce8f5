package app.callbacks2;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

/**
 * Replays one load event to a MediaSourceEventListener, using the same arguments for either
 * callback. An id of 0 selects F, and every other id selects D. The dispatcher contributes its
 * fields a and b ahead of the load info and media data.
 */
public final class LoadEventConsumer implements Consumer {

    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final LoadEventInfo loadInfo;
    public final MediaLoadData mediaData;
    public final int id;

    public LoadEventConsumer(MediaSourceEventListener.EventDispatcher eventDispatcher, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int i) {
        this.id = i;
        this.dispatcher = eventDispatcher;
        this.loadInfo = loadEventInfo;
        this.mediaData = mediaLoadData;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        int i = this.id;
        LoadEventInfo loadEventInfo = this.loadInfo;
        MediaLoadData mediaLoadData = this.mediaData;
        MediaSourceEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        // Only 0 is distinguished. For example, ids 1 and 7 both reach D.
        switch (i) {
            case 0:
                ((MediaSourceEventListener) obj).F(eventDispatcher.a, eventDispatcher.b, loadEventInfo, mediaLoadData);
                return;
            default:
                ((MediaSourceEventListener) obj).D(eventDispatcher.a, eventDispatcher.b, loadEventInfo, mediaLoadData);
                return;
        }
    }
}
