/*
 * Calls either the ordinar or the system placed bet component from captured arguments. Each
 * constructor fixes variant and stores its bet in the shared PlacedBet field. Invoke casts that
 * field back to the subtype its branch needs. Both branches build the two changed masks the same
 * way, setting bit 0 only on the first. The constructors and their component calls order the
 * delete and selection arguments differently, so each branch follows its own constructor.
 */
package app.placedbet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.api.model.PlacedBet;
import com.work.app.model.PlacedBetUIBundle;
import com.work.app.uiCoreCompose.components.betting.placedBet.OrdinarPlacedBetComponentKt;
import com.work.app.uiCoreCompose.components.betting.placedBet.SystemPlacedBetComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlacedBetLambda implements Function2 {
    // 0 restarts the ordinar component, 1 the system component
    public final int variant;
    public final boolean $isSelected;
    public final boolean $showDelete;
    public final PlacedBetUIBundle $bundle;
    public final int $changed;
    public final int $changed1;
    public final Modifier $modifier;
    public final Function0<Unit> $onCashOut;
    public final Function0<Unit> $onClick;
    public final Function0<Unit> $onDelete;
    public final Function0<Unit> $onExpand;
    public final Long $placedBetId;
    /**
     * Typed as the PlacedBet supertype so one field can hold either an Ordinar or a System bet;
     * variant tells which one it holds.
     */
    public final PlacedBet $state;
    public final String $title;
    public final boolean $expanded;
    public final boolean $isSettled;

    /**
     * Sets variant 0 and takes an Ordinar bet, with onDelete placed before isSelected.
     */
    public PlacedBetLambda(String title, Long placedBetId, Function0<Unit> onClick, Modifier modifier, boolean isSettled, PlacedBet.Ordinar state, PlacedBetUIBundle bundle, Function0<Unit> onCashOut, boolean expanded, Function0<Unit> onExpand, Function0<Unit> onDelete, boolean isSelected, boolean showDelete, int changed, int changed1) {
        this.variant = 0;
        this.$title = title;
        this.$placedBetId = placedBetId;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$isSettled = isSettled;
        this.$state = state;
        this.$bundle = bundle;
        this.$onCashOut = onCashOut;
        this.$expanded = expanded;
        this.$onExpand = onExpand;
        this.$onDelete = onDelete;
        this.$isSelected = isSelected;
        this.$showDelete = showDelete;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object flags) {
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        switch (this.variant) {
            case 0: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
                // The cast to Ordinar holds because only the Ordinar constructor sets variant 0.
                // The arguments follow that component's order: onDelete, then isSelected, then
                // showDelete.
                OrdinarPlacedBetComponentKt.OrdinarPlacedBetComponent(this.$title, this.$placedBetId, this.$onClick, this.$modifier, this.$isSettled, (PlacedBet.Ordinar) this.$state, this.$bundle, this.$onCashOut, this.$expanded, this.$onExpand, this.$onDelete, this.$isSelected, this.$showDelete, composer, changedFlags, changedFlags1);
                return;
            }
            // Any variant other than 0 lands here, and the only other value either constructor
            // sets is 1.
            default: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
                // This call puts isSelected before onDelete, the reverse of the ordinar branch,
                // matching the System constructor.
                SystemPlacedBetComponentKt.SystemPlacedBetComponent(this.$title, this.$placedBetId, this.$onClick, this.$modifier, this.$isSettled, (PlacedBet.System) this.$state, this.$bundle, this.$onCashOut, this.$expanded, this.$onExpand, this.$isSelected, this.$onDelete, this.$showDelete, composer, changedFlags, changedFlags1);
                return;
            }
        }
    }

    /**
     * Sets variant 1 and takes a System bet; isSelected comes before onDelete here, unlike the
     * Ordinar constructor.
     */
    public PlacedBetLambda(String title, Long placedBetId, Function0<Unit> onClick, Modifier modifier, boolean isSettled, PlacedBet.System state, PlacedBetUIBundle bundle, Function0<Unit> onCashOut, boolean expanded, Function0<Unit> onExpand, boolean isSelected, Function0<Unit> onDelete, boolean showDelete, int changed, int changed1) {
        this.variant = 1;
        this.$title = title;
        this.$placedBetId = placedBetId;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$isSettled = isSettled;
        this.$state = state;
        this.$bundle = bundle;
        this.$onCashOut = onCashOut;
        this.$expanded = expanded;
        this.$onExpand = onExpand;
        this.$isSelected = isSelected;
        this.$onDelete = onDelete;
        this.$showDelete = showDelete;
        this.$changed = changed;
        this.$changed1 = changed1;
    }
}
