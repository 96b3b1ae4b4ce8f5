/*
 * Restart lambda shared by two composables, showErrorText from the basket flow and ActionButton
 * from the pin code flow. Each constructor fixes kind and fills the shared fields, and invoke()
 * casts them back to the types that composable needs. Compose calls invoke(composer, changed) to
 * rerun the scope with the saved arguments and updated changed flags.
 */
package app.ui.basket;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.work.app.ui.basketFlow.component.CommonKt;
import com.work.app.ui.qlFlow.component.PinCodeComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComponentComposable implements Function2 {
    // 0 restarts the CommonKt composable, 1 the pin code one.
    public final int kind;
    public final Modifier modifier;
    /**
     * For kind 0 an int argument of showErrorText; for kind 1 the changed flags of ActionButton,
     * which invoke() ORs with 1.
     */
    public final int changed;
    public final Object content;
    public final Function0 onClick;
    public final boolean checked;
    public final Object extra;
    /**
     * For kind 0 the changed flags; for kind 1 the second int passed to ActionButton unchanged, so
     * the two int fields swap roles between constructors.
     */
    public final int changedFlags;

    public ComponentComposable(Modifier modifier, int i, String str, Function0 function0, boolean z, Modifier modifier2, int i2) {
        this.kind = 0;
        this.modifier = modifier;
        this.changed = i;
        this.content = str;
        this.onClick = function0;
        this.checked = z;
        this.extra = modifier2;
        this.changedFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                boolean z = this.checked;
                Modifier extraModifier = (Modifier) this.extra;
                CommonKt.showErrorText(this.modifier, this.changed, (String) this.content, this.onClick, z, extraModifier, composer, a2);
                return Unit.INSTANCE;
            default:
                // Here changed, not changedFlags, holds the flags to update, matching how the
                // second constructor fills the fields.
                int a3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function3 function3 = (Function3) this.content;
                int i2 = this.changedFlags;
                PinCodeComponentKt.ActionButton(this.modifier, this.onClick, this.checked, (Shape) this.extra, function3, composer, a3, i2);
                return Unit.INSTANCE;
        }
    }

    public ComponentComposable(Modifier modifier, Function0 function0, boolean z, Shape shape, Function3 function3, int i, int i2) {
        this.kind = 1;
        this.modifier = modifier;
        this.onClick = function0;
        this.checked = z;
        this.extra = shape;
        this.content = function3;
        this.changed = i;
        this.changedFlags = i2;
    }
}
