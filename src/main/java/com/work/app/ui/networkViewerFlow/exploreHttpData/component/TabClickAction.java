/*
 * Acts as a tab click callback. It launches a coroutine in the given scope that runs a
 * TabClickScroll for the pager and this tab's index, and returns at once without waiting for it.
 */
package com.work.app.ui.networkViewerFlow.exploreHttpData.component;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class TabClickAction implements Function0<Unit> {
    public final int tabIndex;
    public final CoroutineScope scope;
    public final PagerState pagerState;

    public TabClickAction(int tabIndex, CoroutineScope scope, PagerState pagerState) {
        this.tabIndex = tabIndex;
        this.scope = scope;
        this.pagerState = pagerState;
    }

    @Override
    public final Unit invoke() {
        JsonColors colors = NVExploreHttpDataContentKt.getJsonColorsPrimary();
        // A fresh TabClickScroll is created each time the coroutine body runs, and the
        // continuation from launch is passed into its invoke. The lambda's scope argument is
        // unused.
        Function2<CoroutineScope, Continuation<? super Unit>, Object> block = (s, c) -> new TabClickScroll(pagerState,
                tabIndex).invoke(c);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
