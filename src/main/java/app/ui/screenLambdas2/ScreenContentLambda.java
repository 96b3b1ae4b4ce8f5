/*
 * Holds the arguments of one of four screen composables so the Compose runtime can replay it with
 * a Composer: the history toolbar, payments content, code text field or notification read content.
 * The general constructor takes kind from the caller, while the payments constructor fixes kind 1,
 * and both fill the same untyped slots. invoke keeps modifier as is, casts first through
 * stateOrCallback to the types the chosen composable expects, and adds an updated change mask. The
 * caller must therefore store values that match the kind it passes.
 */
package app.ui.screenLambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.work.app.deepLink.DeepLinkAnalyzer;
import com.work.app.model.CustomLinkify;
import com.work.app.model.ToolbarIconFormat;
import com.work.app.model.textWrapper.TextWrapper;
import com.work.app.ui.historyFlow.HistoryDestination;
import com.work.app.ui.historyFlow.component.ToolbarWithFiltersKt;
import com.work.app.ui.historyFlow.impl.HistoryViewModel;
import com.work.app.ui.historyFlow.model.ContentUiState;
import com.work.app.ui.notificationReadFlow.NotificationReadDestination;
import com.work.app.ui.notificationReadFlow.component.NotificationReadContentKt;
import com.work.app.ui.notificationReadFlow.impl.NotificationReadViewModel;
import com.work.app.ui.paymentFlow.PaymentsContract;
import com.work.app.ui.paymentFlow.impl.PaymentsContentKt;
import com.work.app.uiCore.BaseTopBarListener;
import com.work.app.uiCoreCompose.components.balance.BalanceState;
import com.work.app.uiCoreCompose.components.inputNew.kit.code.CodeTextFieldKt;
import com.work.app.uiCoreCompose.components.inputNew.kit.code.CodeTextFieldState;
import com.work.app.uiCoreCompose.components.inputNew.kit.code.CodeTextFieldUIState;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda; {@link #kind} selects the history toolbar (0), payments content (1),
 * code text field (2) or notification read content (other).
 */
public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * first to fourth carry different types for each kind. For kind 0 they are BalanceState,
     * ContentUiState, HistoryViewModel and HistoryDestination; for kind 1 they are two Strings, a
     * BaseTopBarListener and a PaymentsContract.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Holds a ToolbarIconFormat for kind 0, kind 1 and the default branch, and a TextWrapper for
     * kind 2.
     */
    public final Serializable formatOrText;
    /**
     * Holds a State for every kind except 2, which needs a Function1 callback instead.
     */
    public final Object stateOrCallback;
    public final int changedFlags;

    /**
     * The caller supplies kind. Any value other than 0, 1 or 2 takes the notification read branch,
     * where the fields are cast to notification types.
     */
    public ScreenContentLambda(Modifier modifier, Object first, Object second, Object third, Object fourth, Serializable formatOrText, Object stateOrCallback, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.formatOrText = formatOrText;
        this.stateOrCallback = stateOrCallback;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Modifier modifier = this.modifier;
        // obj2 is never read. Each branch computes changedFlags | 1, so changedFlags 8 becomes
        // updateChangedFlags(9).
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                int a0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ToolbarWithFiltersKt.ToolbarWithFilters(modifier, (BalanceState) this.first, (ContentUiState) this.second, (HistoryViewModel) this.third, (HistoryDestination) this.fourth, (ToolbarIconFormat) this.formatOrText, (State) this.stateOrCallback, composer, a0);
                return Unit.INSTANCE;
            case 1:
                int a = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Unlike the other branches, modifier is the third argument here, after the two
                // Strings.
                PaymentsContentKt.PaymentsContent((String) this.first, (String) this.second, modifier, (BaseTopBarListener) this.third, (PaymentsContract) this.fourth, (ToolbarIconFormat) this.formatOrText, (State) this.stateOrCallback, composer, a);
                return Unit.INSTANCE;
            case 2:
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // In this branch first is a second Modifier, and fourth and formatOrText are both
                // TextWrapper values.
                CodeTextFieldKt.CodeTextFieldContent(modifier, (Modifier) this.first, (CodeTextFieldState) this.second, (CodeTextFieldUIState) this.third, (TextWrapper) this.fourth, (TextWrapper) this.formatOrText, (Function1) this.stateOrCallback, composer, a2);
                return Unit.INSTANCE;
            default:
                int a3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NotificationReadContentKt.NotificationReadContent(modifier, (NotificationReadViewModel) this.first, (CustomLinkify) this.second, (NotificationReadDestination) this.third, (DeepLinkAnalyzer) this.fourth, (ToolbarIconFormat) this.formatOrText, (State) this.stateOrCallback, composer, a3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind 1 and takes typed parameters, so the caller does not depend on the casts the
     * general constructor would need. The Strings come before modifier, matching the order
     * PaymentsContent expects.
     */
    public ScreenContentLambda(String str, String str2, Modifier modifier, BaseTopBarListener baseTopBarListener, PaymentsContract paymentsContract, ToolbarIconFormat toolbarIconFormat, State state, int changedFlags) {
        this.kind = 1;
        this.first = str;
        this.second = str2;
        this.modifier = modifier;
        this.third = baseTopBarListener;
        this.fourth = paymentsContract;
        this.formatOrText = toolbarIconFormat;
        this.stateOrCallback = state;
        this.changedFlags = changedFlags;
    }
}
