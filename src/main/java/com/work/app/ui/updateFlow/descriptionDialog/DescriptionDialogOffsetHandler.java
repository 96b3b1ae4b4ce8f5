/*
 * Casts its argument to Offset, so any other type throws ClassCastException, then reads a static
 * INSTANCE and returns Unit; neither value changes the result.
 */
package com.work.app.ui.updateFlow.descriptionDialog;

import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DescriptionDialogOffsetHandler implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Offset offset = (Offset) obj;
        UpdateDescriptionDialogKt$AnimatedDialog$4$3$2$1$1 instance = UpdateDescriptionDialogKt$AnimatedDialog$4$3$2$1$1.INSTANCE;
        return Unit.INSTANCE;
    }
}
