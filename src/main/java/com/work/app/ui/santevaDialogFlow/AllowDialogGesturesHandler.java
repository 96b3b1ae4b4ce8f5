/*
 * Reacts to a dialog asking whether its gestures may be allowed, and shares one MutableState with
 * the callback it creates. A false argument writes false into that state at once; true launches a
 * coroutine in the supplied scope and registers a StateUpdateCallback, built on the same state,
 * with the resulting job.
 */
package com.work.app.ui.santevaDialogFlow;

import app.pager.StateUpdateCallback;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class AllowDialogGesturesHandler implements Function1 {
    public final CoroutineScope scope;
    public final MutableState state;

    public AllowDialogGesturesHandler(CoroutineScope scope, MutableState state) {
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke(Object val) {
        // The argument must be a non-null Boolean, because anything else fails with
        // ClassCastException, or with NullPointerException on unboxing.
        boolean allowGestures = ((Boolean) val).booleanValue();
        MutableState state = this.state;
        if (allowGestures) {
            SantevaDialogKt$SantevaDialog$onAllowDialogGestures$1 block = new SantevaDialogKt$SantevaDialog$onAllowDialogGestures$1(2, null);
            Job job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
            StateUpdateCallback callback = new StateUpdateCallback(state, 27);
            ((JobSupport) job).M(callback);
        } else {
            state.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
