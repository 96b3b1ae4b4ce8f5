/*
 * Exposes the progress of one stored current-video segment as a no-argument Kotlin function
 * returning a boxed Float.
 */
package app.stories;

import com.work.app.ui.storiesFlow.StoriesContentKt;
import androidx.compose.ui.MotionDurationScale;
import com.work.app.ui.storiesFlow.StoriesVariant;

import kotlin.jvm.functions.Function0;

public final class CurrentVideoProgressGetter implements Function0 {
    public final int kind;
    public final StoriesVariant.CurrentVideo segment;

    public CurrentVideoProgressGetter(StoriesVariant.CurrentVideo currentVideo, int kind) {
        this.kind = kind;
        this.segment = currentVideo;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every kind returns the same value, and getProgress() is called again on each invoke
        // rather than read once at construction.
        switch (this.kind) {
            case 0:
                MotionDurationScale timerContext = StoriesContentKt.getStoriesTimerContext();
                return Float.valueOf(this.segment.getProgress());
            default:
                return Float.valueOf(this.segment.getProgress());
        }
    }
}
