/*
 * Replays one BalanceText call. The arguments are captured at construction, and invoke(composer,
 * int) passes them back to BalanceText so Compose can run the same call again with that composer.
 */
package balance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.work.app.uiCoreCompose.components.balance.BalanceTextKt;
import com.work.app.uiCoreCompose.components.balance.BalanceTextState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BalanceTextContent
    implements Function2 {
    public final Modifier modifier;

    public final int textAlign;

    public final long color;

    public final TextStyle style;

    public final int maxLines;

    public final BalanceTextState state;

    public final Alignment alignment;

    /**
     * The Compose changed mask from the original call; defaultFlags is handed on untouched.
     */
    public final int changed;
    public final int defaultFlags;

    public BalanceTextContent(Modifier modifier, int i9, long j, TextStyle textStyle, int i10, BalanceTextState balanceTextState, Alignment alignment, int i11, int i12) {
        this.modifier = modifier;
        this.textAlign = i9;
        this.color = j;
        this.style = textStyle;
        this.maxLines = i10;
        this.state = balanceTextState;
        this.alignment = alignment;
        this.changed = i11;
        this.defaultFlags = i12;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 before updateChangedFlags follows Compose's restart convention, which
        // forces the call to recompose rather than skip; the int argument is unboxed and then
        // ignored.
        BalanceTextKt.BalanceText(this.modifier, this.textAlign, this.color, this.style, this.maxLines, this.state, this.alignment, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
