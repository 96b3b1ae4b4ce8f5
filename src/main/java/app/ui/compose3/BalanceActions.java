/*
 * Zero-argument callback that forwards one balance-screen action to a BalanceContract, choosing
 * the action from a kind code fixed at construction. It always returns Unit, as a Kotlin Function0
 * requires.
 */
package app.ui.compose3;

import com.work.app.ui.balanceFlow.BalanceContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BalanceActions implements Function0 {
    public final BalanceContract contract;
    public final int kind;

    public BalanceActions(BalanceContract balanceContract, int kind) {
        this.kind = kind;
        this.contract = balanceContract;
    }

    @Override
    public final Object invoke() {
        BalanceContract balanceContract;
        // Kind 0 opens bonus info, 1 shows loading and 2 opens top-up. Any other value, for
        // example 3 or -1, shows the empty state. A null contract turns every kind into a no-op.
        switch (this.kind) {
            case 0:
                balanceContract = this.contract;
                if (balanceContract != null) {
                    balanceContract.openBonusInfo();
                    break;
                }
                break;
            case 1:
                balanceContract = this.contract;
                if (balanceContract != null) {
                    balanceContract.showLoading();
                    break;
                }
                break;
            case 2:
                balanceContract = this.contract;
                if (balanceContract != null) {
                    balanceContract.openTopUp();
                    break;
                }
                break;
            default:
                balanceContract = this.contract;
                if (balanceContract != null) {
                    balanceContract.showEmptyState();
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
