package com.work.app.ui.networkViewerFlow.item;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click action that clears the dismissed flag and flips the expanded flag; both states must hold
 * non-null Booleans.
 */
public final class ToggleStateAction implements Function0 {
    public final MutableState dismissedState;
    public final MutableState expandedState;

    public ToggleStateAction(MutableState dismissedState, MutableState expandedState) {
        this.dismissedState = dismissedState;
        this.expandedState = expandedState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int stable = ComposableSingletons$HttpDataItemKt$1.$stable;
        Boolean falseValue = Boolean.FALSE;
        // Clearing dismissed first means any toggle also shows the item again.
        this.dismissedState.setValue(falseValue);
        MutableState expandedState = this.expandedState;
        // A null value here would throw when unboxed.
        expandedState.setValue(!(Boolean) expandedState.getValue());
        return Unit.INSTANCE;
    }
}
