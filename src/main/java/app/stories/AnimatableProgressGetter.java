/*
 * Turns the current value of one Animatable into a boxed result when invoked, with the kind fixed
 * at construction choosing between a float reading and a not-yet-complete flag.
 */
package app.stories;

import androidx.compose.animation.core.Animatable;

import com.work.app.ui.storiesFlow.StoriesContentKt;
import androidx.compose.ui.MotionDurationScale;

import kotlin.jvm.functions.Function0;

/**
 * Reads getValue() from the animatable again on every call and converts the Number to a float.
 */
public final class AnimatableProgressGetter implements Function0 {
    public final int kind;
    public final Animatable progress;

    public AnimatableProgressGetter(Animatable animatable, int kind) {
        this.kind = kind;
        this.progress = animatable;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Animatable animatable = this.progress;
        // Each branch casts getValue() to Number, so the animatable must hold a numeric value or a
        // ClassCastException follows.
        switch (this.kind) {
            case 0:
                MotionDurationScale timerContext = StoriesContentKt.getStoriesTimerContext();
                return Float.valueOf(((Number) animatable.getValue()).floatValue());
            case 1:
                return Float.valueOf(((Number) animatable.getValue()).floatValue());
            case 2:
                // Kind 2 uses exact float equality: 0.4f or 0.999f yields true, and only exactly
                // 1.0f yields false.
                return Boolean.valueOf(!(((Number) animatable.getValue()).floatValue() == 1.0f));
            default:
                return Float.valueOf(((Number) animatable.getValue()).floatValue());
        }
    }
}
