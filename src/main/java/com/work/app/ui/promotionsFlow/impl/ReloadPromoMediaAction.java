/*
 * Restarts loading of the promotions media list: it first forces the refreshing flag to false,
 * then launches the view model's reload coroutine in the view model's own scope.
 */
package com.work.app.ui.promotionsFlow.impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ReloadPromoMediaAction implements Function0 {
    public final PromotionsViewModel viewModel;

    public ReloadPromoMediaAction(PromotionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PromotionsViewModel viewModel = this.viewModel;
        MutableStateFlow isRefreshing = viewModel.isRefreshing;
        Object current;
        // Retries whenever another writer changes isRefreshing between the read and compareAndSet,
        // so false is what ends up stored.
        do {
            current = isRefreshing.getValue();
        } while (!isRefreshing.compareAndSet(current, Boolean.FALSE));
        BuildersKt.launch(viewModel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PromotionsViewModel$reloadPromoMediaList$1(true, viewModel, null));
        return Unit.INSTANCE;
    }
}
