/*
 * Composable lambda that re-runs a double-stake item with its captured modifier, pair, item list
 * and contract. Kind 0 calls DoubleStakeType2ItemContent, and any other kind calls
 * doubleStakeType3ItemContent. Only the Composer comes from invoke; the other arguments are the
 * captured fields.
 */
package app.ui.compose4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.ui.matchFlow.StakeItemContract;
import com.work.app.ui.matchFlow.item.DoubleStakeType2ItemKt;
import com.work.app.ui.matchFlow.item.DoubleStakeType3ItemKt;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DoubleStakeContent implements Function2 {

    public final int kind;
    public final Modifier modifier;
    public final Pair pair;
    public final ArrayList items;
    public final StakeItemContract contract;
    /**
     * Changed mask of the original call. invoke passes changed | 1 through updateChangedFlags, so
     * 2 becomes 3.
     */
    public final int changed;

    public DoubleStakeContent(Modifier modifier, Pair pair, ArrayList items, StakeItemContract contract, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.pair = pair;
        // The list is stored as passed and not copied here, so changes made to it before invoke
        // are what the item receives.
        this.items = items;
        this.contract = contract;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                DoubleStakeType2ItemKt.DoubleStakeType2ItemContent(this.modifier, this.pair, this.items, this.contract, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Both kinds take the same argument list, so only the called function differs between
            // the branches.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                DoubleStakeType3ItemKt.doubleStakeType3ItemContent(this.modifier, this.pair, this.items, this.contract, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
