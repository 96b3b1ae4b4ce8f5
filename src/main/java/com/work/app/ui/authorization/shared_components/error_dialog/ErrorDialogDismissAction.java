/*
 * When invoked, this action starts the hideSelf coroutine, built from the sheet state, in the
 * given scope. It registers the component's dismiss action to run when that job ends, then calls
 * the component's onDismiss at once.
 */
package com.work.app.ui.authorization.shared_components.error_dialog;

import androidx.compose.material3.SheetState;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class ErrorDialogDismissAction implements Function0 {
    public final ErrorDialogComponent component;
    public final CoroutineScope scope;
    public final SheetState sheetState;

    public ErrorDialogDismissAction(SheetState sheetState, ErrorDialogComponent errorDialogComponent, CoroutineScope coroutineScope) {
        this.component = errorDialogComponent;
        this.scope = coroutineScope;
        this.sheetState = sheetState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ErrorDialogComponent component = this.component;
        ErrorDialogUiKt$ErrorDialogUi$hideSelf$1 hideSelf = new ErrorDialogUiKt$ErrorDialogUi$hideSelf$1(this.sheetState, null);
        Job job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, hideSelf);
        // invokeOnCompletion fires on normal finish, failure and cancellation alike, so the
        // dismiss action runs even if the hide coroutine is cancelled; the Throwable argument is
        // ignored.
        Function1<Throwable, Unit> callback = error -> { component.getDismissAction().invoke(); return Unit.INSTANCE; };
        ((JobSupport) job).invokeOnCompletion(callback);
        // onDismiss is called right after launch returns, without waiting for the coroutine to
        // finish.
        component.onDismiss();
        return Unit.INSTANCE;
    }
}
