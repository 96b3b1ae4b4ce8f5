/*
 * Static wrapper that sets a spatialization behavior int on a caller-supplied
 * AudioAttributes.Builder.
 */
package app.media.audio;

import android.media.AudioAttributes;

public final class AudioAttributesUtils {
    public static void applySpatializationBehavior(AudioAttributes.Builder builder, int behavior) {
        builder.setSpatializationBehavior(behavior);
    }
}
