/*
 * A one-argument callback that accepts a Boolean and returns Unit for every kind. Neither the
 * argument nor the static initialValue read affects what it returns.
 */
package com.work.app.ui.matchFlow.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EmptyBooleanAction implements Function1 {
    public final int kind;

    public EmptyBooleanAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast and unboxing throw if the argument is null or is not a Boolean.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int i = this.kind;
        int i2 = ComposableSingletons$PlayerControlsKt$lambda$1456593096$1.initialValue;
        switch (i) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
