/*
 * Adapts a coil3 AnimatedTransformation into an Android PostProcessor, so the transformation's
 * declared opacity decides the format reported for the decoded image. The canvas is left
 * untouched.
 */
package app.gif;

import android.graphics.Canvas;
import android.graphics.PostProcessor;

import coil3.gif.AnimatedTransformation;
import coil3.gif.PixelOpacity;
import coil3.gif.internal.UtilsKt$WhenMappings;

import kotlin.NoWhenBranchMatchedException;

public final class PixelOpacityPostProcessor implements PostProcessor {

    public final AnimatedTransformation transformation;

    public PixelOpacityPostProcessor(AnimatedTransformation transformation) {
        this.transformation = transformation;
    }

    @Override
    public int onPostProcess(Canvas canvas) {
        PixelOpacity opacity = transformation.a();
        // Translates the opacity into a PixelFormat value: 0 (unknown), -3 (translucent), -1 (opaque)
        switch (UtilsKt$WhenMappings.$EnumSwitchMapping$0[opacity.ordinal()]) {
            case 1:
                return 0;
            case 2:
                return -3;
            case 3:
                return -1;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
