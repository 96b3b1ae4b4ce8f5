/*
 * Dismiss action for the system variants popup in the basket dialog. Invoking it launches a
 * dismiss coroutine built from the stored action and state. It also registers a
 * StateUpdateCallback on visibleState that runs when that job ends, whether it finishes normally,
 * fails or is cancelled.
 */
package com.work.app.ui.basketFlow.component;

import app.pager.StateUpdateCallback;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.LinearGradient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class SystemVariantsDismissAction implements Function0 {
    public final CoroutineScope scope;
    public final Function1 action;
    public final MutableState state;
    public final MutableState visibleState;

    public SystemVariantsDismissAction(CoroutineScope coroutineScope, Function1 function1, MutableState mutableState, MutableState mutableState2) {
        this.scope = coroutineScope;
        this.action = function1;
        this.state = mutableState;
        this.visibleState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState visibleState = this.visibleState;
        LinearGradient gradient = BasketDialogContentKt.gradient;
        BasketDialogContentKt$SystemVariantsPopup$dismiss$1 dismiss = new BasketDialogContentKt$SystemVariantsPopup$dismiss$1(this.action,
                this.state, null);
        Job job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, dismiss);
        // Here visibleState is touched only by this completion callback, after the coroutine ends;
        // action and state are handed to the coroutine itself.
        StateUpdateCallback callback = new StateUpdateCallback(visibleState, 23);
        ((JobSupport) job).invokeOnCompletion(callback);
        // Returns without waiting for the job, so any change to visibleState happens after invoke
        // has already returned.
        return Unit.INSTANCE;
    }
}
