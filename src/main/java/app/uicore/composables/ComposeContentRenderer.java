/*
 * Dispatches one stored composable call chosen by an integer kind. invoke switches on kind, casts
 * the four Object slots to the parameter types that kind's target needs, and calls it with the
 * Composer it receives and the stored flags. The targets fall into three families: list items
 * drawn with a modifier, a FlexibleCallback and a FlexibleItemPosition; screen models whose
 * Content takes NavCmdEvents, CustomLinkify and DeepLinkAnalyzer; and direct calls to top-level
 * functions such as HighlightedText, Step1Content, SubscribeDialogContent and StakesPageContent.
 * The constructor used and the kind passed must agree with that kind's slot types, or the casts in
 * invoke throw ClassCastException.
 */
package app.uicore.composables;

import androidx.compose.material3.AlertDialogKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.DialogProperties;

import com.work.app.deepLink.DeepLinkAnalyzer;
import com.work.app.model.CustomLinkify;
import com.work.app.ui.basketFlow.nested.expressBonusUsualDetailsDialog.model.UsualDetailsCDR;
import com.work.app.ui.betFlow.error.model.BetErrorCDR;
import com.work.app.ui.common.event.NavCmdEvents;
import com.work.app.ui.deepLinksExampleFlow.component.DLEParameterKt;
import com.work.app.ui.deepLinksExampleFlow.item.ExampleItem;
import com.work.app.ui.fastBetConfigureFlow.FastBetConfigureDialogContract;
import com.work.app.ui.fastBetConfigureFlow.FastBetConfigureDialogKt;
import com.work.app.ui.fastBetConfigureFlow.model.ContentUiState;
import com.work.app.ui.fastBetConfigureFlow.model.FastBetConfigureCDR;
import com.work.app.ui.guideThemeAndNavStyleFlow.model.GuideThemeAndNavStyleCDR;
import com.work.app.ui.helpOfUserFlow.model.HelpOfUserCDR;
import com.work.app.ui.linksFlow.item.LinkItem;
import com.work.app.ui.linksFlow.item.LinkRemoteItem;
import com.work.app.ui.matchFlow.ui.dialog_subscribe.SubscribeDialogContentKt;
import com.work.app.ui.matchFlow.ui.dialog_subscribe.SubscribeToMatchViewModel;
import com.work.app.ui.matchFlow.ui.dialog_subscribe.SubscribeToMatchViewState;
import com.work.app.ui.matchFlow.ui.stakes_page.StakesPageContentKt;
import com.work.app.ui.matchFlow.ui.stakes_page.StakesPageViewModel;
import com.work.app.ui.networkViewerFlow.item.HttpDataItem;
import com.work.app.ui.proxySettingsFlow.item.SettingChangeProxyItem;
import com.work.app.ui.proxySettingsFlow.item.SettingProxyItem;
import com.work.app.ui.proxySettingsFlow.item.SettingShareProxyItem;
import com.work.app.ui.screensFlow.item.CDRItem;
import com.work.app.ui.screensFlow.item.LottieItem;
import com.work.app.ui.screensFlow.item.ScreensErrorsItem;
import com.work.app.ui.screensFlow.item.ScreensGroupItem;
import com.work.app.ui.screensFlow.item.ScreensItem;
import com.work.app.ui.setPasswordDialogFlow.model.SetPasswordDialogCDR;
import com.work.app.ui.updateFlow.descriptionDialog.model.UpdateDescriptionCDR;
import com.work.app.uiCoreCompose.components.alertDialog.model.AlertCDR;
import com.work.app.uiCoreCompose.components.empty.EmptyListItem;
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition;
import com.work.app.uiCoreCompose.components.island.FlexibleIslandItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentRenderer implements Function2 {
    /**
     * Selects the branch in invoke; 0 to 26 have their own branches and every other value falls to
     * the EmptyListItem default.
     */
    public final int kind;
    /**
     * The slot names fit the list-item kinds only; for the screen-model kinds this slot carries
     * the NavCmdEvents, and for kind 10 it carries Shapes.
     */
    public final Object modifier;
    public final Object item;
    /**
     * Holds a FlexibleCallback for list items, a CustomLinkify for screen models, the highlight
     * string for kind 1 and the view model for kinds 21 and 25.
     */
    public final Object callback;
    /**
     * Holds a FlexibleItemPosition, a DeepLinkAnalyzer, a Function0, an ArrayList of parts or a
     * ComposableLambdaImpl, depending on kind.
     */
    public final Object position;
    /**
     * Flags word captured with the arguments; every branch sets its bit 0 and passes it through
     * updateChangedFlags, so 4 becomes 5.
     */
    public final int changedFlags;

    /**
     * Typed for the kinds whose target takes a Modifier in the modifier slot and a Function0 in
     * the position slot, which in invoke are kinds 2 and 21.
     */
    public ComposeContentRenderer(Modifier modifier, Object item, Object callback, Function0 position, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.item = item;
        this.callback = callback;
        this.position = position;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind to 1: the text goes to item, the highlight to callback and the parts list to
     * position, matching the argument order of HighlightedText in invoke.
     */
    public ComposeContentRenderer(String text, String highlight, Modifier modifier, ArrayList parts, int changedFlags) {
        this.kind = 1;
        this.item = text;
        this.callback = highlight;
        this.modifier = modifier;
        this.position = parts;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind to 25 and spreads the two Function0 arguments over item and position, with the
     * view model in callback; StakesPageContent takes the modifier last, after these three.
     */
    public ComposeContentRenderer(Function0 onBack, StakesPageViewModel viewModel, Function0 onClose, Modifier modifier, int changedFlags) {
        this.kind = 25;
        this.item = onBack;
        this.callback = viewModel;
        this.position = onClose;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Untyped form for any kind; the caller must place each value in the slot that kind's branch
     * casts it from, since nothing is checked until invoke runs.
     */
    public ComposeContentRenderer(Object item, Object modifier, Object callback, Object position, int changedFlags, int kind) {
        this.kind = kind;
        this.item = item;
        this.modifier = modifier;
        this.callback = callback;
        this.position = position;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Unit unit = Unit.INSTANCE;
        // Each branch casts the Composer argument and requires the second argument to be an
        // Integer, but passes the stored flags, never that Integer, to its target.
        switch (this.kind) {
            // Kind 0 expects item to be a FlexibleIslandItem, with modifier, callback and position
            // used as Modifier, FlexibleCallback and FlexibleItemPosition. Kinds 15 to 18,
            // 20 and the default use the same slot layout.
            case 0: {
                // The Composer comes from each invoke call and is never stored in this object.
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                ((FlexibleIslandItem) this.item).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            // HighlightedText receives the slots in item, callback, modifier, position order,
            // which is why the kind-1 constructor fills them that way.
            case 1: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                DLEParameterKt.HighlightedText((String) this.item, (String) this.callback, (Modifier) this.modifier, (ArrayList) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            // Step1Content takes the modifier first; item must be a
            // FastBetConfigureDialogContract, callback a ContentUiState.Step1 and position a
            // Function0.
            case 2: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                FastBetConfigureDialogContract fastBetConfigureDialogContract = (FastBetConfigureDialogContract) this.item;
                ContentUiState.Step1 step1 = (ContentUiState.Step1) this.callback;
                FastBetConfigureDialogKt.Step1Content((Modifier) this.modifier, fastBetConfigureDialogContract, step1, (Function0) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            // Screen-model branch: despite the field names, modifier, callback and position carry
            // NavCmdEvents, CustomLinkify and DeepLinkAnalyzer here, as they do for kinds 11, 12,
            // 19, 22, 23, 24 and 26.
            case 3: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                ((GuideThemeAndNavStyleCDR) this.item).Content((NavCmdEvents) this.modifier, (CustomLinkify) this.callback, (DeepLinkAnalyzer) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            // Kinds 4 to 7 cast the modifier slot to Modifier.Companion itself, so only the bare
            // Modifier object passes; a chained modifier, such as one with padding added, fails
            // the cast.
            case 4: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                ((LinkItem) this.item).ComposeContent((Modifier.Companion) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            case 5: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                ((LinkRemoteItem) this.item).ComposeContent((Modifier.Companion) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            case 6: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                ((SettingChangeProxyItem) this.item).ComposeContent((Modifier.Companion) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            case 7: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                ((SettingProxyItem) this.item).ComposeContent((Modifier.Companion) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            case 8: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                SettingShareProxyItem settingShareProxyItem = SettingShareProxyItem.INSTANCE;
                ((SettingShareProxyItem) this.item).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            // The slots here are item as Function0, modifier as Modifier, callback as
            // DialogProperties and position as ComposableLambdaImpl, in the order AlertDialogKt.d
            // receives them.
            case 9: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                AlertDialogKt.d((Function0) this.item, (Modifier) this.modifier, (DialogProperties) this.callback, (ComposableLambdaImpl) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            // Here item is a ColorScheme, modifier a Shapes, callback a Typography and position a
            // ComposableLambdaImpl, none of them a Modifier despite the slot name.
            case 10: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                MaterialThemeKt.b((ColorScheme) this.item, (Shapes) this.modifier, (Typography) this.callback, (ComposableLambdaImpl) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            // Same screen-model layout; UsualDetailsCDR.INSTANCE is read, yet the call still uses
            // whatever object sits in item, which must be a UsualDetailsCDR.
            case 11: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                UsualDetailsCDR usualDetailsCDR = UsualDetailsCDR.INSTANCE;
                ((UsualDetailsCDR) this.item).Content((NavCmdEvents) this.modifier, (CustomLinkify) this.callback, (DeepLinkAnalyzer) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            case 12: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                ((FastBetConfigureCDR) this.item).Content((NavCmdEvents) this.modifier, (CustomLinkify) this.callback, (DeepLinkAnalyzer) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            // HttpDataItem and CDRItem, in kinds 13 and 14, share the Modifier.Companion
            // restriction of kinds 4 to 7.
            case 13: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                ((HttpDataItem) this.item).ComposeContent((Modifier.Companion) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            case 14: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                ((CDRItem) this.item).ComposeContent((Modifier.Companion) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            // Kinds 15 to 18 call Content rather than ComposeContent and accept any Modifier,
            // unlike the Modifier.Companion kinds above.
            case 15: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                ((LottieItem) this.item).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            case 16: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                ((ScreensErrorsItem) this.item).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            case 17: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                ((ScreensGroupItem) this.item).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            case 18: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                ((ScreensItem) this.item).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            // AlertCDR follows the screen-model layout: the item slot holds the object whose
            // Content is called, and the other three slots are its arguments in order.
            case 19: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                ((AlertCDR) this.item).Content((NavCmdEvents) this.modifier, (CustomLinkify) this.callback, (DeepLinkAnalyzer) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            // ExampleItem uses the list-item layout with a plain Modifier, like the default
            // branch.
            case 20: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                ((ExampleItem) this.item).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            // SubscribeDialogContent takes the modifier first, then the view state from item, the
            // view model from callback and a Function0 from position.
            case 21: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                SubscribeDialogContentKt.SubscribeDialogContent((Modifier) this.modifier, (SubscribeToMatchViewState) this.item, (SubscribeToMatchViewModel) this.callback, (Function0) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            // Kind 22 takes its item as a SetPasswordDialogCDR; a different screen model passed
            // with this kind fails the cast even though the slot layout matches.
            case 22: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                ((SetPasswordDialogCDR) this.item).Content((NavCmdEvents) this.modifier, (CustomLinkify) this.callback, (DeepLinkAnalyzer) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            // Reading BetErrorCDR's static stability field loads that class before the call; the
            // item must still be a BetErrorCDR.
            case 23: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int stability = BetErrorCDR.stability;
                ((BetErrorCDR) this.item).Content((NavCmdEvents) this.modifier, (CustomLinkify) this.callback, (DeepLinkAnalyzer) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            case 24: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                ((HelpOfUserCDR) this.item).Content((NavCmdEvents) this.modifier, (CustomLinkify) this.callback, (DeepLinkAnalyzer) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            // The argument order differs from the other branches: the Function0 in item, then the
            // view model, then the Function0 in position, then the modifier.
            case 25: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                StakesPageContentKt.StakesPageContent((Function0) this.item, (StakesPageViewModel) this.callback, (Function0) this.position, (Modifier) this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            // Kind 26 is the last numbered branch; a new kind needs its own case placed before the
            // default, or it falls into the EmptyListItem branch.
            case 26: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                ((UpdateDescriptionCDR) this.item).Content((NavCmdEvents) this.modifier, (CustomLinkify) this.callback, (DeepLinkAnalyzer) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            // Reached by every kind outside 0 to 26, so an unexpected kind renders only if its
            // item is an EmptyListItem; otherwise the cast throws ClassCastException.
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                ((EmptyListItem) this.item).Content((Modifier) this.modifier, (FlexibleCallback) this.callback, (FlexibleItemPosition) this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
        }
    }
}
