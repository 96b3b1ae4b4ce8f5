/*
 * A no-argument callback whose only step is reading a singleton instance into a local. It always
 * returns Unit.
 */
package com.work.app.ui.mainFlow.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {
    @Override
    public final Object invoke() {
        ComposableSingletons$BaseUiSetupKt$lambda$431843135$1 composableSingletons$BaseUiSetupKt$lambda$431843135$1 = ComposableSingletons$BaseUiSetupKt$lambda$431843135$1.INSTANCE;
        return Unit.INSTANCE;
    }
}
