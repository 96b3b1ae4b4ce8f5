/*
 * Supplies one of three results from get, chosen by variant. Variant 0 always throws
 * IllegalStateException. Variant 1 returns a new DefaultLoadControl on every call. Any other
 * variant returns a newly generated random id string.
 */
package media;

import android.util.Base64;

import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;

import com.google.common.base.Supplier;

public final class PlaybackFactory implements Supplier {
    // 0: unsupported, 1: load control, otherwise a random session id
    public final int variant;

    public PlaybackFactory(int variant) {
        this.variant = variant;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.variant) {
            case 0:
                throw new IllegalStateException();
            case 1:
                return new DefaultLoadControl();
            default:
                // Twelve random bytes encode to exactly 16 Base64 characters with no padding. Flag
                // 10 is NO_WRAP plus URL_SAFE, so the string has no line break and uses - and _ in
                // place of + and /.
                byte[] bArr = new byte[12];
                DefaultPlaybackSessionManager.j.nextBytes(bArr);
                return Base64.encodeToString(bArr, 10);
        }
    }
}
