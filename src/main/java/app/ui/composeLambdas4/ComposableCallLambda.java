/*
 * Defers a call to one of many composables until a Composer is supplied. Each instance captures a
 * kind selector, two arguments, a modifier slot and a changed-flags value. invoke(composer, flags)
 * switches on kind, casts the captured values to the types that branch needs, and calls the
 * matching composable with them. The instance never changes after construction, so every
 * invocation replays the same values. The flags passed to invoke are only checked. The stored
 * changed value, with its lowest bit set, is what reaches the callee.
 */
package app.ui.composeLambdas4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import com.work.app.model.CategoryInfoBundle;
import com.work.app.ui.basketFlow.nested.expressBonusUsualDetailsDialog.UsualDetailsDialogKt;
import com.work.app.ui.coefficientSettingsFlow.CoefficientsSettingsDestination;
import com.work.app.ui.coefficientSettingsFlow.impl.CoefficientsSettingsViewModel;
import com.work.app.ui.common.bottomContent.basketButton.BasketButtonContract;
import com.work.app.ui.common.bottomContent.basketButton.component.BasketButtonKt;
import com.work.app.ui.common.bottomContent.basketButton.model.BasketButtonUiState;
import com.work.app.ui.customApiUrlFlow.CustomApiUrlDestination;
import com.work.app.ui.customApiUrlFlow.impl.CustomApiUrlViewModel;
import com.work.app.ui.deepLinksExampleFlow.DeepLinksExamplesDestination;
import com.work.app.ui.deepLinksExampleFlow.component.DLEParameterKt;
import com.work.app.ui.deepLinksExampleFlow.impl.DeepLinksExamplesViewModel;
import com.work.app.ui.emailFlow.settings.EmailSettingsDestination;
import com.work.app.ui.emailFlow.settings.impl.EmailSettingsViewModel;
import com.work.app.ui.fastBetConfigureFlow.FastBetConfigureDialogContract;
import com.work.app.ui.fastBetConfigureFlow.FastBetConfigureDialogKt;
import com.work.app.ui.linksFlow.LinksDestination;
import com.work.app.ui.linksFlow.impl.LinksViewModel;
import com.work.app.ui.matchFlow.MatchViewModel;
import com.work.app.ui.matchFlow.StakeItemContract;
import com.work.app.ui.matchFlow.callbacks.ResolutionSelected;
import com.work.app.ui.matchFlow.composables.PlayerControlsKt;
import com.work.app.ui.matchFlow.composables.ToolbarScrollState;
import com.work.app.ui.matchFlow.headerTabFragment.HeaderTabInfoViewState;
import com.work.app.ui.matchFlow.item.BigStakeItem;
import com.work.app.ui.matchFlow.item.DefaultStakeItem;
import com.work.app.ui.matchFlow.item.DoubleStakeType1Item;
import com.work.app.ui.matchFlow.item.DoubleStakeType2Item;
import com.work.app.ui.matchFlow.item.DoubleStakeType3Item;
import com.work.app.ui.matchFlow.item.FlexibleStakeItem;
import com.work.app.ui.matchFlow.item.MultipleRowStakeItem;
import com.work.app.ui.matchFlow.ui.MatchContentKt;
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.BroadcastTopBarContentKt;
import com.work.app.ui.matchFlow.ui.dialog_category_info.CategoryInfoDialogContentKt;
import com.work.app.ui.matchFlow.viewStates.MatchViewState;
import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataDestination;
import com.work.app.ui.networkViewerFlow.exploreHttpData.impl.NVExploreHttpDataViewModel;
import com.work.app.ui.networkViewerFlow.httpData.NVHttpDataDestination;
import com.work.app.ui.networkViewerFlow.httpData.impl.NVHttpDataViewModel;
import com.work.app.ui.profileFlow.ProfileDestination;
import com.work.app.ui.profileFlow.impl.ProfileViewModel;
import com.work.app.ui.promotionsFlow.PromotionsDestination;
import com.work.app.ui.promotionsFlow.impl.PromotionsViewModel;
import com.work.app.ui.proxySettingsFlow.ProxySettingsDestination;
import com.work.app.ui.proxySettingsFlow.impl.ProxySettingsViewModel;
import com.work.app.ui.santevaDialogFlow.SantevaDialogContract;
import com.work.app.ui.santevaDialogFlow.component.SantevaDialogContentKt;
import com.work.app.ui.santevaDialogFlow.model.ContentUiState;
import com.work.app.ui.screensFlow.ScreensDestination;
import com.work.app.ui.screensFlow.impl.ScreensViewModel;
import com.work.app.ui.timeFilterDialogFlow.TimeFilterDialogContract;
import com.work.app.ui.timeFilterDialogFlow.TimeFilterDialogKt;
import com.work.app.ui.updateFlow.common.component.UpdateButtonKt;
import com.work.app.ui.updateFlow.common.model.ProgressUiState;
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Fits the Function2 shape of (Composer, flags) so the captured call can run as a composable body.
 * Receiver and argument types differ per kind, which is why the fields are typed Object and cast
 * inside invoke.
 */
public final class ComposableCallLambda implements Function2 {
    /**
     * Picks the branch in invoke. Values 0 to 28 each name one composable, and any other value
     * falls into the default branch, which calls updateButton.
     */
    public final int kind;
    /**
     * Holds a Modifier for every kind except 16, where invoke casts it to Function2 and passes it
     * to InfoTopBar as an argument.
     */
    public final Object modifier;
    /**
     * Receiver or first argument of the dispatched call. For the Content and render branches it is
     * a destination or stake item; elsewhere it is a state object, string, callback or contract,
     * depending on kind.
     */
    public final Object first;
    /**
     * Second argument, usually the view model, contract or callback that pairs with first. For
     * kind 24 it is a second String and for kind 25 a List.
     */
    public final Object second;
    /**
     * Flags value recorded at construction. invoke ignores its own flags argument and passes this
     * value, with its lowest bit set, to the callee.
     */
    public final int changed;

    /**
     * Stores the arguments as given without checking them against kind. A mismatched type only
     * surfaces as a ClassCastException when invoke runs. The untyped last parameter is what lets
     * kind 16 store a Function2 in the modifier slot.
     */
    public ComposableCallLambda(int changed, int kind, Object first, Object second, Object modifier) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * Fills the same fields as the other constructors, but the modifier comes third and is typed
     * Modifier. It therefore suits only kinds whose branch casts the modifier slot to Modifier.
     */
    public ComposableCallLambda(int changed, int kind, Modifier modifier, Object first, Object second) {
        this.kind = kind;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Stores the item as first and the contract as second, matching the render branches, where the
     * item is the receiver and the contract follows the modifier. The caller still chooses kind.
     */
    public ComposableCallLambda(FlexibleStakeItem flexibleStakeItem, Modifier modifier, StakeItemContract stakeItemContract, int changed, int kind) {
        this.kind = kind;
        this.first = flexibleStakeItem;
        this.modifier = modifier;
        this.second = stakeItemContract;
        this.changed = changed;
    }

    /**
     * Every branch casts the untyped parameters it needs and returns Unit.INSTANCE. The flags
     * argument is only cast and unboxed or passed to getClass, so null or a non-Integer throws,
     * but its value is never used.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object flagsObject) {
        // Read once into a local so each branch casts the same reference.
        Object first = this.first;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                // updateChangedFlags receives changed | 1. A stored value of 6 becomes 7, while a
                // value that already has bit 0 set, such as 5, stays 5. Every branch below builds
                // its flags the same way.
                PlayerControlsKt.PlayerControls((SnapshotStateList) first, (ResolutionSelected) this.second, (Modifier) this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Destination branch: first is the destination and second its view model, which
            // Content takes before the modifier. Kinds 8, 9, 11, 12, 13, 14, 17, 18, 21 and 23 use
            // the same layout with their own destination and view model types.
            case 1:
                ((Integer) flagsObject).intValue();
                ((EmailSettingsDestination) first).Content((EmailSettingsViewModel) this.second, (Modifier) this.modifier, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Stake item branch: first is the item, and render takes the modifier before the
            // contract. Kinds 3 to 7 repeat this with other item classes. Each class is tied to
            // one kind, so an item stored under another item's kind fails at the cast.
            case 2:
                ((Integer) flagsObject).intValue();
                ((BigStakeItem) first).render((Modifier) this.modifier, (StakeItemContract) this.second, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) flagsObject).intValue();
                ((DefaultStakeItem) first).render((Modifier) this.modifier, (StakeItemContract) this.second, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                ((Integer) flagsObject).intValue();
                ((DoubleStakeType1Item) first).render((Modifier) this.modifier, (StakeItemContract) this.second, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                ((Integer) flagsObject).intValue();
                ((DoubleStakeType2Item) first).render((Modifier) this.modifier, (StakeItemContract) this.second, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                ((Integer) flagsObject).intValue();
                ((DoubleStakeType3Item) first).render((Modifier) this.modifier, (StakeItemContract) this.second, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) flagsObject).intValue();
                ((MultipleRowStakeItem) first).render((Modifier) this.modifier, (StakeItemContract) this.second, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                ((Integer) flagsObject).intValue();
                ((NVExploreHttpDataDestination) first).Content((NVExploreHttpDataViewModel) this.second, (Modifier) this.modifier, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                ((Integer) flagsObject).intValue();
                ((ProfileDestination) first).Content((ProfileViewModel) this.second, (Modifier) this.modifier, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // The modifier leads here, then the entry state from first and the dialog contract
            // from second. In the destination branches, by contrast, the modifier follows the view
            // model.
            case 10: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                SantevaDialogContentKt.EntryComponent((Modifier) this.modifier, (ContentUiState.Entry) first, (SantevaDialogContract) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 11:
                ((Integer) flagsObject).intValue();
                ((CoefficientsSettingsDestination) first).Content((CoefficientsSettingsViewModel) this.second, (Modifier) this.modifier, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                ((Integer) flagsObject).intValue();
                ((CustomApiUrlDestination) first).Content((CustomApiUrlViewModel) this.second, (Modifier) this.modifier, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                ((Integer) flagsObject).intValue();
                ((PromotionsDestination) first).Content((PromotionsViewModel) this.second, (Modifier) this.modifier, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                ((Integer) flagsObject).intValue();
                ((LinksDestination) first).Content((LinksViewModel) this.second, (Modifier) this.modifier, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // StatisticsTopBar takes the modifier first, then the match view state from first and
            // the match view model from second.
            case 15: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                MatchContentKt.StatisticsTopBar((Modifier) this.modifier, (MatchViewState) first, (MatchViewModel) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 16:
                ((Integer) flagsObject).intValue();
                // The modifier slot is cast to Function2 rather than Modifier. A kind 16 instance
                // must therefore come from a constructor whose modifier parameter is Object.
                MatchContentKt.InfoTopBar((HeaderTabInfoViewState) first, (ToolbarScrollState) this.second, (Function2) this.modifier, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 17:
                ((Integer) flagsObject).intValue();
                ((NVHttpDataDestination) first).Content((NVHttpDataViewModel) this.second, (Modifier) this.modifier, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 18:
                ((Integer) flagsObject).intValue();
                ((ScreensDestination) first).Content((ScreensViewModel) this.second, (Modifier) this.modifier, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 19: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                // first is a Function0 callback rather than a state object, and the contract in
                // second comes after it.
                TimeFilterDialogKt.timeFilterContent((Modifier) this.modifier, (Function0) first, (TimeFilterDialogContract) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                // Button state comes from first and the button contract from second, both after
                // the modifier.
                BasketButtonKt.BasketButton((Modifier) this.modifier, (BasketButtonUiState) first, (BasketButtonContract) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 21:
                ((Integer) flagsObject).intValue();
                ((DeepLinksExamplesDestination) first).Content((DeepLinksExamplesViewModel) this.second, (Modifier) this.modifier, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 22: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                // Error state comes from first and a Function0 from second, with the modifier
                // last, after both.
                BroadcastTopBarContentKt.ErrorContent((ErrorUiState) first, (Function0) this.second, (Modifier) this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 23:
                ((Integer) flagsObject).intValue();
                ((ProxySettingsDestination) first).Content((ProxySettingsViewModel) this.second, (Modifier) this.modifier, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 24: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                // Both text arguments are Strings. Swapping first and second still compiles and
                // runs, but shows the two texts in the other order.
                UsualDetailsDialogKt.DescriptionLine((Modifier) this.modifier, (String) first, (String) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                // first is cast to String and second to a raw List. Element types are not checked
                // at this point.
                DLEParameterKt.DLEParameters((Modifier) this.modifier, (String) first, (List) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 26: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                // The contract sits in first and the Function0 callback in second, the reverse of
                // the time-filter branch.
                FastBetConfigureDialogKt.FastBetConfigureDialogContent((Modifier) this.modifier, (FastBetConfigureDialogContract) first, (Function0) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 27: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                // Step2 is written with its full package because the imported ContentUiState names
                // the other dialog's type used by kind 10.
                FastBetConfigureDialogKt.Step2Content((Modifier) this.modifier, (FastBetConfigureDialogContract) first, (com.work.app.ui.fastBetConfigureFlow.model.ContentUiState.Step2) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 28: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                // The category info bundle comes from first and a Function0 from second, with the
                // modifier passed after both.
                CategoryInfoDialogContentKt.CategoryInfoDialog((CategoryInfoBundle) first, (Function0) this.second, (Modifier) this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Reached by any kind outside 0 to 28, including negative values. An unexpected kind
            // therefore calls updateButton, or throws at a cast if the fields hold other types.
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                UpdateButtonKt.updateButton((Modifier) this.modifier, (Function0) first, (ProgressUiState) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
