/*
 * Holds every argument of one AmountComponent call so that Compose can run it again. invoke takes
 * the Composer and an Integer, then passes the stored modifier, text, callbacks, amount and flags
 * to AmountComponentKt.AmountComponent. All fields are final, so each run uses the values fixed at
 * construction.
 */
package app.amount2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.components.amount.AmountComponentKt;
import com.work.app.uiCoreCompose.components.amount.AmountContract;
import com.work.app.uiCoreCompose.components.amount.AmountEffects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AmountComponentLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final boolean enabled;
    public final Function0 onClick;
    public final AmountEffects effects;
    public final AmountContract contract;
    public final long amount;
    public final boolean visible;
    public final boolean readOnly;
    /**
     * The changed bitmask of the captured call. It is the only value adjusted before each run;
     * flags2 is forwarded untouched.
     */
    public final int flags;
    public final int flags2;

    public AmountComponentLambda(Modifier modifier, String text, boolean enabled, Function0 onClick, AmountEffects effects, AmountContract contract, long amount, boolean visible, boolean readOnly, int flags, int flags2) {
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.effects = effects;
        this.contract = contract;
        this.amount = amount;
        this.visible = visible;
        this.readOnly = readOnly;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The Composer arrives as the first argument. The second must be an Integer: null or any
        // other type throws before AmountComponent is called.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Sets bit 0, which Compose reads as a forced recomposition, then lets updateChangedFlags
        // normalise the rest. For example, flags 4 becomes 5 before normalising.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        boolean readOnlyValue = this.readOnly;
        int flags2Value = this.flags2;
        // Argument order follows AmountComponent: the Composer and changed mask come after
        // readOnly, with flags2 last.
        AmountComponentKt.AmountComponent(modifier, text, this.enabled, onClick, effects, contract, amount, visible, readOnlyValue, composer, changedFlags, flags2Value);
        return Unit.INSTANCE;
    }
}
