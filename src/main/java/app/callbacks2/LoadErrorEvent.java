/*
 * Captures a media load error together with its cancel flag and replays it to each
 * MediaSourceEventListener passed to accept. The dispatcher's fields a and b go first, followed by
 * the load info, media data, error and flag in that order.
 */
package app.callbacks2;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.io.IOException;

public final class LoadErrorEvent implements Consumer {

    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final IOException error;
    public final LoadEventInfo loadInfo;
    public final MediaLoadData mediaData;
    public final boolean wasCanceled;

    public LoadErrorEvent(MediaSourceEventListener.EventDispatcher eventDispatcher, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
        this.dispatcher = eventDispatcher;
        this.loadInfo = loadEventInfo;
        this.mediaData = mediaLoadData;
        this.error = iOException;
        this.wasCanceled = z;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        ((MediaSourceEventListener) obj).B(this.dispatcher.a, this.dispatcher.b, this.loadInfo, this.mediaData, this.error, this.wasCanceled);
    }
}
