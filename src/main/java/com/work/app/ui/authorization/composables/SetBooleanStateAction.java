/*
 * Writes a fixed Boolean into one Compose state each time it is called, so a single class can
 * serve as both the show and the hide handler for the same flag, told apart only by the index.
 */
package com.work.app.ui.authorization.composables;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetBooleanStateAction implements Function0 {
	/**
	 * Fixed at construction, so a given instance writes the same value on every call.
	 */
	public final int caseIndex;
	public final MutableState state;

	public SetBooleanStateAction(MutableState mutableState, int i) {
		this.caseIndex = i;
		state = mutableState;
	}

	// Case 0 sets the state to true, any other case to false
	@Override
	public final Object invoke() {
		MutableState mutableState = state;
		switch (caseIndex) {
			case 0:
				int i = ComposableSingletons$CalendarDialogKt$1.zero;
				mutableState.setValue(Boolean.TRUE);
				return Unit.INSTANCE;
			default:
				int i2 = ComposableSingletons$CalendarDialogKt$1.zero;
				mutableState.setValue(Boolean.FALSE);
				return Unit.INSTANCE;
		}
	}
}
