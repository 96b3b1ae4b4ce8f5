/*
 * Moves the bonus FAB animation state forward when called, ignoring its argument. A state with an
 * odd ordinal (1, 3, 5 or 7) is set to its matching FINISHED state. Even ordinals 0 to 8 are left
 * as they are, and any other ordinal throws NoWhenBranchMatchedException.
 */
package com.work.app.ui.common.bottomContent.fabButton;

import androidx.compose.runtime.MutableState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BonusFabAnimationHandler implements Function1 {
    public final MutableState state;

    public BonusFabAnimationHandler(MutableState mutableState) {
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        BonusFabButton instance = BonusFabButton.INSTANCE;
        MutableState state = this.state;
        // The state must hold a non-null AnimationState; a null value fails when ordinal() is
        // called.
        switch (((BonusFabButton.AnimationState) state.getValue()).ordinal()) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
                break;
            // Example: ordinal 1 becomes PLAY_RIGHT_UP_FINISHED; each odd case maps to one fixed
            // target.
            case 1:
                state.setValue(BonusFabButton.AnimationState.PLAY_RIGHT_UP_FINISHED);
                break;
            case 3:
                state.setValue(BonusFabButton.AnimationState.PLAY_RIGHT_DOWN_FINISHED);
                break;
            case 5:
                state.setValue(BonusFabButton.AnimationState.PLAY_LEFT_UP_FINISHED);
                break;
            case 7:
                state.setValue(BonusFabButton.AnimationState.PLAY_LEFT_DOWN_FINISHED);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
