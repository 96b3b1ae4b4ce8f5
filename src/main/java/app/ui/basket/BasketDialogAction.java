/*
 * Wraps one of two basket dialog contract actions as a no-argument Kotlin function so a single
 * class can serve as either callback; the kind passed at construction picks the action, and
 * invoke() returns Unit after calling the contract.
 */
package app.ui.basket;

import com.work.app.ui.basketFlow.BasketDialogContract;
import com.work.app.ui.basketFlow.item.ExpressBonusItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BasketDialogAction implements Function0 {
    // Selects which contract action invoke() performs.
    public final int kind;
    public final BasketDialogContract contract;

    public BasketDialogAction(BasketDialogContract basketDialogContract, int i) {
        this.kind = i;
        this.contract = basketDialogContract;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BasketDialogContract basketDialogContract = this.contract;
        switch (this.kind) {
            case 0:
                basketDialogContract.clearErrors();
                return Unit.INSTANCE;
            // Any kind other than 0 clears coupons, so 1 and every other value behave alike.
            default:
                ExpressBonusItem expressBonusItem = ExpressBonusItem.instance;
                basketDialogContract.clearCoupons();
                return Unit.INSTANCE;
        }
    }
}
