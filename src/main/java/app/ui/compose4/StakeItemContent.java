/*
 * Composable lambda that re-runs one of two composables with captured arguments: kind 0 calls
 * BigStakeItemKt.StakeRowItem and kind 1 calls DatePickerKt.e. Each constructor fixes the kind,
 * and the shared fields take different types per kind. invoke casts them back to those types
 * before the call. Only the Composer comes from invoke.
 */
package app.ui.compose4;

import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.model.StakeModel;
import com.work.app.ui.matchFlow.StakeItemContract;
import com.work.app.ui.matchFlow.item.BigStakeItemKt;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StakeItemContent implements Function2 {

    public final int kind;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;
    public final boolean flagFour;
    /**
     * Typed Serializable so it can hold either a StakeModel for kind 0 or a String for kind 1.
     * Because the kind 0 constructor compiles, StakeModel must be Serializable.
     */
    public final Serializable stake;
    /**
     * A StakeItemContract for kind 0 and a Modifier.Companion for kind 1.
     */
    public final Object contract;
    public final Function0 onClick;
    /**
     * A second StakeItemContract for kind 0, passed as StakeRowItem's item contract argument, and
     * a String for kind 1.
     */
    public final Object label;
    /**
     * A Modifier for kind 0 and a DatePickerColors for kind 1.
     */
    public final Object option;
    public final int changed;

    public StakeItemContent(boolean flagOne, boolean flagTwo, boolean flagThree, boolean flagFour, StakeModel stake, StakeItemContract contract, Function0 onClick, StakeItemContract label, Modifier option, int changed) {
        this.kind = 0;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.flagFour = flagFour;
        this.stake = stake;
        this.contract = contract;
        this.onClick = onClick;
        this.label = label;
        this.option = option;
        this.changed = changed;
    }

    public StakeItemContent(String stake, Modifier.Companion contract, boolean flagOne, Function0 onClick, boolean flagTwo, boolean flagThree, boolean flagFour, String label, DatePickerColors option, int changed) {
        this.kind = 1;
        this.stake = stake;
        this.contract = contract;
        this.flagOne = flagOne;
        this.onClick = onClick;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.flagFour = flagFour;
        this.label = label;
        this.option = option;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                StakeItemContract itemContract = (StakeItemContract) this.label;
                Modifier modifier = (Modifier) this.option;
                // The four flags go first, in constructor order, followed by the stake and both
                // contracts. changed | 1 turns a captured 0 into 1 before updateChangedFlags.
                BigStakeItemKt.StakeRowItem(this.flagOne, this.flagTwo, this.flagThree, this.flagFour, (StakeModel) this.stake, (StakeItemContract) this.contract, this.onClick, itemContract, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Handles kind 1. Only the two constructors set kind, so no other value arrives here.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                DatePickerKt.e((String) this.stake, (Modifier.Companion) this.contract, this.flagOne, this.onClick, this.flagTwo, this.flagThree, this.flagFour, (String) this.label, (DatePickerColors) this.option, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
