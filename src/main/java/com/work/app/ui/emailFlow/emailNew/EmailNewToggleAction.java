/*
 * Each call toggles a Boolean Compose state, so two calls in a row restore the original value.
 */
package com.work.app.ui.emailFlow.emailNew;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmailNewToggleAction implements Function0<Unit> {
    public final MutableState state;

    public EmailNewToggleAction(MutableState state) {
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        MutableState mutableState = this.state;
        // The state must already hold a non-null Boolean, or the cast or unboxing throws.
        mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
        return Unit.INSTANCE;
    }
}
