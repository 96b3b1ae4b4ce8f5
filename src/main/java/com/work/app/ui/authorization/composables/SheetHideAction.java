/*
 * Turns a dismiss request into a coroutine-based sheet hide: the sheet state is animated away on
 * the supplied scope, and the caller's dismiss function is chained to the end of that coroutine.
 */
package com.work.app.ui.authorization.composables;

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

public final class SheetHideAction implements Function0 {
	public final CoroutineScope scope;
	public final SheetState sheetState;
	public final Function0 onDismiss;

	public SheetHideAction(SheetState sheetState, Function0 function0, CoroutineScope coroutineScope) {
		this.scope = coroutineScope;
		this.sheetState = sheetState;
		this.onDismiss = function0;
	}

	// Hides the sheet and runs the dismiss callback once hiding completes
	@Override
	public final Object invoke() {
		// Launching returns at once, so invoke does not wait for the hide; the coroutine receives
		// the sheet state and performs the hide itself.
		Job job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SmsProblemsDialogKt$SmsProblemsDialog$1$1$1$1(sheetState, null));
		// invokeOnCompletion fires on normal finish, failure or cancellation, and the cause is
		// ignored, so onDismiss still runs when the hide is cancelled, for example when the scope
		// is cancelled.
		Function1<Throwable, Unit> composeCallback = cause -> { onDismiss.invoke(); return Unit.INSTANCE; };
		((JobSupport) job).invokeOnCompletion(composeCallback);
		return Unit.INSTANCE;
	}
}
