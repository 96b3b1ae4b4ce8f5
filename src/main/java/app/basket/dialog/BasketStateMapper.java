/*
 * Maps basket UI state for one holder, choosing by kind. Kinds 0 to 2 rebuild basket, bonuses and
 * selected-bonus state from the holder's current fields through the helper, while kinds 3 to 13
 * and any other value return one stored holder field. The argument only has to pass the cast for
 * its kind. The returned value is built from the holder, so it reflects the holder at call time,
 * not the passed state.
 */
package app.basket.dialog;

import androidx.compose.runtime.SnapshotMutableStateImpl;

import com.work.app.ui.basketFlow.impl.BasketUiStateHelper;
import com.work.app.ui.basketFlow.impl.BasketUiStateHolder;
import com.work.app.ui.basketFlow.model.BasketUiState;
import com.work.app.uiCoreCompose.components.betting.bonuses.model.BonusesUiState;
import com.work.app.uiCoreCompose.components.betting.selectedBonus.model.SelectedBonusUiState;

import kotlin.jvm.functions.Function1;

public final class BasketStateMapper implements Function1 {

    public final int kind;
    public final BasketUiStateHolder holder;

    public BasketStateMapper(BasketUiStateHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0: {
                BasketUiState basketUiState = (BasketUiState) p1;
                BasketUiStateHolder holder = this.holder;
                // Reads the current basket state through the snapshot state. basketState must be a
                // SnapshotMutableStateImpl, or the cast throws ClassCastException.
                return holder.helper.createBasketUiState(holder.couponType, holder.couponWrapper, (BasketUiState) ((SnapshotMutableStateImpl) holder.basketState).getValue(), holder.isFractionalCoefficients);
            }
            case 1: {
                BonusesUiState bonusesUiState = (BonusesUiState) p1;
                BasketUiStateHolder holder = this.holder;
                // The bonuses state also takes the user and the initialized flag, in addition to
                // the coupon data and the three bonuses.
                return holder.helper.createBonusesUiState(holder.user, holder.initialized, holder.couponType, holder.couponWrapper, holder.systemBonus, holder.expressBonus, holder.ordinarBonus);
            }
            case 2: {
                SelectedBonusUiState selectedBonusUiState = (SelectedBonusUiState) p1;
                BasketUiStateHolder holder = this.holder;
                // Uses the static helper method, so unlike kinds 0 and 1 this path does not go
                // through the holder's helper instance.
                return BasketUiStateHelper.createSelectedBonusUiState(holder.couponType, holder.systemBonus, holder.expressBonus, holder.ordinarBonus);
            }
            case 3: {
                return this.holder.systemAmountState;
            }
            case 4: {
                return this.holder.expressActionButton;
            }
            case 5: {
                return this.holder.ordinarAmountState;
            }
            case 6: {
                return this.holder.ordinarPossibleWin;
            }
            case 7: {
                return this.holder.ordinarAmountHints;
            }
            case 8: {
                return this.holder.ordinarActionButton;
            }
            case 9: {
                return this.holder.systemPossibleWin;
            }
            case 10: {
                return this.holder.systemAmountHints;
            }
            case 11: {
                return this.holder.systemActionButton;
            }
            case 12: {
                return this.holder.expressAmountState;
            }
            case 13: {
                return this.holder.expressPossibleWin;
            }
            // Any kind other than 0 to 13, for example 14 or -1, falls here and returns
            // expressAmountHints.
            default: {
                return this.holder.expressAmountHints;
            }
        }
    }
}
