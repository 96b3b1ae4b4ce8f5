/*
 * Reads ComposableSingletons$PopupCardKt$1.classInitMarker and returns Unit. Both switch branches
 * do the same, so the index set at construction does not change the outcome.
 */
package com.work.app.uiCoreCompose.components.popup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PopupCardSingletonAction implements Function0 {
    public final int index;

    public PopupCardSingletonAction(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                int marker = ComposableSingletons$PopupCardKt$1.classInitMarker;
                return Unit.INSTANCE;
            }
            default: {
                int marker = ComposableSingletons$PopupCardKt$1.classInitMarker;
                return Unit.INSTANCE;
            }
        }
    }
}
