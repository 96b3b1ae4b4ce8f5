/*
 * Replays one BalanceHeader call. The modifier, state, the two long values and the click callback
 * are captured, and invoke(composer, int) hands them back to BalanceHeader with that composer.
 */
package balance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.components.balance.BalanceState;
import com.work.app.uiCoreCompose.components.balance.ToolbarBalanceButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToolbarBalanceButtonSimpleContent
    implements Function2 {

    public final Modifier modifier;
    public final BalanceState state;
    public final long padding;
    public final long margin;
    public final Function1 onClick;
    /**
     * The Compose changed mask of the original call; BalanceHeader gets no defaults mask from
     * here.
     */
    public final int changed;

    public ToolbarBalanceButtonSimpleContent(Modifier modifier, BalanceState balanceState, long j, long j10, Function1 function1, int i9) {
        this.modifier = modifier;
        this.state = balanceState;
        this.padding = j;
        this.margin = j10;
        this.onClick = function1;
        this.changed = i9;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changed | 1 sets Compose's force bit before the flags are updated, so the replay
        // recomposes instead of skipping; the int argument is ignored.
        ToolbarBalanceButtonKt.BalanceHeader(this.modifier, this.state, this.padding, this.margin, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
