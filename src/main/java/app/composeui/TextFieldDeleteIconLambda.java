/*
 * Holds the arguments of one deleteIconConditional call and replays it with a composer given at
 * call time, after adjusting the saved changed flags.
 */
package app.composeui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.work.app.uiCoreCompose.components.inputNew.buttons.TextFieldDeleteIconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldDeleteIconLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final boolean visible;
    public final int changed;
    public final boolean focused;

    /**
     * The fourth boolean is stored as visible, and the int is stored as the changed flags that
     * later get bit 0 set.
     */
    public TextFieldDeleteIconLambda(Function0 function0, boolean enabled, boolean focused, boolean z, int i) {
        this.onClick = function0;
        this.enabled = enabled;
        this.focused = focused;
        this.visible = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // OR-ing with 1 sets the lowest bit of the saved flags, so a stored 4 becomes 5 before
        // updateChangedFlags. The changed argument passed to invoke is only checked for null and
        // is otherwise unused.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean z = this.visible;
        boolean z2 = this.focused;
        TextFieldDeleteIconKt.deleteIconConditional(this.onClick, this.enabled, z2, z, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
