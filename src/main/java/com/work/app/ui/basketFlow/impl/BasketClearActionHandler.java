/*
 * Confirms one of two basket clear operations, chosen by kind: 0 runs clearUnavailable and any
 * other value runs clearBasket. Each branch first logs its approval event with true and the
 * contract's event bundle. It then launches the matching suspend function, with the contract
 * itself acting as the coroutine scope.
 */
package com.work.app.ui.basketFlow.impl;

import com.work.app.report.event.basket.ClearBasketApprovementEvent;
import com.work.app.report.event.basket.DeleteUnavailableApprovementEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class BasketClearActionHandler implements Function0 {
    public final int kind;
    public final BasketDialogContractImpl contract;

    public BasketClearActionHandler(BasketDialogContractImpl basketDialogContractImpl, int i) {
        this.kind = i;
        this.contract = basketDialogContractImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    BasketDialogContractImpl contract = this.contract;
                    contract.getAppReport().logEvent(new DeleteUnavailableApprovementEvent(true, contract.buildEventBundle()));
                    // Launching on the contract ties the work to the contract's coroutine context;
                    // the lambda ignores its scope parameter and passes only the contract and
                    // continuation.
                    BuildersKt.launch(contract, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ClearUnavailableKt.clearUnavailable(contract, continuation));
                    return Unit.INSTANCE;
                }
            // Any kind other than 0, for example 1 or -5, takes this branch and clears the whole
            // basket.
            default:
                {
                    BasketDialogContractImpl contract = this.contract;
                    contract.getAppReport().logEvent(new ClearBasketApprovementEvent(true, contract.buildEventBundle()));
                    BuildersKt.launch(contract, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ClearBasketKt.clearBasket(contract, continuation));
                    return Unit.INSTANCE;
                }
        }
    }
}
