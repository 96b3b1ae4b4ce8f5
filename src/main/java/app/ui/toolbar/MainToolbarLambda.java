/*
 * Captures the arguments of one MainToolbarKt.MainToolbar call and replays it when invoked with a
 * Composer and an int. Only the first flag word is refreshed through updateChangedFlags; the
 * second is passed on as captured.
 */
package app.ui.toolbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.work.app.model.ToolbarIconFormat;
import com.work.app.uiCore.BaseTopBarListener;
import com.work.app.uiCoreCompose.components.balance.BalanceState;
import com.work.app.uiCoreCompose.components.toolbar.MainToolbarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class MainToolbarLambda implements Function2 {
    /**
     * These are the change bits captured with the call: changedFlags gets its lowest bit forced on
     * at replay, and changedFlags2 is forwarded unchanged.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final Function4 content;
    public final ComposableLambdaImpl bodyLambda;
    public final BalanceState balanceState;
    public final BaseTopBarListener topBarListener;
    public final Modifier modifier;
    public final ToolbarIconFormat iconFormat;
    public final State scrollState;

    public MainToolbarLambda(Modifier modifier, ComposableLambdaImpl bodyLambda, BalanceState balanceState, BaseTopBarListener topBarListener, ToolbarIconFormat iconFormat, State scrollState, Function4 content, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.bodyLambda = bodyLambda;
        this.balanceState = balanceState;
        this.topBarListener = topBarListener;
        this.iconFormat = iconFormat;
        this.scrollState = scrollState;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        ((Integer) changed).intValue();
        // The int unboxed above is thrown away; the replayed call takes its flags from the fields
        // only.
        Composer composer = (Composer) composerObject;
        // For example, a captured 8 is sent to updateChangedFlags as 9.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Modifier modifier = this.modifier;
        ComposableLambdaImpl bodyLambda = this.bodyLambda;
        BalanceState balanceState = this.balanceState;
        BaseTopBarListener topBarListener = this.topBarListener;
        ToolbarIconFormat iconFormat = this.iconFormat;
        State scrollState = this.scrollState;
        Function4 content = this.content;
        int changedFlags2 = this.changedFlags2;
        // Arguments keep the constructor's order, with composer inserted after content and before
        // the two flag words.
        MainToolbarKt.MainToolbar(modifier, bodyLambda, balanceState, topBarListener, iconFormat, scrollState, content, composer, flags, changedFlags2);
        return Unit.INSTANCE;
    }
}
