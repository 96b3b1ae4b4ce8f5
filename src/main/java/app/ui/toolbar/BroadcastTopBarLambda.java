/*
 * Captures the arguments of one of two top-bar calls and replays it when invoked with a Composer
 * and an int. The first constructor sets kind 0 and replays BaseTopBarKt.ContentTopBar; the second
 * sets kind 1 and replays BroadcastTopBarContentKt.BroadcastTopBarContent. Both kinds store into
 * one shared set of fields whose names fit kind 1, so in kind 0 most fields hold values unrelated
 * to their names. invoke casts each field back to the type its constructor stored, and both flag
 * words are refreshed on every replay.
 */
package app.ui.toolbar;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.work.app.model.ToolbarIconFormat;
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.BroadcastTopBarContentKt;
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.BroadcastViewState;
import com.work.app.uiCore.BaseTopBarListener;
import com.work.app.uiCoreCompose.components.balance.BalanceState;
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarKt;
import com.work.app.uiCoreCompose.components.toolbar.ToolbarContentColor;
import com.work.videosapi.model.MatchVideoInfo;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class BroadcastTopBarLambda implements Function2 {
    public final int changedFlags;
    public final int changedFlags2;
    /**
     * Only the constructors set this, to 0 or 1; invoke treats every value other than 0 as the
     * second constructor's layout.
     */
    public final int kind;
    public final Function0 onBack;
    public final Function onClose;
    /**
     * Slots typed Object or Function accept either kind's value. Any change to what one
     * constructor stores in a slot needs the matching cast in invoke changed too, or invoke fails
     * with ClassCastException.
     */
    public final Object onIconClick;
    public final Function1 onSearch;
    public final Object onTrailing;
    public final Object title;
    public final Object videoInfo;
    public final boolean enabled;
    public final Modifier modifier;
    public final Object content;
    public final Object onLeading;
    public final Function onRetry;
    public final Object onIconTap;
    public final Object viewState;

    /**
     * Kind 0 layout: title holds the title Function4 and videoInfo the body lambda. onLeading
     * holds the balance state, onTrailing the padding, viewState the listener, onIconClick the
     * icon format and onIconTap the content color. onBack holds onAction, content the scroll
     * state, onSearch onMenu, onClose the leading content and onRetry the trailing content.
     */
    public BroadcastTopBarLambda(Modifier modifier, Function4 titleContent, ComposableLambdaImpl bodyLambda, BalanceState balanceState, PaddingValues contentPadding, BaseTopBarListener topBarListener, ToolbarIconFormat iconFormat, ToolbarContentColor contentColor, Function0 onAction, State scrollState, Function1 onMenu, boolean enabled, Function4 leadingContent, Function4 trailingContent, int changedFlags, int changedFlags2) {
        this.kind = 0;
        this.modifier = modifier;
        this.title = titleContent;
        this.videoInfo = bodyLambda;
        this.onLeading = balanceState;
        this.onTrailing = contentPadding;
        this.viewState = topBarListener;
        this.onIconClick = iconFormat;
        this.onIconTap = contentColor;
        this.onBack = onAction;
        this.content = scrollState;
        this.onSearch = onMenu;
        this.enabled = enabled;
        this.onClose = leadingContent;
        this.onRetry = trailingContent;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Kind 1 layout: each field holds the parameter with the same name, and modifier is captured
     * last rather than first.
     */
    public BroadcastTopBarLambda(String title, boolean enabled, Function0 onBack, Function1 onSearch, Function0 onClose, Function0 onRetry, MatchVideoInfo.Success videoInfo, Function1 onLeading, Function1 onTrailing, BroadcastViewState viewState, Function1 onIconClick, Function1 onIconTap, Function2 content, Modifier modifier, int changedFlags, int changedFlags2) {
        this.kind = 1;
        this.title = title;
        this.enabled = enabled;
        this.onBack = onBack;
        this.onSearch = onSearch;
        this.onClose = onClose;
        this.onRetry = onRetry;
        this.videoInfo = videoInfo;
        this.onLeading = onLeading;
        this.onTrailing = onTrailing;
        this.viewState = viewState;
        this.onIconClick = onIconClick;
        this.onIconTap = onIconTap;
        this.content = content;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // A captured 2 becomes 3 after the OR and then goes through updateChangedFlags;
                // the second word is refreshed without the OR.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                Modifier modifier = this.modifier;
                Function4 titleContent = (Function4) this.title;
                ComposableLambdaImpl bodyLambda = (ComposableLambdaImpl) this.videoInfo;
                BalanceState balanceState = (BalanceState) this.onLeading;
                PaddingValues contentPadding = (PaddingValues) this.onTrailing;
                BaseTopBarListener topBarListener = (BaseTopBarListener) this.viewState;
                ToolbarIconFormat iconFormat = (ToolbarIconFormat) this.onIconClick;
                ToolbarContentColor contentColor = (ToolbarContentColor) this.onIconTap;
                Function0 onAction = (Function0) this.onBack;
                State scrollState = (State) this.content;
                Function1 onMenu = (Function1) this.onSearch;
                boolean enabled = this.enabled;
                // In this branch onClose and onRetry hold Function4 content, even though kind 1
                // fills them with Function0 callbacks.
                Function4 leadingContent = (Function4) this.onClose;
                Function4 trailingContent = (Function4) this.onRetry;
                // Arguments come back out in ContentTopBar's order, which is the first
                // constructor's order with composer inserted before the two flag words.
                BaseTopBarKt.ContentTopBar(modifier, titleContent, bodyLambda, balanceState, contentPadding, topBarListener, iconFormat, contentColor, onAction, scrollState, onMenu, enabled, leadingContent, trailingContent, composer, flags, flags2);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                String title = (String) this.title;
                boolean enabled = this.enabled;
                Function0 onBack = (Function0) this.onBack;
                Function1 onSearch = (Function1) this.onSearch;
                Function0 onClose = (Function0) this.onClose;
                Function0 onRetry = (Function0) this.onRetry;
                // The second constructor accepts only a MatchVideoInfo.Success, so this cast
                // expects that subtype rather than MatchVideoInfo in general.
                MatchVideoInfo.Success videoInfo = (MatchVideoInfo.Success) this.videoInfo;
                Function1 onLeading = (Function1) this.onLeading;
                Function1 onTrailing = (Function1) this.onTrailing;
                BroadcastViewState viewState = (BroadcastViewState) this.viewState;
                Function1 onIconClick = (Function1) this.onIconClick;
                Function1 onIconTap = (Function1) this.onIconTap;
                Function2 content = (Function2) this.content;
                Modifier modifier = this.modifier;
                // modifier is passed after the content lambda and just before composer, matching
                // BroadcastTopBarContent's signature rather than the ContentTopBar order used in
                // the other branch.
                BroadcastTopBarContentKt.BroadcastTopBarContent(title, enabled, onBack, onSearch, onClose, onRetry, videoInfo, onLeading, onTrailing, viewState, onIconClick, onIconTap, content, modifier, composer, flags, flags2);
                return Unit.INSTANCE;
            }
        }
    }
}
