/*
 * Stores the arguments of one of four composable calls and replays that call when invoked with a
 * Composer, ignoring the second argument. Each constructor fixes kind and spreads its arguments
 * over shared Object fields, so a field's type depends on kind. invoke casts each field back
 * before calling BaseWVContent (0), BaseTopBar (1), topMatchItem (2) or BaseWGTopBar (3). If a
 * constructor changes what it stores in a field, the matching cast in invoke must change too, or
 * the call fails with ClassCastException.
 */
package app.ui.screenLambdas;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.work.app.model.ToolbarIconFormat;
import com.work.app.model.TopMatchUIModel;
import com.work.app.model.textWrapper.TextWrapper;
import com.work.app.navigation.NavigationDestination;
import com.work.app.ui.common.event.CouponEvents;
import com.work.app.ui.common.event.MatchEvents;
import com.work.app.ui.mainMatchesFlow.item.TopMatchItemKt;
import com.work.app.ui.mainMatchesFlow.utils.TopMatchDraggableState;
import com.work.app.ui.matchFlow.callbacks.StakeSelectedCallback;
import com.work.app.ui.wgFlow.BaseWGContentKt;
import com.work.app.uiCore.BaseTopBarListener;
import com.work.app.uiCoreCompose.components.balance.BalanceState;
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarKt;
import com.work.app.uiCoreCompose.components.toolbar.ToolbarContentColor;
import com.work.app.uiCoreCompose.webView.BaseComposeWebViewModel;
import com.work.app.uiCoreCompose.webView.BaseWVContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ComposableContentLambda implements Function2 {
    public final int kind;
    /**
     * Passed unchanged for kinds 0, 1 and 3. For kind 2 it is the value that gets 1 ORed in and
     * goes through updateChangedFlags.
     */
    public final int $$changed$iv;
    /**
     * Kinds 0 and 1 keep a Compose State here, and kind 2 keeps a TopMatchDraggableState.
     */
    public final Object $state;
    /**
     * Holds the Modifier for kinds 0 to 2.
     */
    public final Object $modifier;
    /**
     * Holds ToolbarIconFormat for kinds 0 and 3, ComposableLambdaImpl for kind 1 and
     * TopMatchUIModel for kind 2.
     */
    public final Object $model;
    /**
     * Holds the single boolean argument of each constructor; for kind 2 it is the no-internet
     * flag.
     */
    public final boolean $enabled;
    /**
     * Holds NavigationDestination (kind 0), ToolbarContentColor (kind 1), CouponEvents (kind 2) or
     * BaseTopBarListener (kind 3).
     */
    public final Object $extra;
    /**
     * Holds a Function4 for kinds 0 and 1 and a StakeSelectedCallback for kind 2.
     */
    public final Object $callback;
    /**
     * A String for kinds 0 and 2 but a BaseTopBarListener for kind 1, so the cast in invoke
     * differs by kind.
     */
    public final Object $text;
    /**
     * Adjusted in invoke for kinds 0, 1 and 3, but passed raw as topMatchItem's first argument for
     * kind 2.
     */
    public final int $$changed;
    /**
     * Holds BaseComposeWebViewModel (kind 0), PaddingValues (kind 1), MatchEvents (kind 2) or
     * BalanceState (kind 3).
     */
    public final Object target;

    public ComposableContentLambda(Modifier modifier, BaseComposeWebViewModel baseComposeWebViewModel, String str, NavigationDestination navigationDestination, boolean z, ToolbarIconFormat toolbarIconFormat, State state, Function4 function4, int iCurrentComposition, int i) {
        this.kind = 0;
        this.$modifier = modifier;
        this.target = baseComposeWebViewModel;
        this.$text = str;
        this.$extra = navigationDestination;
        this.$enabled = z;
        this.$model = toolbarIconFormat;
        this.$state = state;
        this.$callback = function4;
        this.$$changed = iCurrentComposition;
        this.$$changed$iv = i;
    }

    public ComposableContentLambda(Modifier modifier, PaddingValues paddingValues, BaseTopBarListener baseTopBarListener, ToolbarContentColor toolbarContentColor, State state, boolean z, ComposableLambdaImpl composableLambdaImpl, Function4 function4, int iCurrentComposition, int i) {
        this.kind = 1;
        this.$modifier = modifier;
        this.target = paddingValues;
        this.$text = baseTopBarListener;
        this.$extra = toolbarContentColor;
        this.$state = state;
        this.$enabled = z;
        this.$model = composableLambdaImpl;
        this.$callback = function4;
        this.$$changed = iCurrentComposition;
        this.$$changed$iv = i;
    }

    /**
     * The two int arguments sit at opposite ends of this constructor. Swapping them still compiles
     * but sends the raw and adjusted values to the wrong topMatchItem parameters.
     */
    public ComposableContentLambda(int $$changed, String $text, MatchEvents $event, boolean $noInternet, CouponEvents $couponEvent, TopMatchUIModel $matchItem, TopMatchDraggableState $draggableState, StakeSelectedCallback $matchScreenCallback, Modifier $modifier, int $$changed$iv) {
        this.kind = 2;
        this.$$changed = $$changed;
        this.$text = $text;
        this.target = $event;
        this.$enabled = $noInternet;
        this.$extra = $couponEvent;
        this.$model = $matchItem;
        this.$state = $draggableState;
        this.$callback = $matchScreenCallback;
        this.$modifier = $modifier;
        this.$$changed$iv = $$changed$iv;
    }

    /**
     * Kind 3 calls BaseWGTopBar. $modifier holds the title, $text the back click Function0,
     * $callback the refresh click Function0, and $state the toolbar background color State.
     */
    public ComposableContentLambda(TextWrapper $title, BalanceState $balance, Function0 $onBackClick, BaseTopBarListener $baseTopBarListener, boolean $isBalanceVisible, Function0 $onRefreshClicked, ToolbarIconFormat $toolbarIconFormat, State $toolbarBackgroundColorState, int $$changed, int $$changed$iv) {
        this.kind = 3;
        this.$modifier = $title;
        this.target = $balance;
        this.$text = $onBackClick;
        this.$extra = $baseTopBarListener;
        this.$enabled = $isBalanceVisible;
        this.$callback = $onRefreshClicked;
        this.$model = $toolbarIconFormat;
        this.$state = $toolbarBackgroundColorState;
        this.$$changed = $$changed;
        this.$$changed$iv = $$changed$iv;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument is read, and it must be a Composer.
        Composer $composer = (Composer) obj;

        switch (kind) {
            case 0:
            NavigationDestination navigationDestination = (NavigationDestination) this.$extra;
            Function4 function4 = (Function4) this.$callback;
            BaseComposeWebViewModel baseComposeWebViewModel = (BaseComposeWebViewModel) this.target;
            String str = (String) this.$text;

            // With $$changed of 2, BaseWVContent gets updateChangedFlags(3). With 3 it also gets
            // updateChangedFlags(3), since bit 0 is already set.
            BaseWVContentKt.BaseWVContent(
                    (Modifier) this.$modifier,
                    baseComposeWebViewModel,
                    str,
                    navigationDestination,
                    this.$enabled,
                    (ToolbarIconFormat) this.$model,
                    (State) this.$state,
                    function4,
                    $composer,
                    RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1),
                    this.$$changed$iv
            );
            return Unit.INSTANCE;
            case 1:
            ToolbarContentColor toolbarContentColor = (ToolbarContentColor) this.$extra;
            ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.$model;
            PaddingValues paddingValues = (PaddingValues) this.target;
            Function4 function42 = (Function4) this.$callback;

            BaseTopBarKt.BaseTopBar(
                    (Modifier) this.$modifier,
                    paddingValues,
                    (BaseTopBarListener) this.$text,
                    toolbarContentColor,
                    (State) this.$state,
                    this.$enabled,
                    composableLambdaImpl,
                    function42,
                    $composer,
                    RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1),
                    this.$$changed$iv
            );
                return Unit.INSTANCE;
            case 2:
                TopMatchUIModel topMatchUIModel = (TopMatchUIModel) this.$model;
                TopMatchDraggableState topMatchDraggableState = (TopMatchDraggableState) this.$state;
                StakeSelectedCallback stakeSelectedCallback = (StakeSelectedCallback) this.$callback;
                TopMatchItemKt.topMatchItem(
                        this.$$changed,
                        (String) this.$text,
                        (MatchEvents) this.target,
                        this.$enabled,
                        (CouponEvents) this.$extra,
                        topMatchUIModel,
                        topMatchDraggableState,
                        stakeSelectedCallback,
                        (Modifier) this.$modifier,
                        $composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.$$changed$iv | 1)
                );
                return Unit.INSTANCE;
            // Only kind 3 reaches default, because the four constructors set kind to 0, 1, 2 or 3
            // and it is final.
            default:
                TextWrapper textWrapper = (TextWrapper) this.$modifier;
                BalanceState balanceState = (BalanceState) this.target;
                boolean z = this.$enabled;

                BaseWGContentKt.BaseWGTopBar(
                    textWrapper,
                    balanceState,
                        (Function0) this.$text,
                    (BaseTopBarListener) this.$extra,
                    z,
                        (Function0) this.$callback,
                        (ToolbarIconFormat) this.$model,
                    (State) this.$state,
                    $composer,
                    RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1),
                    this.$$changed$iv
                );
                return Unit.INSTANCE;
        }
    }
}
