/*
 * Builds a new ExoPlayerState from captured playback settings and callbacks each time it is
 * invoked. The constructor stores the values, and invoke passes them on together with fixed
 * arguments.
 */
package app.player2;

public final class ExoPlayerStateFactory implements kotlin.jvm.functions.Function0 {
    public final boolean $playWhenReady;
    public final boolean $repeat;
    public final androidx.media3.common.MediaItem $requestedMediaItem;
    public final kotlin.jvm.functions.Function1 $returnError;
    public final kotlin.jvm.functions.Function2 $updateState;

    public ExoPlayerStateFactory(boolean playWhenReady, androidx.media3.common.MediaItem mediaItem, boolean repeat, kotlin.jvm.functions.Function1 returnError, kotlin.jvm.functions.Function2 updateState) {
        this.$playWhenReady = playWhenReady;
        this.$requestedMediaItem = mediaItem;
        this.$repeat = repeat;
        this.$returnError = returnError;
        this.$updateState = updateState;
    }

    /**
     * Each call creates a separate ExoPlayerState, since nothing is cached in this object.
     */
    public final Object invoke() {
        androidx.media3.common.Tracks tracks;
        // The state always starts with Tracks.EMPTY, not with the tracks of the requested media
        // item.
        tracks = androidx.media3.common.Tracks.EMPTY;
        // Between the captured values go the fixed arguments 1.0f, false and null.
        return new com.work.app.uiCoreCompose.components.player.ExoPlayerState(this.$playWhenReady, 1.0f, false, tracks, null, this.$requestedMediaItem, this.$repeat, this.$returnError, this.$updateState);
    }
}
