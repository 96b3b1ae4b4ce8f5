/*
 * Reacts to a Boolean flag for the info dialog's gestures. When the flag is true, it launches a
 * coroutine in the held scope and sets the shared state to true only once that job ends. When the
 * flag is false, it sets the state to false at once.
 */
package com.work.app.ui.deepLinksExampleFlow.nested.infoDialog;

import androidx.compose.runtime.MutableState;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class AllowDialogGesturesHandler implements Function1 {
    public final CoroutineScope scope;
    public final MutableState state;

    public AllowDialogGesturesHandler(CoroutineScope scope, MutableState state) {
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean. Another type throws ClassCastException, and null throws
        // NullPointerException when unboxed.
        boolean isAllow = ((Boolean) obj).booleanValue();
        MutableState mutableState = this.state;
        if (isAllow) {
            InfoDialogKt$InfoDialog$onAllowDialogGestures$1 block = new InfoDialogKt$InfoDialog$onAllowDialogGestures$1(2, null);
            Job job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
            Function1<Throwable, Unit> stateUpdater = cause -> { mutableState.setValue(Boolean.TRUE); return Unit.INSTANCE; };
            // Completion handlers run however the job ends, including failure or cancellation, so
            // the state still turns true if the block stops early.
            job.invokeOnCompletion(stateUpdater);
        } else {
            mutableState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
