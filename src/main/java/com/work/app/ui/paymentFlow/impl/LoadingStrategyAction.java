package com.work.app.ui.paymentFlow.impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Switches the view model to the RELOAD strategy, which shows the loading state.
 */
public final class LoadingStrategyAction implements Function0 {
    public final BasePaymentsViewModel viewModel;

    public LoadingStrategyAction(BasePaymentsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BasePaymentsViewModel.Strategy strategy = BasePaymentsViewModel.Strategy.RELOAD;
        viewModel.setStrategy(strategy);
        return Unit.INSTANCE;
    }
}
