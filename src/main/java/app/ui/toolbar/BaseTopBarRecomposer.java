/*
 * Captures the arguments of one of two title top-bar calls in BaseTopBarKt and replays it when
 * invoked with a Composer and an int. The constructor used decides the kind. The first builds kind
 * 0, which replays TitleTopBarWithLeading with a Function4 content; the second builds kind 1,
 * which replays TitleTopBar with a Function1 content. Both kinds share the same fields. invoke
 * casts content back to the type its constructor stored, refreshes the first two flag words and
 * forwards the third as captured.
 */
package app.ui.toolbar;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.work.app.model.ToolbarIconFormat;
import com.work.app.uiCore.BaseTopBarListener;
import com.work.app.uiCoreCompose.components.balance.BalanceState;
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarKt;
import com.work.app.uiCoreCompose.components.toolbar.ToolbarContentColor;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class BaseTopBarRecomposer implements Function2 {
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    /**
     * The field is typed as Function so it can hold the Function4 from the first constructor or
     * the Function1 from the second; the cast in invoke relies on kind matching what was stored.
     */
    public final Function content;
    public final boolean enabled;
    /**
     * Only the constructors set this, to 0 or 1, never from a caller's value, so reaching invoke's
     * default branch always means the second constructor was used.
     */
    public final int kind;
    public final Function4 leadingContent;
    public final Modifier modifier;
    public final Function0 onAction;
    public final Function0 onNavigate;
    public final State scrollState;
    public final Function4 trailingContent;
    public final BalanceState balanceState;
    public final String title;
    public final ToolbarContentColor contentColor;
    public final BaseTopBarListener topBarListener;
    public final ToolbarIconFormat iconFormat;
    public final PaddingValues contentPadding;

    /**
     * Builds kind 0. Its parameter order (leadingContent third, onNavigate fifth, onAction before
     * contentColor) differs from the second constructor's; overloads are told apart by argument
     * types, so callers must follow this order.
     */
    public BaseTopBarRecomposer(Modifier modifier, String title, Function4 leadingContent, BalanceState balanceState, Function0 onNavigate, PaddingValues contentPadding, BaseTopBarListener topBarListener, ToolbarIconFormat iconFormat, Function0 onAction, ToolbarContentColor contentColor, State scrollState, boolean enabled, Function4 trailingContent, Function4 content, int changedFlags, int changedFlags2, int changedFlags3) {
        this.kind = 0;
        this.modifier = modifier;
        this.title = title;
        this.leadingContent = leadingContent;
        this.balanceState = balanceState;
        this.onNavigate = onNavigate;
        this.contentPadding = contentPadding;
        this.topBarListener = topBarListener;
        this.iconFormat = iconFormat;
        this.onAction = onAction;
        this.contentColor = contentColor;
        this.scrollState = scrollState;
        this.enabled = enabled;
        this.trailingContent = trailingContent;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    /**
     * Builds kind 1. Here onNavigate comes third, contentColor precedes onAction, and content is a
     * Function1 placed after scrollState; the field assignments follow the same order.
     */
    public BaseTopBarRecomposer(Modifier modifier, String title, Function0 onNavigate, BalanceState balanceState, PaddingValues contentPadding, BaseTopBarListener topBarListener, ToolbarIconFormat iconFormat, ToolbarContentColor contentColor, Function0 onAction, State scrollState, Function1 content, boolean enabled, Function4 leadingContent, Function4 trailingContent, int changedFlags, int changedFlags2, int changedFlags3) {
        this.kind = 1;
        this.modifier = modifier;
        this.title = title;
        this.onNavigate = onNavigate;
        this.balanceState = balanceState;
        this.contentPadding = contentPadding;
        this.topBarListener = topBarListener;
        this.iconFormat = iconFormat;
        this.contentColor = contentColor;
        this.onAction = onAction;
        this.scrollState = scrollState;
        this.content = content;
        this.enabled = enabled;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // The lowest bit is forced on before updateChangedFlags: a captured 4 becomes 5,
                // and an odd value stays the same.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                Modifier modifier = this.modifier;
                String title = this.title;
                Function4 leadingContent = this.leadingContent;
                BalanceState balanceState = this.balanceState;
                Function0 onNavigate = this.onNavigate;
                PaddingValues contentPadding = this.contentPadding;
                BaseTopBarListener topBarListener = this.topBarListener;
                ToolbarIconFormat iconFormat = this.iconFormat;
                Function0 onAction = this.onAction;
                ToolbarContentColor contentColor = this.contentColor;
                State scrollState = this.scrollState;
                boolean enabled = this.enabled;
                Function4 trailingContent = this.trailingContent;
                // Casting to Function4 matches what the kind 0 constructor stored; if a different
                // lambda arity were stored there, the failure would show up as a
                // ClassCastException at this line rather than at construction.
                Function4 content = (Function4) this.content;
                // As in the other branch, the third flag word is handed on without
                // updateChangedFlags.
                int changedFlags3 = this.changedFlags3;
                // Composer and the three flag words follow the fourteen captured values. Several
                // parameters share the Function0 or Function4 types, so the order here must track
                // TitleTopBarWithLeading's signature exactly.
                BaseTopBarKt.TitleTopBarWithLeading(modifier, title, leadingContent, balanceState, onNavigate, contentPadding, topBarListener, iconFormat, onAction, contentColor, scrollState, enabled, trailingContent, content, composer, flags, flags2, changedFlags3);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                Modifier modifier = this.modifier;
                String title = this.title;
                Function0 onNavigate = this.onNavigate;
                BalanceState balanceState = this.balanceState;
                PaddingValues contentPadding = this.contentPadding;
                BaseTopBarListener topBarListener = this.topBarListener;
                ToolbarIconFormat iconFormat = this.iconFormat;
                ToolbarContentColor contentColor = this.contentColor;
                Function0 onAction = this.onAction;
                State scrollState = this.scrollState;
                // Only the second constructor reaches this branch, and it stored a Function1 here.
                Function1 content = (Function1) this.content;
                boolean enabled = this.enabled;
                Function4 leadingContent = this.leadingContent;
                Function4 trailingContent = this.trailingContent;
                int changedFlags3 = this.changedFlags3;
                // Unlike kind 0, leadingContent sits near the end of the list and content comes
                // before enabled, following TitleTopBar's parameter order.
                BaseTopBarKt.TitleTopBar(modifier, title, onNavigate, balanceState, contentPadding, topBarListener, iconFormat, contentColor, onAction, scrollState, content, enabled, leadingContent, trailingContent, composer, flags, flags2, changedFlags3);
                return Unit.INSTANCE;
            }
        }
    }
}
