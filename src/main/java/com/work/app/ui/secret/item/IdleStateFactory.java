package com.work.app.ui.secret.item;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke passes HasVisualOverflow.LATE_INITIALIZE to SnapshotStateKt.mutableStateOf and returns its result.
 */
public final class IdleStateFactory implements Function0 {
    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(HasVisualOverflow.LATE_INITIALIZE, SnapshotStateKt.structuralEqualityPolicy());
    }
}
