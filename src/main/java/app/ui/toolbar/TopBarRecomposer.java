/*
 * Captures the arguments of one BaseTopBarKt.ColoredContentTopBar call and replays it when invoked
 * with a Composer and an int. The constructor stores everything, including an onMenu Function1
 * that ToolbarBalanceRecomposer does not carry. invoke refreshes both change-flag words through
 * updateChangedFlags, forcing the lowest bit of the first, and passes the values in constructor
 * order.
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
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class TopBarRecomposer implements Function2 {
    public final int changedFlags;
    public final int changedFlags2;
    public final Function4 content;
    public final boolean enabled;
    public final Function4 leadingContent;
    public final Modifier modifier;
    /**
     * This one-argument callback sits after trailingContent in both the constructor and the
     * replayed call.
     */
    public final Function1 onMenu;
    public final Function0 onAction;
    public final Function4 trailingContent;
    public final BalanceState balanceState;
    /**
     * The two colors are raw long values; because they share a type, passing them swapped at
     * construction compiles and swaps the colors.
     */
    public final long backgroundColor;
    public final ComposableLambdaImpl bodyLambda;
    public final long contentColor;
    public final ToolbarIconFormat iconFormat;
    public final PaddingValues contentPadding;
    public final BaseTopBarListener topBarListener;

    /**
     * Here bodyLambda comes before backgroundColor and balanceState, the reverse of
     * ToolbarBalanceRecomposer's order, so calls to the two constructors are not interchangeable.
     */
    public TopBarRecomposer(Modifier modifier, Function4 content, ComposableLambdaImpl bodyLambda, long backgroundColor, BalanceState balanceState, PaddingValues contentPadding, BaseTopBarListener topBarListener, long contentColor, ToolbarIconFormat iconFormat, Function0 onAction, Function4 leadingContent, Function4 trailingContent, Function1 onMenu, boolean enabled, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.content = content;
        this.bodyLambda = bodyLambda;
        this.backgroundColor = backgroundColor;
        this.balanceState = balanceState;
        this.contentPadding = contentPadding;
        this.topBarListener = topBarListener;
        this.contentColor = contentColor;
        this.iconFormat = iconFormat;
        this.onAction = onAction;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.onMenu = onMenu;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        ((Integer) changed).intValue();
        // The int unboxed above is ignored; only the captured flags reach the replayed call.
        Composer composer = (Composer) composerObject;
        // A captured 14 is passed as 15; the second word skips the OR but still goes through
        // updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        Modifier modifier = this.modifier;
        Function4 content = this.content;
        ComposableLambdaImpl bodyLambda = this.bodyLambda;
        long backgroundColor = this.backgroundColor;
        BalanceState balanceState = this.balanceState;
        PaddingValues contentPadding = this.contentPadding;
        BaseTopBarListener topBarListener = this.topBarListener;
        long contentColor = this.contentColor;
        ToolbarIconFormat iconFormat = this.iconFormat;
        Function0 onAction = this.onAction;
        Function4 leadingContent = this.leadingContent;
        Function4 trailingContent = this.trailingContent;
        Function1 onMenu = this.onMenu;
        boolean enabled = this.enabled;
        // composer and both refreshed words come last. The three Function4 arguments and the two
        // long colors must stay in these positions, because type checks cannot catch a swap among
        // them.
        BaseTopBarKt.ColoredContentTopBar(modifier, content, bodyLambda, backgroundColor, balanceState, contentPadding, topBarListener, contentColor, iconFormat, onAction, leadingContent, trailingContent, onMenu, enabled, composer, flags, flags2);
        return Unit.INSTANCE;
    }
}
