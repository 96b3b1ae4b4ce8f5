package com.work.app.ui.networkViewerFlow.domains.item;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    public final MutableState selected;
    public final MutableState expand;

    public ToggleStateAction(MutableState selected, MutableState expand) {
        this.selected = selected;
        this.expand = expand;
    }

    @Override
    public final Object invoke() {
        MutableState selected = this.selected;
        // reading the field initializes the composable singleton class
        int stableFlag = ComposableSingletons$DomainItemKt$lambda$1982864206$1.stableFlag;
        // selected is cleared on every call, whatever expand becomes.
        selected.setValue(Boolean.FALSE);
        MutableState expand = this.expand;
        // expand must hold a non-null Boolean; a null value throws on unboxing.
        expand.setValue(!(Boolean) expand.getValue());
        return Unit.INSTANCE;
    }
}
