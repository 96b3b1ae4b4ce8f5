/*
 * Captures the arguments of one BaseTopBarKt.ColoredBalanceTopBar call and replays it when invoked
 * with a Composer and an int. The constructor only stores values. invoke casts the composer and
 * rebuilds both change-flag words through updateChangedFlags, forcing the lowest bit of the first.
 * It then passes the stored values in constructor order. No field changes after construction, so
 * repeated invocations replay the same call.
 */
package app.ui.toolbar;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.work.app.model.ToolbarIconFormat;
import com.work.app.uiCore.BaseTopBarListener;
import com.work.app.uiCoreCompose.components.balance.BalanceState;
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ToolbarBalanceRecomposer implements Function2 {
    public final int changedFlags;
    public final int changedFlags2;
    public final Function4 content;
    public final boolean enabled;
    public final Function4 leadingContent;
    public final Modifier modifier;
    public final Function0 onAction;
    public final Function4 trailingContent;
    public final BalanceState balanceState;
    /**
     * Background and content colors are plain long values forwarded as they are; since both are
     * long, swapping them in a constructor call compiles silently and swaps the colors.
     */
    public final long backgroundColor;
    public final ComposableLambdaImpl bodyLambda;
    public final long contentColor;
    public final ToolbarIconFormat iconFormat;
    public final PaddingValues contentPadding;
    public final BaseTopBarListener topBarListener;

    /**
     * The parameter order here (balanceState, then backgroundColor, then bodyLambda) differs from
     * TopBarRecomposer's, so a call written for one constructor cannot be copied to the other.
     */
    public ToolbarBalanceRecomposer(Modifier modifier, Function4 content, BalanceState balanceState, long backgroundColor, ComposableLambdaImpl bodyLambda, PaddingValues contentPadding, BaseTopBarListener topBarListener, long contentColor, ToolbarIconFormat iconFormat, Function0 onAction, Function4 leadingContent, Function4 trailingContent, boolean enabled, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.content = content;
        this.balanceState = balanceState;
        this.backgroundColor = backgroundColor;
        this.bodyLambda = bodyLambda;
        this.contentPadding = contentPadding;
        this.topBarListener = topBarListener;
        this.contentColor = contentColor;
        this.iconFormat = iconFormat;
        this.onAction = onAction;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        ((Integer) changed).intValue();
        // The second argument is unboxed and dropped above; the flags come only from the captured
        // fields.
        Composer composer = (Composer) composerObject;
        // A captured 10 becomes 11 before updateChangedFlags; the second word is refreshed without
        // the OR.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        Modifier modifier = this.modifier;
        Function4 content = this.content;
        BalanceState balanceState = this.balanceState;
        long backgroundColor = this.backgroundColor;
        ComposableLambdaImpl bodyLambda = this.bodyLambda;
        PaddingValues contentPadding = this.contentPadding;
        BaseTopBarListener topBarListener = this.topBarListener;
        long contentColor = this.contentColor;
        ToolbarIconFormat iconFormat = this.iconFormat;
        Function0 onAction = this.onAction;
        Function4 leadingContent = this.leadingContent;
        Function4 trailingContent = this.trailingContent;
        boolean enabled = this.enabled;
        // Values leave in the constructor's order, with composer and the two refreshed words
        // appended. content, leadingContent and trailingContent are all Function4, so their
        // positions must not be swapped.
        BaseTopBarKt.ColoredBalanceTopBar(modifier, content, balanceState, backgroundColor, bodyLambda, contentPadding, topBarListener, contentColor, iconFormat, onAction, leadingContent, trailingContent, enabled, composer, flags, flags2);
        return Unit.INSTANCE;
    }
}
