/*
 * Replays one ToolbarBalanceButton call. The values it needs, including both click actions, are
 * stored once, and invoke(composer, int) passes them back in the same order so Compose can rerun
 * the button with a new composer.
 */
package balance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.components.balance.BalanceState;
import com.work.app.uiCoreCompose.components.balance.ToolbarBalanceButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolbarBalanceButtonWithActions
    implements Function2 {

    public final Modifier modifier;
    public final float size;
    public final long textColor;
    public final int iconResId;
    public final BalanceState state;
    public final long iconTint;
    public final Function0<Unit> onClick;
    public final Function0<Unit> onSecondaryClick;
    public final long backgroundColor;

    public final int changed;
    public final int defaultFlags;

    /**
     * Parameters map one to one onto the fields in declaration order, and invoke passes them on in
     * that same order.
     */
    public ToolbarBalanceButtonWithActions(Modifier modifier, float f10, long j, int i9, BalanceState balanceState, long j10, Function0<Unit> function0, Function0<Unit> function02, long j11, int i10, int i11) {
        this.modifier = modifier;
        this.size = f10;
        this.textColor = j;
        this.iconResId = i9;
        this.state = balanceState;
        this.iconTint = j10;
        this.onClick = function0;
        this.onSecondaryClick = function02;
        this.backgroundColor = j11;
        this.changed = i10;
        this.defaultFlags = i11;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The changed mask gets bit 0 set and goes through updateChangedFlags, the Compose restart
        // convention that forces recomposition. defaultFlags goes on unchanged, and the int
        // argument is not used.
        ToolbarBalanceButtonKt.ToolbarBalanceButton(this.modifier, this.size, this.textColor, this.iconResId, this.state, this.iconTint, this.onClick, this.onSecondaryClick, this.backgroundColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
