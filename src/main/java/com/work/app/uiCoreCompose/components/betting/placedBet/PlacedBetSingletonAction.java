/*
 * Uses the index fixed at construction to pick a branch that reads a static classInitMarker field
 * and returns Unit. Indexes 0, 1 and 2 read the field of
 * ComposableSingletons$ExpressPlacedBetComponentKt$lambda$1941530845$1. Index 3 and any other
 * value, negatives included, read the field of ComposableSingletons$SystemPlacedBetComponentKt$1.
 * Every branch returns Unit.INSTANCE.
 */
package com.work.app.uiCoreCompose.components.betting.placedBet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlacedBetSingletonAction implements Function0 {
    public final int index;

    public PlacedBetSingletonAction(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                int marker = ComposableSingletons$ExpressPlacedBetComponentKt$lambda$1941530845$1.classInitMarker;
                return Unit.INSTANCE;
            }
            case 1: {
                int marker = ComposableSingletons$ExpressPlacedBetComponentKt$lambda$1941530845$1.classInitMarker;
                return Unit.INSTANCE;
            }
            case 2: {
                int marker = ComposableSingletons$ExpressPlacedBetComponentKt$lambda$1941530845$1.classInitMarker;
                return Unit.INSTANCE;
            }
            case 3: {
                int marker = ComposableSingletons$SystemPlacedBetComponentKt$1.classInitMarker;
                return Unit.INSTANCE;
            }
            default: {
                int marker = ComposableSingletons$SystemPlacedBetComponentKt$1.classInitMarker;
                return Unit.INSTANCE;
            }
        }
    }
}
