package app.callbacks2;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.MediaSource;

/**
 * Relays source-info updates to its CompositeMediaSource, prefixing each with the callback object
 * given at construction. This lets one composite tell which child the update came from.
 */
public final class SourceInfoRelay implements MediaSource.MediaSourceCaller {

    public final Object callback;
    public final CompositeMediaSource composite;

    public SourceInfoRelay(CompositeMediaSource compositeMediaSource, Object obj) {
        this.composite = compositeMediaSource;
        this.callback = obj;
    }

    @Override // androidx.media3.exoplayer.source.MediaSource.MediaSourceCaller
    public final void a(BaseMediaSource mediaSource, Timeline timeline) {
        this.composite.x(this.callback, mediaSource, timeline);
    }
}
