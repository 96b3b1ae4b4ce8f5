/*
 * Holds the arguments of one ActionButton call and replays them when invoked with a Composer, so
 * the Compose runtime can restart that button on recomposition. The constructor stores the
 * modifier, label, two flags, style, click callback and both changed masks, and invoke passes them
 * all back in the same order.
 */
package app.ui.placedbet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.components.betting.placedBet.common.ActionButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonLambda implements Function2 {
    public final boolean active;
    public final int changed;
    public final int changedAlt;
    public final boolean enabled;
    public final Function0 onClick;
    public final int style;
    public final String label;
    public final Modifier modifier;

    public ActionButtonLambda(
            Modifier modifier,
            String label,
            boolean enabled,
            boolean active,
            int style,
            Function0 onClick,
            int changed,
            int changedAlt) {
        this.modifier = modifier;
        this.label = label;
        this.enabled = enabled;
        this.active = active;
        this.style = style;
        this.onClick = onClick;
        this.changed = changed;
        this.changedAlt = changedAlt;
    }

    @Override
    public Object invoke(Object i, Object changedVal) {
        Composer composer = (Composer) i;
        ((Number) changedVal).intValue();
        // Only the first mask gets bit 0 set and goes through updateChangedFlags, while changedAlt
        // is passed on as stored; for example, a changed value of 0 becomes 1 before the update.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Function0 onClickAction = onClick;
        int updatedChangedAlt = changedAlt;
        ActionButtonKt.ActionButton(modifier, label, enabled, active, style, onClickAction, composer, updatedChanged, updatedChangedAlt);
        return Unit.INSTANCE;
    }
}
