/*
 * Stores every argument of one BaseTopBarKt.BalanceTopBar call and replays that call when invoked
 * with a Composer and an int through the Kotlin Function2 interface. The constructor only captures
 * values, and invoke does the work. It refreshes the first two change-flag words and passes the
 * third as captured. No field changes after construction, so the same instance can be invoked any
 * number of times and makes the same call each time.
 */
package app.ui.toolbar;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.work.app.model.ToolbarIconFormat;
import com.work.app.uiCore.BaseTopBarListener;
import com.work.app.uiCoreCompose.components.balance.BalanceState;
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarKt;
import com.work.app.uiCoreCompose.components.toolbar.ToolbarContentColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class BaseTopBarEffect implements Function2 {
    /**
     * These three words of change bits travel with the captured call; only the first has its
     * lowest bit forced on during replay.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    public final Function4 content;
    public final boolean enabled;
    public final Function4 leadingContent;
    public final Modifier modifier;
    public final Function0 onAction;
    public final State scrollState;
    public final Function4 trailingContent;
    public final BalanceState balanceState;
    public final ComposableLambdaImpl bodyLambda;
    public final ToolbarContentColor contentColor;
    public final BaseTopBarListener topBarListener;
    public final ToolbarIconFormat iconFormat;
    public final PaddingValues contentPadding;

    public BaseTopBarEffect(Modifier modifier, Function4 content, BalanceState balanceState, ComposableLambdaImpl bodyLambda, PaddingValues contentPadding, BaseTopBarListener topBarListener, ToolbarIconFormat iconFormat, Function0 onAction, ToolbarContentColor contentColor, State scrollState, boolean enabled, Function4 leadingContent, Function4 trailingContent, int changedFlags, int changedFlags2, int changedFlags3) {
        this.modifier = modifier;
        this.content = content;
        this.balanceState = balanceState;
        this.bodyLambda = bodyLambda;
        this.contentPadding = contentPadding;
        this.topBarListener = topBarListener;
        this.iconFormat = iconFormat;
        this.onAction = onAction;
        this.contentColor = contentColor;
        this.scrollState = scrollState;
        this.enabled = enabled;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        ((Integer) changed).intValue();
        // The int unboxed above is discarded, so the flags sent on come only from the captured
        // fields; a null or non-Integer second argument still fails at that unboxing.
        Composer composer = (Composer) composerObject;
        // ORing 1 forces the lowest bit of the first word on before updateChangedFlags; for
        // example, a captured 6 becomes 7, while a captured 7 is unchanged.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        Modifier modifier = this.modifier;
        Function4 content = this.content;
        BalanceState balanceState = this.balanceState;
        ComposableLambdaImpl bodyLambda = this.bodyLambda;
        PaddingValues contentPadding = this.contentPadding;
        BaseTopBarListener topBarListener = this.topBarListener;
        ToolbarIconFormat iconFormat = this.iconFormat;
        Function0 onAction = this.onAction;
        ToolbarContentColor contentColor = this.contentColor;
        State scrollState = this.scrollState;
        boolean enabled = this.enabled;
        Function4 leadingContent = this.leadingContent;
        Function4 trailingContent = this.trailingContent;
        // The third word skips updateChangedFlags and reaches BalanceTopBar exactly as captured.
        int changedFlags3 = this.changedFlags3;
        // The arguments follow the constructor's order, with composer inserted before the flag
        // words. content, leadingContent and trailingContent share the type Function4, so swapping
        // any two would still compile and pass the wrong lambdas.
        BaseTopBarKt.BalanceTopBar(modifier, content, balanceState, bodyLambda, contentPadding, topBarListener, iconFormat, onAction, contentColor, scrollState, enabled, leadingContent, trailingContent, composer, flags, flags2, changedFlags3);
        return Unit.INSTANCE;
    }
}
