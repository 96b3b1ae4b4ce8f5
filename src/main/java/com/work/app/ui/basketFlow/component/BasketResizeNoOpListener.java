/*
 * A one-argument callback that returns Unit and changes no state, whatever it is passed.
 */
package com.work.app.ui.basketFlow.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BasketResizeNoOpListener implements Function1 {
    public final int kind;

    public BasketResizeNoOpListener(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0 and 1 share one body, and 2 and every other value share the other. Each body
        // only returns Unit, so neither kind nor the argument (even null) changes the result.
        switch (this.kind) {
            case 0:
                {
                    int stable = ComposableSingletons$BasketDialogContentKt$2.$stable;
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int stable = ComposableSingletons$BasketDialogContentKt$2.$stable;
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int stable = ComposableSingletons$BasketDialogContentKt$lambda$1568663629$1.$stable;
                    return Unit.INSTANCE;
                }
            default:
                {
                    int stable = ComposableSingletons$BasketDialogContentKt$lambda$1568663629$1.$stable;
                    return Unit.INSTANCE;
                }
        }
    }
}
