/*
 * Acts as a one-argument callback that takes a Boolean, reads
 * ComposableSingletons$BaseTopBarKt$1.classInitMarker and returns Unit. The index i set at
 * construction only chooses among branches that all return Unit.INSTANCE, and a non-Boolean
 * argument makes the cast throw.
 */
package com.work.app.uiCoreCompose.components.toolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToolbarBooleanAction implements Function1 {
    public final int i;

    public ToolbarBooleanAction(int i) {
        this.i = i;
    }

    @Override
    public final Object invoke(Object value) {
        int index = this.i;
        ((Boolean) value).getClass();
        int marker = ComposableSingletons$BaseTopBarKt$1.classInitMarker;
        switch (index) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
