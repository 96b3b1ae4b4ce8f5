/*
 * Thin static wrappers over platform APIs: SDK extension version queries, plus constructors for
 * WindowInsetsAnimation and its Bounds.
 */
package compat.insets;

import android.graphics.Insets;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public final class InsetsAnimationHelper {

    public static int getSdkExtensionVersion31() {
        // Build.VERSION_CODES.S is API level 31, so this reports the extension version for that
        // level.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
    }

    public static int getSdkExtensionVersion1000000() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    /**
     * ty is the insets type mask and duration is in milliseconds, matching the platform
     * constructor's parameters.
     */
    public static WindowInsetsAnimation createInsetsAnimation(int ty, Interpolator interpolator, long duration) {
        return new WindowInsetsAnimation(ty, interpolator, duration);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }
}
