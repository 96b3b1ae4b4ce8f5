/*
 * Replays one ActionButtonsRow call. The constructor captures a modifier, four flags and three
 * callbacks, and invoke forwards them with a new Composer and a rebuilt changed mask.
 */
package app.ui.placedbet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.components.betting.placedBet.common.TopRowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TopRowLambda implements Function2 {
    public final boolean fourthFlag;
    public final Function0 secondAction;
    public final Modifier modifier;
    public final boolean firstFlag;
    public final Function0 firstAction;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final Function0 thirdAction;
    public final int changed;

    /**
     * The third parameter is stored as firstAction, so the row receives it in the slot after
     * firstFlag, whatever its name. The argument order here must match the order ActionButtonsRow
     * expects.
     */
    public TopRowLambda(Modifier modifier, boolean firstFlag, Function0 onLoginSubmit, boolean secondFlag, Function0 secondAction, boolean thirdFlag, Function0 thirdAction, boolean fourthFlag, int changed) {
        this.modifier = modifier;
        this.firstFlag = firstFlag;
        this.firstAction = onLoginSubmit;
        this.secondFlag = secondFlag;
        this.secondAction = secondAction;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.changed = changed;
        this.thirdAction = thirdAction;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // This class has a single changed mask, which gets bit 0 set before updateChangedFlags; a
        // stored 0 becomes 1.
        TopRowKt.ActionButtonsRow(this.modifier, this.firstFlag, this.firstAction, this.secondFlag, this.secondAction, this.thirdFlag, this.thirdAction, this.fourthFlag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
