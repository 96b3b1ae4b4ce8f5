/*
 * Wraps a Boolean input in a BonusesUiState, pairing it with bonuses built by the view model's
 * contentMapper: caseIndex 0 uses createSecondBonuses, any other index uses createFirstBonuses.
 */
package app.bonuses;

import com.work.app.ui.testComponentsScreen.impl.TestComponentsViewModel;
import com.work.app.uiCoreCompose.components.betting.bonuses.model.BonusesUiState;

import kotlin.jvm.functions.Function1;

public final class BonusesStateMapper implements Function1 {
    public final int caseIndex;
    public final TestComponentsViewModel model;

    public BonusesStateMapper(TestComponentsViewModel testComponentsViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = testComponentsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean; anything else fails on the cast or on unboxing.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (this.caseIndex) {
            case 0:
                return new BonusesUiState(this.model.contentMapper.createSecondBonuses(), booleanValue);
            default:
                return new BonusesUiState(this.model.contentMapper.createFirstBonuses(), booleanValue);
        }
    }
}
