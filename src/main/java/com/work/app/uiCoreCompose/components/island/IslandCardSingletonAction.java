/*
 * Reads one of two static classInitMarker fields, chosen by the index set at construction, and
 * returns Unit. Index 0 reads the field of ComposableSingletons$IslandCardKt$lambda$1100199857$1,
 * and any other index reads the field of ComposableSingletons$IslandCardKt$lambda$1929006798$1.
 */
package com.work.app.uiCoreCompose.components.island;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IslandCardSingletonAction implements Function0 {
    public final int index;

    public IslandCardSingletonAction(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                int marker = ComposableSingletons$IslandCardKt$lambda$1100199857$1.classInitMarker;
                return Unit.INSTANCE;
            }
            default: {
                int marker = ComposableSingletons$IslandCardKt$lambda$1929006798$1.classInitMarker;
                return Unit.INSTANCE;
            }
        }
    }
}
