/*
 * Replays a DialogHeaderKt.CloseButton call with its captured modifier, icon resource, enabled
 * state, click handler and size. invoke is handed the Composer and forwards the stored values
 * along with derived change flags.
 */
package app.ui.bottomsheet2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogHeaderCompactWrapper implements Function2 {
    public final Modifier modifier;
    public final int iconRes;
    public final boolean enabled;
    public final Function0 onClick;
    public final float size;
    /**
     * Changed-flags bitmask; bit 0 is set and the result passed through updateChangedFlags on each
     * replay.
     */
    public final int changed;
    /**
     * Default-parameter bitmask, forwarded unchanged because it records which arguments fall back
     * to defaults, not what changed.
     */
    public final int defaults;

    public DialogHeaderCompactWrapper(Modifier modifier, int i, boolean z, Function0 function0, float f, int i2, int i3) {
        this.modifier = modifier;
        this.iconRes = i;
        this.enabled = z;
        this.onClick = function0;
        this.size = f;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        float f = this.size;
        int defaultFlags = this.defaults;
        // Argument order must follow CloseButton's signature, with composer, changed flags and
        // defaults last.
        DialogHeaderKt.CloseButton(this.modifier, this.iconRes, this.enabled, this.onClick, f, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
