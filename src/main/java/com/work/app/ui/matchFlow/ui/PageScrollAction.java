/*
 * Runs as a no-argument callback that launches a coroutine in the given scope to act on the pager
 * for one fixed page. It then attaches a PageSelectionNotifier, built from that same page and the
 * onPageSelected callback, to the launched job. Every invoke starts a new coroutine, and nothing
 * here waits for it.
 */
package com.work.app.ui.matchFlow.ui;

import androidx.compose.foundation.pager.PagerState;

import callbacks.PageSelectionNotifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class PageScrollAction implements Function0 {
    public final CoroutineScope scope;
    public final PagerState pagerState;
    public final int page;
    public final Function1 onPageSelected;

    public PageScrollAction(CoroutineScope scope, PagerState pagerState, int page, Function1 onPageSelected) {
        this.scope = scope;
        this.pagerState = pagerState;
        this.page = page;
        this.onPageSelected = onPageSelected;
    }

    @Override
    public final Object invoke() {
        // The page is read once into a local, so the coroutine block and the notifier receive the
        // same index.
        int page = this.page;
        MatchContentKt$ScreenContent$1$2$2$1$1$1$1 block = new MatchContentKt$ScreenContent$1$2$2$1$1$1$1(pagerState, page, null);
        // An empty context with DEFAULT start leaves the scope's own context in charge and
        // schedules the coroutine right away.
        Job job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        PageSelectionNotifier notifier = new PageSelectionNotifier(page, onPageSelected);
        ((JobSupport) job).M(notifier);
        return Unit.INSTANCE;
    }
}
