/*
 * Calls the express placed bet component with the fourteen values captured at construction, in the
 * component's own parameter order. The typed invoke builds two changed masks. Only the first has
 * bit 0 set before it goes through updateChangedFlags; the second goes through updateChangedFlags
 * as stored. The bridge invoke takes untyped arguments and returns Unit.
 */
package app.placedbet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.api.model.PlacedBet;
import com.work.app.model.PlacedBetUIBundle;
import com.work.app.uiCoreCompose.components.betting.placedBet.ExpressPlacedBetComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExpressPlacedBetLambda implements Function2 {
    public final String $title;
    public final Long $placedBetId;
    public final Function0<Unit> $onClick;
    public final Modifier $modifier;
    public final PlacedBet.Express $state;
    public final PlacedBetUIBundle $bundle;
    public final Function0<Unit> $onCashOut;
    public final boolean $expanded;
    public final Function0<Unit> $onExpand;
    public final boolean $isSelected;
    public final Function0<Unit> $onSelect;
    public final boolean $showDelete;
    public final Function0<Unit> $onDelete;
    public final boolean $isSettled;
    public final int $changed;
    public final int $changed1;

    /**
     * Stores each argument in its field one to one. The five Function0 callbacks share a type, and
     * so do the four booleans, so swapping two of them here or in the call compiles but wires the
     * wrong action or flag.
     */
    public ExpressPlacedBetLambda(String title, Long placedBetId, Function0<Unit> onClick, Modifier modifier, PlacedBet.Express state, PlacedBetUIBundle bundle, Function0<Unit> onCashOut, boolean expanded, Function0<Unit> onExpand, boolean isSelected, Function0<Unit> onSelect, boolean showDelete, Function0<Unit> onDelete, boolean isSettled, int changed, int changed1) {
        this.$title = title;
        this.$placedBetId = placedBetId;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$state = state;
        this.$bundle = bundle;
        this.$onCashOut = onCashOut;
        this.$expanded = expanded;
        this.$onExpand = onExpand;
        this.$isSelected = isSelected;
        this.$onSelect = onSelect;
        this.$showDelete = showDelete;
        this.$onDelete = onDelete;
        this.$isSettled = isSettled;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object flags) {
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        // For a stored $changed of 4, updateChangedFlags receives 5; $changed1 is handed over
        // without the extra bit.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        ExpressPlacedBetComponentKt.ExpressPlacedBetComponent(this.$title, this.$placedBetId, this.$onClick, this.$modifier, this.$state, this.$bundle, this.$onCashOut, this.$expanded, this.$onExpand, this.$isSelected, this.$onSelect, this.$showDelete, this.$onDelete, this.$isSettled, composer, changedFlags, changedFlags1);
    }
}
