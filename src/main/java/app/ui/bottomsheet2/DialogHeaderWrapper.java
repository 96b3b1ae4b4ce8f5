/*
 * Replays a DialogHeaderKt.DialogHeader call from captured values: modifiers for the header and
 * title, title text, divider and close-button switches, and the close callback. invoke takes the
 * Composer, derives the changed flags, and forwards everything in DialogHeader's positional order.
 */
package app.ui.bottomsheet2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogHeaderWrapper implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final boolean showDivider;
    /**
     * Second modifier, placed fourth in the call and separate from the outer modifier.
     */
    public final Modifier titleModifier;
    public final boolean showCloseButton;
    public final boolean closeEnabled;
    public final Function0 onClose;
    /**
     * Changed-flags bitmask from the original call.
     */
    public final int changed;
    /**
     * Default-parameter bitmask, forwarded as is.
     */
    public final int defaults;

    public DialogHeaderWrapper(Modifier modifier, String str, boolean z, Modifier modifier2, boolean z2, boolean z3, Function0 function0, int i, int i2) {
        this.modifier = modifier;
        this.title = str;
        this.showDivider = z;
        this.titleModifier = modifier2;
        this.showCloseButton = z2;
        this.closeEnabled = z3;
        this.onClose = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the stored flags before updateChangedFlags produces the flags for this
        // replay.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 function0 = this.onClose;
        int defaultFlags = this.defaults;
        // Two Modifier and two adjacent boolean slots sit in this list, so a reordering would
        // still compile yet swap behaviour.
        DialogHeaderKt.DialogHeader(this.modifier, this.title, this.showDivider, this.titleModifier, this.showCloseButton, this.closeEnabled, function0, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
