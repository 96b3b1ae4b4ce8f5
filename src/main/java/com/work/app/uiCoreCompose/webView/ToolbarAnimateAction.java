package com.work.app.uiCoreCompose.webView;

import androidx.compose.animation.core.Animatable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs as a no-argument function that starts the toolbar coroutine in the stored scope with the
 * animatable and view model, then calls wannaRefresh.
 */
public final class ToolbarAnimateAction implements Function0 {
    public final BaseComposeWebViewModel $viewModel;
    public final CoroutineScope $scope;
    public final Animatable $animatable;


    public ToolbarAnimateAction(CoroutineScope coroutineScope, BaseComposeWebViewModel baseComposeWebViewModel, Animatable animatable) {
        this.$scope = coroutineScope;
        this.$viewModel = baseComposeWebViewModel;
        this.$animatable = animatable;
    }


    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        BaseComposeWebViewModel baseComposeWebViewModel = this.$viewModel;

        BuildersKt.c(this.$scope, null, null, new BaseWVToolbarKt$BaseWVToolbar$1$1$1$1(this.$animatable, this.$viewModel, null), 3);
        // Runs right after the coroutine block is handed to BuildersKt.c, in the same invocation.
        baseComposeWebViewModel.wannaRefresh();
        return unit;
    }
}
