/*
 * A no-argument callback whose two branches do the same thing: each reads the static initialValue
 * field and returns Unit. The kind passed to the constructor therefore does not change the result.
 */
package com.work.app.ui.matchFlow.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyAction implements Function0 {
    public final int kind;

    public EmptyAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = ComposableSingletons$PlayerControlsKt$lambda$1456593096$1.initialValue;
                return Unit.INSTANCE;
            default:
                int i2 = ComposableSingletons$PlayerControlsKt$lambda$1456593096$1.initialValue;
                return Unit.INSTANCE;
        }
    }
}
