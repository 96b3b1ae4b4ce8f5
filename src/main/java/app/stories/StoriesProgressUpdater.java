/*
 * Rewrites every entry of a segment list: segments before activeIndex become Filled, those after
 * become NotFilled, and the one at activeIndex reflects the value passed in. Kind 0 takes a Long
 * elapsed time and stores a CurrentImage, while other kinds take a Float progress and store a
 * CurrentVideo. A negative value marks the active segment NotFilled instead.
 */
package app.stories;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.work.app.ui.storiesFlow.StoriesVariant;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StoriesProgressUpdater implements Function1 {
    public final int activeIndex;
    public final int kind;
    public final SnapshotStateList segments;

    public StoriesProgressUpdater(SnapshotStateList segments, int activeIndex, int kind) {
        this.kind = kind;
        this.segments = segments;
        this.activeIndex = activeIndex;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                {
                    long elapsed = ((Long) value).longValue();
                    int size = this.segments.size();
                    // Example: with 3 segments, activeIndex 1 and elapsed 500, the list becomes
                    // Filled, CurrentImage(500), NotFilled; elapsed -1 gives Filled, NotFilled,
                    // NotFilled. An activeIndex at or past the size fills every segment, a
                    // negative one clears every segment, and an empty list is left unchanged.
                    for (int i = 0; i < size; i++) {
                        int current = this.activeIndex;
                        if (i < current) {
                            this.segments.set(i, StoriesVariant.Filled.INSTANCE);
                        } else if (i > current) {
                            this.segments.set(i, StoriesVariant.NotFilled.INSTANCE);
                        } else if (elapsed < 0L) {
                            this.segments.set(i, StoriesVariant.NotFilled.INSTANCE);
                        } else {
                            this.segments.set(i, new StoriesVariant.CurrentImage(elapsed));
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The argument must be a Float here and a Long in kind 0, or the cast throws
                    // ClassCastException.
                    float progress = ((Float) value).floatValue();
                    int size = this.segments.size();
                    for (int i = 0; i < size; i++) {
                        int current = this.activeIndex;
                        if (i < current) {
                            this.segments.set(i, StoriesVariant.Filled.INSTANCE);
                        } else if (i > current) {
                            this.segments.set(i, StoriesVariant.NotFilled.INSTANCE);
                        } else if (progress < 0.0f) {
                            this.segments.set(i, StoriesVariant.NotFilled.INSTANCE);
                        } else {
                            this.segments.set(i, new StoriesVariant.CurrentVideo(progress));
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
