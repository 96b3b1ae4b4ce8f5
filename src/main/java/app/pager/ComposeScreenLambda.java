/*
 * Keeps the arguments of one composable call so the same call can be run again later with a fresh
 * Composer. A constructor records a branch index, five Object slots and the caller's flags. invoke
 * switches on that index, casts each slot back to the type its callee expects, and calls that
 * composable with the Composer it was given. Most branches derive new flags from the stored ones
 * through RecomposeScopeImplKt.updateChangedFlags and return Unit.INSTANCE. Index 3 passes the raw
 * flags and the incoming int through and returns its callee's result. Every field is final, so one
 * instance always repeats the same call with the same arguments.
 */
package app.pager;

import android.content.res.Configuration;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.media3.common.Player;
import androidx.media3.ui.compose.PlayerSurfaceKt;

import com.work.app.deepLink.DeepLinkAnalyzer;
import com.work.app.model.CustomLinkify;
import com.work.app.model.Screen;
import com.work.app.model.ToolbarIconFormat;
import com.work.app.navigation.NavigationDestination;
import com.work.app.ui.aboutVersionFlow.AboutVersionDestination;
import com.work.app.ui.allGamesFlow.AllGamesContentKt;
import com.work.app.ui.allGamesFlow.AllGamesDestination;
import com.work.app.ui.allGamesFlow.contract.AllGamesViewModel;
import com.work.app.ui.appearanceSettingsFlow.AppearanceSettingsContentKt;
import com.work.app.ui.appearanceSettingsFlow.AppearanceSettingsDestination;
import com.work.app.ui.appearanceSettingsFlow.impl.AppearanceSettingsViewModel;
import com.work.app.ui.authorization.shared_components.phone_dialog.PhoneDialogUiKt;
import com.work.app.ui.betSettingsFlow.BetSettingsContentKt;
import com.work.app.ui.betSettingsFlow.BetSettingsDestination;
import com.work.app.ui.betSettingsFlow.impl.BetSettingsViewModel;
import com.work.app.ui.bonusInfoFlow.BonusInfoContentKt;
import com.work.app.ui.bonusInfoFlow.BonusInfoDestination;
import com.work.app.ui.bonusInfoFlow.BonusInfoViewModel;
import com.work.app.ui.champMatchesFlow.ChampMatchesDestination;
import com.work.app.ui.champMatchesFlow.component.ChampMatchesContentKt;
import com.work.app.ui.champMatchesFlow.impl.ChampMatchesViewModel;
import com.work.app.ui.common.bottomContent.ordinar.impl.OrdinarViewModel;
import com.work.app.ui.configureSportsFlow.ConfigureSportsContract;
import com.work.app.ui.configureSportsFlow.component.ConfigureSportsContentKt;
import com.work.app.ui.emailFlow.change.EmailChangeContentKt;
import com.work.app.ui.emailFlow.change.EmailChangeContract;
import com.work.app.ui.favouritesFlow.FavoritesDestination;
import com.work.app.ui.favouritesFlow.impl.FavouritesContentKt;
import com.work.app.ui.favouritesFlow.impl.FavouritesViewModel;
import com.work.app.ui.fbromoney.FBroMoneyDestination;
import com.work.app.ui.fbromoney.impl.FBroMoneyContentKt;
import com.work.app.ui.fbromoney.impl.FBroMoneyViewModel;
import com.work.app.ui.historyFlow.HistoryDestination;
import com.work.app.ui.historyFlow.impl.HistoryContentKt;
import com.work.app.ui.historyFlow.impl.HistoryViewModel;
import com.work.app.ui.languageSettingsFlow.LanguageSettingsContentKt;
import com.work.app.ui.languageSettingsFlow.LanguageSettingsDestination;
import com.work.app.ui.languageSettingsFlow.impl.LanguageSettingsViewModel;
import com.work.app.ui.liveVideosFlow.LiveVideosContentKt;
import com.work.app.ui.liveVideosFlow.LiveVideosDestination;
import com.work.app.ui.liveVideosFlow.impl.LiveVideosViewModel;
import com.work.app.ui.matchesFlow.MatchesContentKt;
import com.work.app.ui.matchesFlow.MatchesDestination;
import com.work.app.ui.matchesFlow.impl.MatchesViewModel;
import com.work.app.ui.notificationsFlow.NotificationsDestination;
import com.work.app.ui.notificationsFlow.impl.NotificationsContentKt;
import com.work.app.ui.notificationsFlow.impl.NotificationsViewModel;
import com.work.app.ui.paymentWebFlow.PaymentWebContentKt;
import com.work.app.ui.paymentWebFlow.PaymentWebDestination;
import com.work.app.ui.paymentWebFlow.PaymentWebViewViewModel;
import com.work.app.ui.resultsFlow.ResultsContract;
import com.work.app.ui.resultsFlow.component.ResultsContentKt;
import com.work.app.ui.secret.SecretDestination;
import com.work.app.ui.secret.component.SecretContentKt;
import com.work.app.ui.secret.impl.SecretViewModel;
import com.work.app.ui.secret.nested.modeInfo.MoreInfoDestination;
import com.work.app.ui.secret.nested.modeInfo.component.MoreInfoContentKt;
import com.work.app.ui.secret.nested.modeInfo.impl.MoreInfoViewModel;
import com.work.app.ui.specialOffersFlow.SpecialOffersContentKt;
import com.work.app.ui.specialOffersFlow.SpecialOffersContract;
import com.work.app.ui.updateFlow.descriptionScreen.UpdateDescriptionContentKt;
import com.work.app.ui.updateFlow.descriptionScreen.UpdateDescriptionDestination;
import com.work.app.ui.updateFlow.descriptionScreen.UpdateDescriptionViewModel;
import com.work.app.uiCore.BaseTopBarListener;
import com.work.app.uiCoreCompose.components.betting.ActionButtonEffects;
import com.work.app.uiCoreCompose.components.betting.ordinarActionButton.component.OrdinarActionButtonComponentKt;
import com.work.app.uiCoreCompose.components.filterChip.FilterChipStyle;
import com.work.app.uiCoreCompose.components.filterChip.component.BaseFilterChipKt;
import com.work.app.uiCoreCompose.components.filterChip.model.FilterChipParams;
import com.work.app.uiCoreCompose.components.hintBottomDialog.impl.HintBottomDialogContentKt;
import com.work.app.uiCoreCompose.components.hintBottomDialog.model.HintBottomDialogUiState;
import com.work.app.uiCoreCompose.components.inputNew.TextFieldContract;
import com.work.app.uiCoreCompose.components.toolbar.CustomTopAppBarKt;
import com.work.app.uiCoreCompose.components.toolbar.TopAppBarTitleAlignment;
import com.work.app.uiCoreCompose.utils.UiFeaturesHolder;
import com.work.app.uiCoreCompose.webView.BaseComposeWebViewModel;
import com.work.app.uiCoreCompose.webView.BaseWVToolbarKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda for several composables: screenIndex selects the composable,
// and the stored arguments are passed back to it together with the updated changed flags.
public final
class ComposeScreenLambda implements Function2 {

    /**
     * Picks the branch of invoke. Values 0 through 28 each have their own case. Any other value,
     * such as -1 or 29, falls to the default branch, which calls ConfigureSportsContent.
     */
    public final int screenIndex;
    /**
     * The type held here depends on screenIndex. It is a FavoritesDestination for 0, a Player for
     * 3, a Function0 for 5 and an AboutVersionDestination for 14, whose own Content method is
     * called. For 16 and 17 it is a List.
     */
    public final Object target;
    
    /**
     * Holds a Modifier for most indices. Index 5 stores a BaseComposeWebViewModel here, 17 a
     * TextFieldContract and 26 a Configuration, and invoke casts the slot to match.
     */
    public final Object modifier;
    
    /**
     * Usually a ToolbarIconFormat. For 3 it is a Function1, for 10 FilterChipParams, 13 a
     * TopAppBarScrollBehavior, 16 a TextFieldContract, 19 a HintBottomDialogUiState, 25
     * ActionButtonEffects and 26 a Boolean.
     */
    public final Object format;
    
    /**
     * Usually a view model, destination or contract, and which one depends on the index. For 3,
     * 10, 16 and 17 it holds a function, for 13 an Arrangement.Vertical, for 19 a CustomLinkify
     * and for 26 a LifecycleOwner.
     */
    public final Object extra;
    
    /**
     * Mostly a State passed straight to the callee. Index 3 stores a Function2 here, 10 a
     * Function0, 13 a TopAppBarTitleAlignment, 16 and 17 a PaddingValues, 19 a DeepLinkAnalyzer
     * and 26 a Function1.
     */
    public final Object state;
    
    /**
     * Flags recorded from the first call. invoke never writes this field and derives a fresh value
     * from it on each run, so repeated runs start from the same bits.
     */
    public final int changedFlags;


    /**
     * Fixes the index at 1, so invoke calls NotificationsContent. The typed parameters match that
     * branch's casts, so no wrongly typed value can be stored through this constructor.
     */
    public ComposeScreenLambda(Modifier modifier, ToolbarIconFormat format, NotificationsDestination target, NotificationsViewModel extra, State state, int changedFlags) {
        this.screenIndex = 1;
        this.modifier = modifier;
        this.format = format;
        this.target = target;
        this.extra = extra;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    /**
     * Every slot accepts any object, so this form can record any index, including 3 and 26, whose
     * slots hold functions, a Player, a Configuration or a Boolean. Nothing is checked until
     * invoke casts. Parameter order is modifier, target, format, extra, state, then flags and
     * index.
     */
    public ComposeScreenLambda(Object modifier, Object target, Object format, Object extra, Object state, int changedFlags, int screenIndex) {
        this.screenIndex = screenIndex;
        this.modifier = modifier;
        this.target = target;
        this.format = format;
        this.extra = extra;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes index 14. The destination is stored as target because invoke calls Content on it, so a
     * null target makes that branch throw NullPointerException.
     */
    public ComposeScreenLambda(AboutVersionDestination target, Modifier modifier, BaseTopBarListener extra, ToolbarIconFormat format, State state, int changedFlags) {
        this.screenIndex = 14;
        this.target = target;
        this.modifier = modifier;
        this.extra = extra;
        this.format = format;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes index 25 for OrdinarActionButtonComponent. The parameters take state before extra,
     * following the callee's argument order rather than the field order.
     */
    public ComposeScreenLambda(Screen target, Modifier modifier, ActionButtonEffects format, State state, OrdinarViewModel extra, int changedFlags) {
        this.screenIndex = 25;
        this.target = target;
        this.modifier = modifier;
        this.format = format;
        this.state = state;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes the index as an argument but requires a real Modifier. It therefore cannot record
     * indices whose modifier slot holds another type, such as 5, 17 or 26.
     */
    public ComposeScreenLambda(Object target, Modifier modifier, Object format, Object extra, Object state, int changedFlags, int screenIndex) {
        this.screenIndex = screenIndex;
        this.target = target;
        this.modifier = modifier;
        this.format = format;
        this.extra = extra;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    /**
     * Requires format to be a ToolbarIconFormat and state a State, with parameters in the order
     * modifier, target, extra, format. It suits branches that cast those two slots that way, such
     * as 2, 5, 7 or 11, but not 3, 10, 13 or 26.
     */
    public ComposeScreenLambda(Object modifier, Object target, Object extra, ToolbarIconFormat format, State state, int changedFlags, int screenIndex) {
        this.screenIndex = screenIndex;
        this.modifier = modifier;
        this.target = target;
        this.extra = extra;
        this.format = format;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes index 16 for SheetContent. modifier comes last here, matching that callee, whose fifth
     * argument is the Modifier.
     */
    public ComposeScreenLambda(List target, TextFieldContract format, Function1 extra, PaddingValues state, Modifier modifier, int changedFlags) {
        this.screenIndex = 16;
        this.target = target;
        this.format = format;
        this.extra = extra;
        this.state = state;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }


    /**
     * Receives the Composer and a boxed Integer. A null or non-Integer second argument throws when
     * unboxed. Every cast below throws ClassCastException if a slot does not match the index,
     * while null slots pass the casts and reach the callee unchanged.
     */
    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // Each case follows the same steps: cast the Composer, unbox the incoming int, then call
        // one composable with the slots cast back in the order it declares.
        switch (screenIndex) {
            case 0: {
                Composer composerImpl = (Composer) $composer;
                ((Integer) $changed).intValue();
                // The incoming int is read but dropped here and in most branches. Instead, bit 0
                // is set on the stored flags before updateChangedFlags rewrites them; stored flags
                // of 6, for example, become 7 first.
                int reflectHelper = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Argument order differs between branches; here it is modifier, target, format,
                // extra. When adding a case, follow the callee's signature rather than a
                // neighbouring case.
                FavouritesContentKt.FavouritesContent(((Modifier) modifier), ((FavoritesDestination) target), ((ToolbarIconFormat) format), ((FavouritesViewModel) extra), ((State) state), composerImpl, reflectHelper);
                // The callees return nothing, so Unit.INSTANCE is the result. Case 3 is the only
                // branch that returns something else.
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composerImpl4 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper4 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Reached through the typed constructor for index 1. format is passed before
                // target, the reverse of case 0.
                NotificationsContentKt.NotificationsContent(((Modifier) modifier), ((ToolbarIconFormat) format), ((NotificationsDestination) target), ((NotificationsViewModel) extra), ((State) state), composerImpl4, reflectHelper4);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composerImpl5 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper5 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // target holds the view model and extra the destination, swapped relative to case
                // 0. Cases 7, 8, 11, 15, 18, 20, 22, 23 and 27 use this same layout.
                UpdateDescriptionContentKt.UpdateDescriptionContent(((Modifier) modifier), ((UpdateDescriptionViewModel) target), ((UpdateDescriptionDestination) extra), ((ToolbarIconFormat) format), ((State) state), composerImpl5, reflectHelper5);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) $composer;
                int intValue = ((Integer) $changed).intValue();
                Function2 function2 = (Function2) state;
                int i = changedFlags;
                // Unlike every other branch, the stored flags go through unchanged, the incoming
                // int is passed on as well, and the callee's result is returned instead of
                // Unit.INSTANCE.
                return PlayerSurfaceKt.i(((Player) target), ((Modifier) modifier), (Function1) format, (Function2) extra, function2, i, composer, intValue);
            }
            case 4: {
                Composer composerImpl7 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper7 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Same slot layout as case 0: destination in target, view model in extra.
                LiveVideosContentKt.LiveVideosContent(((Modifier) modifier), ((LiveVideosDestination) target), ((ToolbarIconFormat) format), ((LiveVideosViewModel) extra), ((State) state), composerImpl7, reflectHelper7);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composerImpl10 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper10 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // No Modifier is passed here: the modifier slot carries the
                // BaseComposeWebViewModel and target a Function0, so this index must be built with
                // a constructor that leaves modifier untyped.
                BaseWVToolbarKt.BaseWVToolbar(((BaseComposeWebViewModel) modifier), ((Function0) target), ((NavigationDestination) extra), ((ToolbarIconFormat) format), ((State) state), composerImpl10, reflectHelper10);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composerImpl11 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper11 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Same layout as cases 0 and 4.
                BetSettingsContentKt.betSettingsContent(((Modifier) modifier), ((BetSettingsDestination) target), ((ToolbarIconFormat) format), ((BetSettingsViewModel) extra), ((State) state), composerImpl11, reflectHelper11);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composerImpl12 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper12 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // The view model sits in target and the SecretDestination in extra.
                SecretContentKt.secretContent(((Modifier) modifier), ((SecretViewModel) target), ((SecretDestination) extra), ((ToolbarIconFormat) format), ((State) state), composerImpl12, reflectHelper12);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composerImpl13 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper13 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Same layout as case 7.
                FBroMoneyContentKt.FBroMoneyContent(((Modifier) modifier), ((FBroMoneyViewModel) target), ((FBroMoneyDestination) extra), ((ToolbarIconFormat) format), ((State) state), composerImpl13, reflectHelper13);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composerImpl14 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper14 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // target is the view model and extra the MatchesDestination, but format comes
                // third, ahead of extra, unlike cases 7 and 8.
                MatchesContentKt.MatchesScaffold(((Modifier) modifier), ((MatchesViewModel) target), ((ToolbarIconFormat) format), ((MatchesDestination) extra), ((State) state), composerImpl14, reflectHelper14);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composerImpl15 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper15 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Both extra and state hold Function0 values. Swapping them when constructing
                // would pass every cast and hand them to FilterChip in the wrong positions.
                BaseFilterChipKt.FilterChip(((Modifier) modifier), ((FilterChipStyle) target), ((FilterChipParams) format), ((Function0) extra), ((Function0) state), composerImpl15, reflectHelper15);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composerImpl8 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper8 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Same layout as cases 7 and 8.
                HistoryContentKt.HistoryContent(((Modifier) modifier), ((HistoryViewModel) target), ((HistoryDestination) extra), ((ToolbarIconFormat) format), ((State) state), composerImpl8, reflectHelper8);
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composerImpl6 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper6 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // target carries a BaseTopBarListener and extra the SpecialOffersContract, the
                // layout the default branch also uses.
                SpecialOffersContentKt.SpecialOffersContent(((Modifier) modifier), ((BaseTopBarListener) target), ((ToolbarIconFormat) format), ((SpecialOffersContract) extra), ((State) state), composerImpl6, reflectHelper6);
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composerImpl9 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper9 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // target must be a ComposableLambdaImpl specifically; any other Function2 stored
                // there fails this cast. Modifier is passed second.
                CustomTopAppBarKt.CustomTopAppBar(((ComposableLambdaImpl) target), ((Modifier) modifier), ((TopAppBarScrollBehavior) format), ((Arrangement.Vertical) extra), ((TopAppBarTitleAlignment) state), composerImpl9, reflectHelper9);
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composerImpl29 = (Composer) $composer;
                ((Integer) $changed).intValue();
                // This branch calls Content on the stored AboutVersionDestination rather than a
                // static function, so target is the receiver, not an argument. The flags are
                // prepared the same way as elsewhere.
                int reflectHelper28 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((AboutVersionDestination) target).Content(((Modifier) modifier), ((BaseTopBarListener) extra), ((ToolbarIconFormat) format), ((State) state), composerImpl29, reflectHelper28);
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composerImpl16 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int i2 = changedFlags | 1;
                // Builds the same flag value as the other branches, only inline through i2.
                AllGamesContentKt.AllGamesContent(((Modifier) modifier), ((AllGamesViewModel) target), ((AllGamesDestination) extra), ((ToolbarIconFormat) format), ((State) state), composerImpl16, RecomposeScopeImplKt.updateChangedFlags(i2));
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composerImpl17 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper16 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // The Modifier goes last, matching the constructor fixed to index 16.
                PhoneDialogUiKt.SheetContent(((List) target), ((TextFieldContract) format), ((Function1) extra), ((PaddingValues) state), ((Modifier) modifier), composerImpl17, reflectHelper16);
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composerImpl30 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper29 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // There is no Modifier: the modifier slot carries the TextFieldContract, which is
                // the first argument of PhoneDialogContent.
                PhoneDialogUiKt.PhoneDialogContent(((TextFieldContract) modifier), ((List) target), ((Function1) format), ((Function0) extra), ((PaddingValues) state), composerImpl30, reflectHelper29);
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composerImpl31 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper30 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Same layout as case 7.
                PaymentWebContentKt.PaymentWebContent(((Modifier) modifier), ((PaymentWebViewViewModel) target), ((PaymentWebDestination) extra), ((ToolbarIconFormat) format), ((State) state), composerImpl31, reflectHelper30);
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composerImpl18 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper17 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Here the state slot carries a DeepLinkAnalyzer and target a Function1.
                HintBottomDialogContentKt.HintBottomDialogContent(((Modifier) modifier), ((Function1) target), ((HintBottomDialogUiState) format), ((CustomLinkify) extra), ((DeepLinkAnalyzer) state), composerImpl18, reflectHelper17);
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composerImpl19 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper18 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Same layout as case 7.
                BonusInfoContentKt.BonusInfoContent(((Modifier) modifier), ((BonusInfoViewModel) target), ((BonusInfoDestination) extra), ((ToolbarIconFormat) format), ((State) state), composerImpl19, reflectHelper18);
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composerImpl20 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper19 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // target holds the EmailChangeContract and extra a BaseTopBarListener.
                EmailChangeContentKt.EmailChangeContent(((Modifier) modifier), ((EmailChangeContract) target), ((BaseTopBarListener) extra), ((ToolbarIconFormat) format), ((State) state), composerImpl20, reflectHelper19);
                return Unit.INSTANCE;
            }
            case 22: {
                Composer composerImpl21 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper20 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Same layout as case 7.
                LanguageSettingsContentKt.LanguageSettingsContent(((Modifier) modifier), ((LanguageSettingsViewModel) target), ((LanguageSettingsDestination) extra), ((ToolbarIconFormat) format), ((State) state), composerImpl21, reflectHelper20);
                return Unit.INSTANCE;
            }
            case 23: {
                Composer composerImpl22 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper21 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Same layout as case 7.
                MoreInfoContentKt.MoreInfoContent(((Modifier) modifier), ((MoreInfoViewModel) target), ((MoreInfoDestination) extra), ((ToolbarIconFormat) format), ((State) state), composerImpl22, reflectHelper21);
                return Unit.INSTANCE;
            }
            case 24: {
                Composer composerImpl23 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper22 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Like case 12, target holds a BaseTopBarListener, but the contract in extra is
                // passed third, before format.
                ResultsContentKt.ResultsContent(((Modifier) modifier), ((BaseTopBarListener) target), ((ResultsContract) extra), ((ToolbarIconFormat) format), ((State) state), composerImpl23, reflectHelper22);
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composerImpl24 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper23 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Arguments go in the order of the constructor fixed to index 25, with state
                // before the view model.
                OrdinarActionButtonComponentKt.OrdinarActionButtonComponent(((Screen) target), ((Modifier) modifier), ((ActionButtonEffects) format), ((State) state), ((OrdinarViewModel) extra), composerImpl24, reflectHelper23);
                return Unit.INSTANCE;
            }
            case 26: {
                Composer composerImpl25 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper24 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // The slots are passed in the order Configuration, UiFeaturesHolder, Boolean,
                // LifecycleOwner, Function1. The Boolean cast accepts null.
                LifecycleEffectKt.a(((Configuration) modifier), ((UiFeaturesHolder) target), ((Boolean) format), ((LifecycleOwner) extra), ((Function1) state), composerImpl25, reflectHelper24);
                return Unit.INSTANCE;
            }
            case 27: {
                Composer composerImpl26 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper25 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Same layout as case 7.
                AppearanceSettingsContentKt.AppearanceSettingsContent(((Modifier) modifier), ((AppearanceSettingsViewModel) target), ((AppearanceSettingsDestination) extra), ((ToolbarIconFormat) format), ((State) state), composerImpl26, reflectHelper25);
                return Unit.INSTANCE;
            }
            case 28: {
                Composer composerImpl27 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper26 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Same layout as case 0.
                ChampMatchesContentKt.ChampMatchesContent(((Modifier) modifier), ((ChampMatchesDestination) target), ((ToolbarIconFormat) format), ((ChampMatchesViewModel) extra), ((State) state), composerImpl27, reflectHelper26);
                return Unit.INSTANCE;
            }
            // Any index outside 0 to 28 lands here. A wrong index is not rejected: it either shows
            // ConfigureSportsContent or fails one of the casts.
            default: {
                Composer composerImpl28 = (Composer) $composer;
                ((Integer) $changed).intValue();
                int reflectHelper27 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Same slot layout as case 12, with a ConfigureSportsContract in extra.
                ConfigureSportsContentKt.ConfigureSportsContent(((Modifier) modifier), ((BaseTopBarListener) target), ((ToolbarIconFormat) format), ((ConfigureSportsContract) extra), ((State) state), composerImpl28, reflectHelper27);
                return Unit.INSTANCE;
            }
        }
    }
}
