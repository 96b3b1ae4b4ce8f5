package com.work.app.ui.alveLin.item;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke passes HasVisualOverflow.IDLE to SnapshotStateKt.mutableStateOf and returns its result.
 */
public final class IdleStateFactory implements Function0 {
    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(HasVisualOverflow.IDLE, SnapshotStateKt.structuralEqualityPolicy());
    }
}
