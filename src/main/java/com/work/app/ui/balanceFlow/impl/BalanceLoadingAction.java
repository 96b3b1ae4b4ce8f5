/*
 * Puts the balance view model into the LOADING type, passing false as setType's second argument,
 * and returns Unit.
 */
package com.work.app.ui.balanceFlow.impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BalanceLoadingAction implements Function0 {
    public final BalanceViewModel viewModel;

    public BalanceLoadingAction(BalanceViewModel balanceViewModel) {
        this.viewModel = balanceViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BalanceViewModel.Type type = BalanceViewModel.Type.LOADING;
        this.viewModel.setType(type, false);
        return Unit.INSTANCE;
    }
}
