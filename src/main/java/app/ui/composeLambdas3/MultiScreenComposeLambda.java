/*
 * Holds the arguments for one of three screen composables, a menu, a search top bar or a top-match
 * list item, and replays that call when invoked with a composer and a changed mask. The variant
 * set by the constructor decides how the four Object slots, the modifier and the two ints are cast
 * and ordered at the call. For variant 0, number is the changed mask and flags the defaults mask;
 * for the others, number is a plain argument and flags the changed mask. The second invoke
 * argument is only checked to be an Integer.
 */
package app.ui.composeLambdas3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.work.app.model.ToolbarIconFormat;
import com.work.app.model.TopMatchUIModel;
import com.work.app.ui.common.event.CouponEvents;
import com.work.app.ui.common.event.MatchEvents;
import com.work.app.ui.common.uiMenu.UIMenuContract;
import com.work.app.ui.common.uiMenu.component.MenuContentKt;
import com.work.app.ui.common.uiMenu.model.MenuContentProperties;
import com.work.app.ui.mainMatchesFlow.item.TopMatchItemKt;
import com.work.app.ui.matchFlow.callbacks.StakeSelectedCallback;
import com.work.app.ui.resultsFlow.ResultsContract;
import com.work.app.ui.resultsFlow.component.SearchMatchesTopBarKt;
import com.work.app.uiCore.BaseTopBarListener;
import com.work.app.uiCoreCompose.components.uiState.UiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MultiScreenComposeLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int variant;
    public final Modifier modifier;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * A changed mask in variant 0; otherwise an int argument forwarded as is.
     */
    public final int number;
    public final int flags;

    /**
     * Sets variant 0; because of how invoke reads the fields, value becomes the changed mask and
     * changed becomes MenuContent's defaults mask.
     */
    public MultiScreenComposeLambda(Modifier modifier, MenuContentProperties menuContentProperties, UIMenuContract menuContract, BaseTopBarListener baseTopBarListener, State state, int value, int changed) {
        this.variant = 0;
        this.modifier = modifier;
        this.firstArg = menuContentProperties;
        this.secondArg = menuContract;
        this.thirdArg = baseTopBarListener;
        this.fourthArg = state;
        this.number = value;
        this.flags = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                // Sets the low bit on the stored mask, e.g. 4 becomes 5, before Compose adjusts it
                // for this restart.
                int menuFlags = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                MenuContentKt.MenuContent(this.modifier, (MenuContentProperties) this.firstArg, (UIMenuContract) this.secondArg, (BaseTopBarListener) this.thirdArg, (State) this.fourthArg, composer, menuFlags, this.flags);
                return Unit.INSTANCE;
            case 1:
                Composer topBarComposer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                int topBarFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Slots are read in a different order than the parameters are passed: secondArg
                // carries the ResultsContract and thirdArg the listener.
                ResultsContract resultsContract = (ResultsContract) this.secondArg;
                ToolbarIconFormat toolbarIconFormat = (ToolbarIconFormat) this.fourthArg;
                SearchMatchesTopBarKt.SearchMatchesTopBar(this.modifier, (UiState) this.firstArg, this.number, (BaseTopBarListener) this.thirdArg, resultsContract, toolbarIconFormat, topBarComposer, topBarFlags);
                return Unit.INSTANCE;
            // Reached by variant 2 and by any other index that is not 0 or 1.
            default:
                Composer itemComposer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                int itemFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TopMatchUIModel topMatchUIModel = (TopMatchUIModel) this.thirdArg;
                Object stakeCallback = this.fourthArg;
                Modifier modifier = this.modifier;
                TopMatchItemKt.TopMatchItem(this.number, (MatchEvents) this.firstArg, (CouponEvents) this.secondArg, topMatchUIModel, (StakeSelectedCallback) stakeCallback, modifier, itemComposer, itemFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets variant 1; thirdArg is filled before secondArg, and both must stay aligned with the
     * casts in case 1.
     */
    public MultiScreenComposeLambda(Modifier modifier, UiState uiState, int value, BaseTopBarListener baseTopBarListener, ResultsContract resultsContract, ToolbarIconFormat toolbarIconFormat, int changed) {
        this.variant = 1;
        this.modifier = modifier;
        this.firstArg = uiState;
        this.number = value;
        this.thirdArg = baseTopBarListener;
        this.secondArg = resultsContract;
        this.fourthArg = toolbarIconFormat;
        this.flags = changed;
    }

    /**
     * Sets variant 2; at the call the Modifier goes last, after the stake callback.
     */
    public MultiScreenComposeLambda(int value, MatchEvents matchEvents, CouponEvents couponEvents, TopMatchUIModel topMatchUIModel, StakeSelectedCallback stakeSelectedCallback, Modifier modifier, int changed) {
        this.variant = 2;
        this.number = value;
        this.firstArg = matchEvents;
        this.secondArg = couponEvents;
        this.thirdArg = topMatchUIModel;
        this.fourthArg = stakeSelectedCallback;
        this.modifier = modifier;
        this.flags = changed;
    }
}
