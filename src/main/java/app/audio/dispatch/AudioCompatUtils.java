package app.audio.dispatch;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;

/**
 * Static helpers for Android framework API calls.
 */
public final class AudioCompatUtils {

    /**
     * Opens an image/* asset descriptor via ContentResolver.openTypedAssetFile with no
     * cancellation signal.
     */
    public static AssetFileDescriptor openImageAssetFile(
            ContentResolver contentResolver, Uri uri, Bundle opts)
            throws FileNotFoundException {
        // A null CancellationSignal means this open cannot be cancelled. A missing or unreadable
        // uri surfaces as FileNotFoundException.
        return contentResolver.openTypedAssetFile(uri, "image/*", opts, null);
    }

    /**
     * Sets AudioTrack.Builder.setOffloadedPlayback on the given builder.
     */
    public static void applyOffloadedPlayback(AudioTrack.Builder builder, boolean offloadedPlayback) {
        // The framework setter exists only from API 29, so callers must guard lower versions.
        builder.setOffloadedPlayback(offloadedPlayback);
    }
}
