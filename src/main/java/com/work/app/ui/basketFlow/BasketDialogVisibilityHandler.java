/*
 * Handles a boolean visibility change for the basket dialog. True launches a coroutine in the
 * given scope, and a StateUpdateCallback bound to the shared state runs when that job ends,
 * normally or by failure or cancellation. False sets the state to false at once without launching
 * anything.
 */
package com.work.app.ui.basketFlow;

import app.pager.StateUpdateCallback;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class BasketDialogVisibilityHandler implements Function1 {
    public final CoroutineScope scope;
    public final MutableState state;

    public BasketDialogVisibilityHandler(CoroutineScope coroutineScope, MutableState mutableState) {
        this.scope = coroutineScope;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean; any other value fails the cast or unboxing with
        // an exception.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        MutableState state = this.state;
        if (booleanValue) {
            BasketDialogKt$BasketDialog$6$2$2$1$1 block = new BasketDialogKt$BasketDialog$6$2$2$1$1(2, null);
            Job job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
            StateUpdateCallback callback = new StateUpdateCallback(state, 21);
            ((JobSupport) job).invokeOnCompletion(callback);
        } else {
            state.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
