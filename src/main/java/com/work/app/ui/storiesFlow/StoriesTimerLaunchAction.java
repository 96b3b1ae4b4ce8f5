/*
 * Launches one story-group coroutine in the captured scope, passing the pager state, stories,
 * completion and skip callbacks, view model, index, page-change callback and content. Unlike the
 * branching launch action, it takes no pause flag and has no case selection. Every invocation
 * starts a new coroutine with the same captured values and returns Unit without waiting.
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

public final class StoriesTimerLaunchAction implements Function0 {
    public final CoroutineScope scope;
    public final PagerState pagerState;
    public final AllStories.Stories stories;
    public final Function0 onComplete;
    public final StoriesViewModelCompose viewModel;
    public final Function0 onSkip;
    public final int index;
    public final Function1 onPageChange;
    public final Function2 content;

    /**
     * The first Function0 is stored as onComplete and the second as onSkip; a caller that swaps
     * them swaps what the coroutine receives.
     */
    public StoriesTimerLaunchAction(CoroutineScope coroutineScope, PagerState pagerState, AllStories.Stories stories, Function0 function0, StoriesViewModelCompose viewModel, Function0 onSkip, int index, Function1 onPageChange, Function2 content) {
        this.scope = coroutineScope;
        this.pagerState = pagerState;
        this.stories = stories;
        this.onComplete = function0;
        this.viewModel = viewModel;
        this.onSkip = onSkip;
        this.index = index;
        this.onPageChange = onPageChange;
        this.content = content;
    }

    @Override
    public final Object invoke() {
        StoriesContentKt$storiesTimerContext$1 storiesContentKt$storiesTimerContext$1 = StoriesContentKt.storiesTimerContext;
        // The coroutine gets the eight captured values in field order after the scope, followed by
        // a trailing null.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StoriesContentKt$StoriesGroupContainer$1$4$1$1(this.pagerState, this.stories, this.onComplete, this.viewModel, this.onSkip, this.index, this.onPageChange, this.content, null));
        return Unit.INSTANCE;
    }
}
