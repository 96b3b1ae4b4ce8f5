/*
 * Deferred basket-dialog action chosen by kind. Kind 0 returns the contract's event bundle, kind 1
 * logs a delete-unavailable approval event, and every other kind logs a clear-basket approval
 * event. Each logging path builds a fresh bundle from the contract at call time and returns Unit.
 */
package app.basket.dialog;

import com.work.app.report.event.basket.ClearBasketApprovementEvent;
import com.work.app.report.event.basket.DeleteUnavailableApprovementEvent;
import com.work.app.ui.basketFlow.impl.BasketDialogContractImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BasketDialogActionCallback implements Function0 {

    public final int kind;
    public final BasketDialogContractImpl contract;

    public BasketDialogActionCallback(BasketDialogContractImpl contract, int kind) {
        this.kind = kind;
        this.contract = contract;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        // Kind 0 returns the bundle object itself instead of Unit, so the caller gets the bundle
        // back.
        switch (this.kind) {
            case 0: {
                return this.contract.buildEventBundle();
            }
            case 1: {
                BasketDialogContractImpl contract = this.contract;
                contract.getAppReport().logEvent(new DeleteUnavailableApprovementEvent(false, contract.buildEventBundle()));
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                BasketDialogContractImpl contract = this.contract;
                contract.getAppReport().logEvent(new ClearBasketApprovementEvent(false, contract.buildEventBundle()));
                unit = Unit.INSTANCE;
                break;
            }
        }
        return unit;
    }
}
