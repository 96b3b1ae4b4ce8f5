/*
 * Bridges the platform MediaCodec frame-rendered callback to a media3 adapter-level listener,
 * passing the adapter in place of the raw codec. The MediaCodec argument is dropped, while the
 * presentation time and nano time pass through unchanged.
 */
package app.compat2;

import android.media.MediaCodec;

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;
import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter;

public final class FrameRenderedForwarder implements MediaCodec.OnFrameRenderedListener {
    public final SynchronousMediaCodecAdapter adapter;
    public final MediaCodecAdapter.OnFrameRenderedListener listener;

    public FrameRenderedForwarder(SynchronousMediaCodecAdapter synchronousMediaCodecAdapter, MediaCodecAdapter.OnFrameRenderedListener onFrameRenderedListener) {
        this.adapter = synchronousMediaCodecAdapter;
        this.listener = onFrameRenderedListener;
    }

    @Override // android.media.MediaCodec.OnFrameRenderedListener
    public final void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        // getClass() on a null adapter throws NullPointerException here, before the listener is
        // called.
        this.adapter.getClass();
        // Listeners get the adapter they registered with, not the underlying MediaCodec.
        this.listener.onFrameRendered(this.adapter, presentationTimeUs, nanoTime);
    }
}
