/*
 * When invoked, it launches BaseWGContentKt$WebGameToolbar$1$2$1$1 with the stored Animatable in
 * the given scope, then calls onClose.
 */
package com.work.app.ui.wgFlow;

import androidx.compose.animation.core.Animatable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class WebGameToolbarAction implements Function0 {
    public final CoroutineScope scope;
    public final Function0 onClose;
    public final Animatable animatable;

    public WebGameToolbarAction(CoroutineScope scope, Function0 onClose, Animatable animatable) {
        this.scope = scope;
        this.onClose = onClose;
        this.animatable = animatable;
    }

    @Override
    public final Object invoke() {
        BaseWGContentKt$WebGameToolbar$1$2$1$1 coroutineBlock = new BaseWGContentKt$WebGameToolbar$1$2$1$1(this.animatable, null);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutineBlock);
        // launch returns without waiting for the block, so onClose runs while the launched
        // coroutine may still be pending or running.
        this.onClose.invoke();
        return Unit.INSTANCE;
    }
}
