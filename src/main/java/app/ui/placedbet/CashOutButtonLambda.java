/*
 * Replays a captured CashOutButton call with a fresh Composer so the runtime can recompose that
 * button alone. The six constructor values go back in their original order, and only the first
 * changed mask is rebuilt on each call.
 */
package app.ui.placedbet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.components.betting.placedBet.common.CashOutButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CashOutButtonLambda implements Function2 {
    public final boolean enabled;
    public final boolean selected;
    public final Function0 onClick;
    public final int changed;
    public final int changedAlt;
    public final Modifier modifier;

    public CashOutButtonLambda(
            Modifier modifier,
            boolean enabled,
            boolean selected,
            Function0 onClick,
            int changed,
            int changedAlt) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
        this.changedAlt = changedAlt;
    }

    @Override
    public Object invoke(Object i, Object changedVal) {
        Composer composer = (Composer) i;
        ((Number) changedVal).intValue();
        // Bit 0 is forced on the first mask only, and then updateChangedFlags runs; changedAlt
        // reaches CashOutButton as stored, so a supplied 4 stays 4.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Function0 onClickAction = onClick;
        int updatedChangedAlt = changedAlt;
        CashOutButtonKt.CashOutButton(modifier, enabled, selected, onClickAction, composer, updatedChanged, updatedChangedAlt);
        return Unit.INSTANCE;
    }
}
