/*
 * Takes a page index and launches a coroutine in the captured scope that receives the pager state,
 * that index and a mutable page state. Each call starts a separate coroutine, and earlier ones are
 * not cancelled here. invoke returns Unit without waiting.
 */
package com.work.app.ui.storiesFlow;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class StoriesPageChangeHandler implements Function1 {
    public final CoroutineScope scope;
    public final PagerState pagerState;
    /**
     * Passed to every launched coroutine, so all of them share this one state object.
     */
    public final MutableState pageState;

    public StoriesPageChangeHandler(CoroutineScope coroutineScope, PagerState pagerState, MutableState mutableState) {
        this.scope = coroutineScope;
        this.pagerState = pagerState;
        this.pageState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The page index arrives boxed. A non-Integer argument fails the cast and null fails
        // unboxing, before BuildersKt.launch is reached.
        int i = ((Integer) obj).intValue();
        // The index is copied into the coroutine as a primitive when it is launched, so a later
        // call with a different page cannot change it.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StoriesContentKt$StoriesContent$7$4$1$1(this.pagerState, i, this.pageState, null));
        return Unit.INSTANCE;
    }
}
