/*
 * Replays one of two icon button composables with saved arguments and a composer given at call
 * time. Variant 0 calls iconButton from the inputNew buttons package, and any other variant calls
 * TextFieldIconButton from the components package. Both get the same click handler, enabled flag,
 * icon and adjusted changed flags.
 */
package app.composeui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.work.app.uiCoreCompose.components.inputNew.buttons.TextFieldIconButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldIconButtonLambda implements Function2 {
    public final Function0 onClick;
    public final boolean enabled;
    /**
     * Only 0 is tested; every other value, negatives included, takes the default branch.
     */
    public final int variant;
    public final int changed;
    public final ComposableLambdaImpl icon;

    /**
     * The last argument is the variant and the one before it is the changed flags, so swapping
     * them changes both the branch taken and the flags passed.
     */
    public TextFieldIconButtonLambda(Function0 function0, boolean z, ComposableLambdaImpl composableLambdaImpl, int i, int i2) {
        this.variant = i2;
        this.onClick = function0;
        this.enabled = z;
        this.icon = composableLambdaImpl;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (variant) {
            case 0:
                // Both branches set bit 0 of the saved flags before updateChangedFlags, so 6
                // becomes 7. The changed argument of invoke is only checked for null.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean z = this.enabled;
                ComposableLambdaImpl composableLambdaImpl = this.icon;
                TextFieldIconButtonKt.iconButton(this.onClick, z, composableLambdaImpl, composer, updatedChanged);
                return Unit.INSTANCE;
            default:
                int updatedChanged2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposableLambdaImpl composableLambdaImpl2 = this.icon;
                com.work.app.uiCoreCompose.components.TextFieldIconButtonKt.TextFieldIconButton(this.onClick, this.enabled, composableLambdaImpl2, composer, updatedChanged2);
                return Unit.INSTANCE;
        }
    }
}
