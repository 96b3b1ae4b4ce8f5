/*
 * Uses the index i, set at construction, to pick one of seven singleton classes, reads that
 * class's INSTANCE field, and returns Unit whatever the branch. Indexes 0 through 5 pick
 * singletons from ComposableSingletons$BaseTopBarKt. Any other value, negatives included, picks
 * ComposableSingletons$MainToolbarKt$lambda$1427127139$1. Reading a non-constant static field
 * makes the JVM initialize that class first if it has not already done so, so the chosen singleton
 * exists once invoke returns. The local that holds it is not passed on.
 */
package com.work.app.uiCoreCompose.components.toolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BaseTopBarSingletonAction implements Function0 {
    public final int i;

    public BaseTopBarSingletonAction(int i) {
        this.i = i;
    }

    @Override
    public final Object invoke() {
        switch (this.i) {
            case 0: {
                ComposableSingletons$BaseTopBarKt$2 instance = ComposableSingletons$BaseTopBarKt$2.INSTANCE;
                return Unit.INSTANCE;
            }
            case 1: {
                ComposableSingletons$BaseTopBarKt$5 instance = ComposableSingletons$BaseTopBarKt$5.INSTANCE;
                return Unit.INSTANCE;
            }
            case 2: {
                ComposableSingletons$BaseTopBarKt$lambda$1320424571$1 instance = ComposableSingletons$BaseTopBarKt$lambda$1320424571$1.INSTANCE;
                return Unit.INSTANCE;
            }
            case 3: {
                ComposableSingletons$BaseTopBarKt$lambda$178071793$1 instance = ComposableSingletons$BaseTopBarKt$lambda$178071793$1.INSTANCE;
                return Unit.INSTANCE;
            }
            case 4: {
                ComposableSingletons$BaseTopBarKt$lambda$1814607316$1 instance = ComposableSingletons$BaseTopBarKt$lambda$1814607316$1.INSTANCE;
                return Unit.INSTANCE;
            }
            case 5: {
                ComposableSingletons$BaseTopBarKt$lambda$211609372$1 instance = ComposableSingletons$BaseTopBarKt$lambda$211609372$1.INSTANCE;
                return Unit.INSTANCE;
            }
            default: {
                ComposableSingletons$MainToolbarKt$lambda$1427127139$1 instance = ComposableSingletons$MainToolbarKt$lambda$1427127139$1.INSTANCE;
                return Unit.INSTANCE;
            }
        }
    }
}
