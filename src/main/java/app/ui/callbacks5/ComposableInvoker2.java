/*
 * Composable lambda that re-runs one of two composables with captured arguments: kind 0 calls
 * CharTextField and kind 1 calls FabButton. Each constructor fixes the kind. The shared fields
 * hold different types per kind: value is a String for kind 0 and a Flags for kind 1, and callback
 * is a Function2 or a FabViewModel. invoke casts the fields back to those types and passes along
 * the Composer it receives.
 */
package app.ui.callbacks5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.ui.authorization.composables.SpecialCodeInputKt;
import com.work.app.ui.common.bottomContent.fabButton.FabButtonKt;
import com.work.app.ui.common.bottomContent.fabButton.impl.FabViewModel;
import com.work.app.ui.mainFlow.model.Flags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker2 implements Function2 {

    public final int kind;
    public final Modifier modifier;
    public final Object value;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;
    public final boolean flagFour;
    public final Object callback;
    /**
     * Changed mask captured from the original call. invoke ORs in 1 before passing it through
     * updateChangedFlags, so a captured 6 goes in as 7.
     */
    public final int changedBits;

    public ComposableInvoker2(Modifier modifier, String value, boolean flagOne, boolean flagTwo, boolean flagThree, boolean flagFour, Function2 callback, int changedBits) {
        this.kind = 0;
        this.modifier = modifier;
        this.value = value;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.flagFour = flagFour;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    /**
     * Parameter order here follows FabButton's own order, not the field order; each argument is
     * stored in the field of the same name.
     */
    public ComposableInvoker2(Flags value, FabViewModel callback, boolean flagOne, boolean flagTwo, boolean flagThree, Modifier modifier, boolean flagFour, int changedBits) {
        this.kind = 1;
        this.value = value;
        this.callback = callback;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.modifier = modifier;
        this.flagFour = flagFour;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                SpecialCodeInputKt.CharTextField(this.modifier, (String) this.value, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, (Function2) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            }
            // Handles kind 1. Only the two constructors set kind, so no other value reaches here.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                FabButtonKt.FabButton((Flags) this.value, (FabViewModel) this.callback, this.flagOne, this.flagTwo, this.flagThree, this.modifier, this.flagFour, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
