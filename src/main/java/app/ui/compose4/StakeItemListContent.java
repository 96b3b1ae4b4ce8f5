/*
 * Composable lambda that re-runs a stake item list with its captured modifier, items and contract.
 * Kind 0 calls DefaultStakeItemContent, and any other kind calls DoubleStakeType1ItemContent. The
 * Composer comes from invoke. The Integer argument is cast before the switch, so a non-Integer
 * second argument fails for either kind.
 */
package app.ui.compose4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.ui.matchFlow.StakeItemContract;
import com.work.app.ui.matchFlow.item.DefaultStakeItemKt;
import com.work.app.ui.matchFlow.item.DoubleStakeType1ItemKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StakeItemListContent implements Function2 {

    public final int kind;
    public final Modifier modifier;
    public final ArrayList items;
    public final StakeItemContract contract;
    public final int changed;

    /**
     * kind comes last and is not checked, so any value except 0 selects the DoubleStakeType1 path.
     */
    public StakeItemListContent(Modifier modifier, ArrayList items, StakeItemContract contract, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.items = items;
        this.contract = contract;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int n = this.kind;
        final Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (n) {
            case 0: {
                // changed | 1 passes through updateChangedFlags, so a captured 4 is sent as 5.
                DefaultStakeItemKt.DefaultStakeItemContent(this.modifier, this.items, this.contract, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                DoubleStakeType1ItemKt.DoubleStakeType1ItemContent(this.modifier, this.items, this.contract, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
