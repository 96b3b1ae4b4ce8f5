/*
 * A zero-argument action that returns Unit and changes no state. Case 0 and the default branch do
 * the same thing, so any kind value, including unexpected ones, behaves alike.
 */
package com.work.app.ui.authorization.shared_components.error_dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ErrorDialogEmptyAction implements Function0 {
    public final int kind;

    public ErrorDialogEmptyAction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    int stable = ComposableSingletons$ErrorDialogUiKt$1.$stable;
                    return Unit.INSTANCE;
                }
            default:
                {
                    int stable = ComposableSingletons$ErrorDialogUiKt$1.$stable;
                    return Unit.INSTANCE;
                }
        }
    }
}
