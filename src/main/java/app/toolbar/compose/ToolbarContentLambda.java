/*
 * Calls one of three screen contents that share a modifier, top bar listener, toolbar icon format
 * and view state and differ in their contract object. Each constructor sets variant and stores its
 * contract in an Object field. The typed invoke casts that field back for the chosen screen and
 * passes the caller's changed mask with bit 0 set. Each constructor takes its arguments in the
 * same order as the screen function it pairs with.
 */
package app.toolbar.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.work.app.model.ToolbarIconFormat;
import com.work.app.ui.emailFlow.confirm.EmailConfirmContentKt;
import com.work.app.ui.emailFlow.confirm.EmailConfirmContract;
import com.work.app.ui.emailFlow.emailNew.EmailNewContentKt;
import com.work.app.ui.emailFlow.emailNew.EmailNewContract;
import com.work.app.ui.lineFlow.LineContract;
import com.work.app.ui.lineFlow.component.LineContentKt;
import com.work.app.uiCore.BaseTopBarListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToolbarContentLambda implements Function2 {
    // 0 restarts the email confirm screen, 1 the line screen, 2 the new email screen
    public final int variant;
    public final int $$changed;
    public final BaseTopBarListener $listener;
    public final Modifier $modifier;
    /**
     * Holds an EmailConfirmContract, LineContract or EmailNewContract depending on variant; invoke
     * casts it with no type check.
     */
    public final Object $state;
    public final ToolbarIconFormat $topBarIconFormat;
    public final State $viewState;

    /**
     * Variant 0: the listener comes before the icon format and the contract is fourth, as
     * EmailConfirmContent expects.
     */
    public ToolbarContentLambda(Modifier modifier, BaseTopBarListener listener, ToolbarIconFormat topBarIconFormat, EmailConfirmContract state, State viewState, int changed) {
        this.variant = 0;
        this.$modifier = modifier;
        this.$listener = listener;
        this.$topBarIconFormat = topBarIconFormat;
        this.$state = state;
        this.$viewState = viewState;
        this.$$changed = changed;
    }

    /**
     * Variant 1: the contract is second and the listener follows the icon format, matching
     * LineContent.
     */
    public ToolbarContentLambda(Modifier modifier, LineContract state, ToolbarIconFormat topBarIconFormat, BaseTopBarListener listener, State viewState, int changed) {
        this.variant = 1;
        this.$modifier = modifier;
        this.$state = state;
        this.$topBarIconFormat = topBarIconFormat;
        this.$listener = listener;
        this.$viewState = viewState;
        this.$$changed = changed;
    }

    /**
     * Variant 2: the contract is second, then the listener, then the icon format, matching
     * EmailNewContent.
     */
    public ToolbarContentLambda(Modifier modifier, EmailNewContract state, BaseTopBarListener listener, ToolbarIconFormat topBarIconFormat, State viewState, int changed) {
        this.variant = 2;
        this.$modifier = modifier;
        this.$state = state;
        this.$listener = listener;
        this.$topBarIconFormat = topBarIconFormat;
        this.$viewState = viewState;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object flags) {
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        // Any value other than 0 or 1 reaches the new email branch, and the third constructor is
        // the only one that sets 2.
        switch (this.variant) {
            case 0:
                // In every branch, a stored $$changed of 2 reaches updateChangedFlags as 3.
                EmailConfirmContentKt.EmailConfirmContent(this.$modifier, this.$listener, this.$topBarIconFormat, (EmailConfirmContract) this.$state, this.$viewState, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 1:
                LineContentKt.LineContent(this.$modifier, (LineContract) this.$state, this.$topBarIconFormat, this.$listener, this.$viewState, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            default:
                EmailNewContentKt.EmailNewContent(this.$modifier, (EmailNewContract) this.$state, this.$listener, this.$topBarIconFormat, this.$viewState, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
        }
    }
}
