/*
 * Takes a boxed Boolean and unboxes it, so null or a non-Boolean argument throws; then reads a
 * static int field and returns Unit.
 */
package com.work.app.ui.santevaDialogFlow.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanActionHandler implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        int i = ComposableSingletons$SantevaDialogContentKt$lambda$46644253$1.zero;
        return Unit.INSTANCE;
    }
}
