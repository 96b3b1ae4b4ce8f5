/*
 * Handles a date chosen in the calendar dialog: stores the picked value, cast to Long, in the date
 * state, then hides the dialog by writing false to its visibility state. An argument that is not a
 * Long fails with ClassCastException before either state changes.
 */
package com.work.app.ui.authorization.composables;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DatePickedAction implements Function1 {
	public final MutableState dateState;
	public final MutableState dialogVisibleState;

	public DatePickedAction(MutableState mutableState, MutableState mutableState2) {
		dateState = mutableState;
		dialogVisibleState = mutableState2;
	}

	@Override
	public final Object invoke(Object obj) {
		Long pickedDate = (Long) obj;
		int i = ComposableSingletons$CalendarDialogKt$1.zero;
		dateState.setValue(pickedDate);
		dialogVisibleState.setValue(Boolean.FALSE);
		return Unit.INSTANCE;
	}
}
