/*
 * Launches, in the captured scope, one of two story-group coroutines chosen by the branch value
 * fixed at construction. Both cases pass the same nine captured values (pager state, stories,
 * completion and skip callbacks, view model, pause flag, index, page-change callback and content)
 * plus a trailing null. The fields are final, so repeated invocations launch new coroutines with
 * identical inputs. Nothing waits for the coroutine, and invoke returns Unit immediately.
 */
package com.work.app.ui.storiesFlow;

import androidx.compose.foundation.pager.PagerState;

import com.work.app.model.AllStories;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class StoriesLaunchAction implements Function0 {
    /**
     * Never changes after construction, so an instance always runs the same case.
     */
    public final int branch;
    public final CoroutineScope scope;
    public final PagerState pagerState;
    public final AllStories.Stories stories;
    public final Function0 onComplete;
    public final StoriesViewModelCompose viewModel;
    public final Function0 onSkip;
    /**
     * Passed unchanged to whichever coroutine runs. invoke itself never branches on it.
     */
    public final boolean isPaused;
    /**
     * Forwarded as a primitive, so the coroutine sees the value captured at construction.
     */
    public final int index;
    public final Function1 onPageChange;
    public final Function2 content;

    public StoriesLaunchAction(CoroutineScope coroutineScope, PagerState pagerState, AllStories.Stories stories, Function0 function0, StoriesViewModelCompose storiesViewModelCompose, Function0 function02, boolean z, int i, Function1 function1, Function2 function2, int i2) {
        this.branch = i2;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
        this.stories = stories;
        this.onComplete = function0;
        this.viewModel = storiesViewModelCompose;
        this.onSkip = function02;
        this.isPaused = z;
        this.index = i;
        this.onPageChange = function1;
        this.content = function2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CoroutineScope coroutineScope = this.scope;
        // Case 0 runs the first coroutine; any other value, for example 2, falls to default.
        switch (this.branch) {
            case 0:
                StoriesContentKt$storiesTimerContext$1 storiesContentKt$storiesTimerContext$1 = StoriesContentKt.storiesTimerContext;
                PagerState pagerState = this.pagerState;
                Function1 function1 = this.onPageChange;
                Function2 function2 = this.content;
                // Argument order follows the field order after the scope; reordering either side
                // would hand a callback to the wrong parameter.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StoriesContentKt$StoriesGroupContainer$1$3$1$1(pagerState, this.stories, this.onComplete, this.viewModel, this.onSkip, this.isPaused, this.index, function1, function2, null));
                return Unit.INSTANCE;
            default:
                PagerState pagerState2 = this.pagerState;
                Function1 function12 = this.onPageChange;
                Function2 function22 = this.content;
                // Each case returns on its own, so no code runs after the switch.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StoriesContentKt$StoriesGroupContainer$1$7$1$1$1$1(pagerState2, this.stories, this.onComplete, this.viewModel, this.onSkip, this.isPaused, this.index, function12, function22, null));
                return Unit.INSTANCE;
        }
    }
}
