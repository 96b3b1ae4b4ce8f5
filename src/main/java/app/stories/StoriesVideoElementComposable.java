/*
 * Captures the arguments of one StoriesVideoContent call (five booleans, an event callback, a
 * video element view model, a content lambda and a Modifier) and replays that call whenever
 * Compose invokes this object with a Composer and a changed value.
 */
package app.stories;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.ui.storiesFlow.StoriesContentKt;
import com.work.app.ui.storiesFlow.viewModel.StoriesVideoElementViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StoriesVideoElementComposable implements Function2 {
    public final int changed;
    public final Function2 content;
    public final boolean isFinished;
    public final Function1 onEvent;
    public final boolean paused;
    public final Modifier stringRes;
    public final boolean videoContent;
    public final boolean visible;
    public final boolean waitForReady;
    public final StoriesVideoElementViewModel videoViewModel;

    /**
     * The five booleans are stored in the order given and forwarded in that same order, so paused,
     * visible, waitForReady, isFinished and videoContent must stay aligned with the callee's
     * parameters.
     */
    public StoriesVideoElementComposable(boolean paused, boolean visible, boolean waitForReady, boolean isFinished, boolean videoContent, Function1 onEvent, StoriesVideoElementViewModel videoViewModel, Function2 content, Modifier modifier, int changed) {
        this.paused = paused;
        this.visible = visible;
        this.waitForReady = waitForReady;
        this.isFinished = isFinished;
        this.videoContent = videoContent;
        this.onEvent = onEvent;
        this.videoViewModel = videoViewModel;
        this.content = content;
        this.stringRes = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 of the stored mask is set before updateChangedFlags, so a stored 2 goes in as 3.
        // The changed argument of invoke is only cast to Integer.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function2 function2 = this.content;
        Modifier modifier = this.stringRes;
        StoriesContentKt.StoriesVideoContent(this.paused, this.visible, this.waitForReady, this.isFinished, this.videoContent, this.onEvent, this.videoViewModel, function2, modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
