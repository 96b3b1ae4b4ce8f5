package com.work.app.ui.prileTorFlow.exploreHttpData.component;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

/**
 * Tab click action that hands pagerState and tabIndex to a new block on every click.
 */
public final class TabClickAction implements Function0 {
    public final int tabIndex;
    public final CoroutineScope scope;
    public final PagerState pagerState;

    public TabClickAction(int tabIndex, CoroutineScope scope, PagerState pagerState) {
        this.tabIndex = tabIndex;
        this.scope = scope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        // Reading this static field makes sure NVExploreHttpDataContentKt is initialized before
        // the block is built.
        JsonColors colors = NVExploreHttpDataContentKt.defaultJsonColors;
        NVExploreHttpDataContentKt$DataComponent$onTabClick$1 block = new NVExploreHttpDataContentKt$DataComponent$onTabClick$1(pagerState,
                tabIndex, null);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
