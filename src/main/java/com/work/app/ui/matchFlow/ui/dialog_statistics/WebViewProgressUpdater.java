/*
 * Receives each progress value as a boxed Float and launches a coroutine in the given scope that
 * gets the shared Animatable and that value. Every call starts its own coroutine and nothing
 * cancels earlier ones, so rapid updates can overlap.
 */
package com.work.app.ui.matchFlow.ui.dialog_statistics;

import androidx.compose.animation.core.Animatable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class WebViewProgressUpdater implements Function1 {
    public final CoroutineScope scope;
    public final Animatable progress;

    /**
     * The constructor takes the Animatable first and the scope second, the reverse of the field
     * order.
     */
    public WebViewProgressUpdater(Animatable progress, CoroutineScope scope) {
        this.scope = scope;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object o) {
        float progressValue = (Float) o;
        StatisticsDialogContentKt$StatisticsWebView$1$1$1$1$1$1 block = new StatisticsDialogContentKt$StatisticsWebView$1$1$1$1$1$1(progress,
                progressValue, null);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
