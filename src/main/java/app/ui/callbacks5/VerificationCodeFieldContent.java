/*
 * Composable lambda that replays a VerificationCodeTextField call with every argument captured at
 * construction. Only the Composer comes from invoke.
 */
package app.ui.callbacks5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.model.textWrapper.TextWrapper;
import com.work.app.ui.authorization.composables.VerificationCodeTextFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VerificationCodeFieldContent implements Function2 {

    public final String text;
    public final Function1 onTextChange;
    public final Function0 onAction;
    public final String label;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final Function0 onSecondAction;
    public final Modifier modifier;
    public final boolean flagThree;
    public final TextWrapper wrappedText;
    /**
     * Forwarded unchanged as the text field's own mask argument, separate from the two masks that
     * go through updateChangedFlags.
     */
    public final int mask;
    public final int changedMask;
    public final int defaultMask;

    /**
     * Argument order matches VerificationCodeTextField's, so invoke can pass the fields straight
     * across. The two trailing ints are the masks handed to updateChangedFlags.
     */
    public VerificationCodeFieldContent(String text, Function1 onTextChange, Function0 onAction, String label, boolean flagOne, boolean flagTwo, Function0 onSecondAction, Modifier modifier, boolean flagThree, TextWrapper wrappedText, int mask, int changedMask, int defaultMask) {
        this.text = text;
        this.onTextChange = onTextChange;
        this.onAction = onAction;
        this.label = label;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.onSecondAction = onSecondAction;
        this.modifier = modifier;
        this.flagThree = flagThree;
        this.wrappedText = wrappedText;
        this.mask = mask;
        this.changedMask = changedMask;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The changed mask gets 1 ORed in before updateChangedFlags, so 4 becomes 5. The default
        // mask goes through updateChangedFlags without that extra bit.
        VerificationCodeTextFieldKt.VerificationCodeTextField(this.text, this.onTextChange, this.onAction, this.label, this.flagOne, this.flagTwo, this.onSecondAction, this.modifier, this.flagThree, this.wrappedText, this.mask, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedMask | 1), RecomposeScopeImplKt.updateChangedFlags(this.defaultMask));
        return Unit.INSTANCE;
    }
}
