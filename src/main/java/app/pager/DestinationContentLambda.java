/*
 * Holds the arguments of one of thirty composable calls (cases 0 to 28 plus a default) and makes
 * that call when invoked as a Kotlin Function2 with a Composer. A constructor stores an integer
 * selector, three untyped slots (target, state, modifier) and the caller's changed flags. invoke
 * casts its first argument to Composer and derives the flags once. It then switches on the
 * selector, casts each slot to the type that branch expects and makes the call. Which slot carries
 * which argument differs per branch, so the constructor values must match the selected branch, or
 * a ClassCastException is thrown when invoke runs.
 */
package app.pager;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.work.api.model.Sport;
import com.work.app.ui.aboutVersionFlow.AboutVersionDestination;
import com.work.app.ui.aboutVersionFlow.AboutVersionViewModel;
import com.work.app.ui.allGamesFlow.AllGamesDestination;
import com.work.app.ui.betSettingsFlow.BetSettingsDestination;
import com.work.app.ui.bonusInfoFlow.BonusInfoDestination;
import com.work.app.ui.bonusInfoFlow.BonusInfoViewModel;
import com.work.app.ui.common.uiMenu.UIMenuHeaderUnauthorizedComponentKt;
import com.work.app.ui.emailFlow.change.EmailChangeDestination;
import com.work.app.ui.emailFlow.change.impl.EmailChangeViewModel;
import com.work.app.ui.favouritesFlow.impl.FavouritesContentKt;
import com.work.app.ui.fbromoney.FBroMoneyDestination;
import com.work.app.ui.languageSettingsFlow.LanguageSettingsDestination;
import com.work.app.ui.languageSettingsFlow.impl.LanguageSettingsViewModel;
import com.work.app.ui.liveVideosFlow.LiveVideosDestination;
import com.work.app.ui.liveVideosFlow.impl.LiveVideosViewModel;
import com.work.app.ui.mainMatchesFlow.MainMatchesContentKt;
import com.work.app.ui.mainMatchesFlow.MainMatchesDestination;
import com.work.app.ui.matchesFlow.MatchesDestination;
import com.work.app.ui.menuFlow.MenuDestination;
import com.work.app.ui.networkViewerFlow.domain.NVDomainDestination;
import com.work.app.ui.networkViewerFlow.domain.impl.NVDomainViewModel;
import com.work.app.ui.paymentFlow.PaymentsDestination;
import com.work.app.ui.paymentWebFlow.PaymentWebDestination;
import com.work.app.ui.paymentWebFlow.PaymentWebViewViewModel;
import com.work.app.ui.secret.SecretDestination;
import com.work.app.ui.secret.impl.SecretViewModel;
import com.work.app.ui.secret.nested.modeInfo.MoreInfoDestination;
import com.work.app.ui.secret.nested.modeInfo.impl.MoreInfoViewModel;
import com.work.app.ui.specialOffersFlow.SpecialOffersDestination;
import com.work.app.ui.updateFlow.descriptionScreen.UpdateDescriptionDestination;
import com.work.app.ui.webFlow.WebViewDestination;
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState;
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract;
import com.work.app.uiCoreCompose.webView.BaseComposeWebViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Lambda класс (Function2), вызывающий composable функции экранов в зависимости от switchingField
 */
public final class DestinationContentLambda implements Function2 {

    /**
     * Selects the branch in invoke: 0 to 28 each name one call, and any other value, negative ones
     * included, falls through to the NVDomainDestination screen.
     */
    public final int switchingField;
    /**
     * Usually the Destination whose content method is called or the first model object, but in
     * cases 2, 14 and 27 it carries a callback and in case 13 the view model.
     */
    public final Object target;
    /**
     * Usually the view model handed to a Destination; elsewhere a callback (cases 0, 2, 14, 17,
     * 19, 20, 27), a UI state (case 13), a contract (case 7) or a ButtonHeight (case 12).
     */
    public final Object state;
    /**
     * Not always a Modifier despite the name: case 2 keeps an ErrorUiState here, case 17 a
     * ColumnScopeInstance and case 27 an Informer, while every other branch casts it to Modifier.
     */
    public final Object modifier;
    /**
     * The caller's changed bitmask, kept so invoke can rebuild the flags on every run instead of
     * using the argument it receives.
     */
    public final int changedFlags;

    /**
     * Typed overload for callers that hold a real Modifier; it fills the same fields as the Object
     * overload below.
     */
    public  DestinationContentLambda(int changedFlags
        , int switchingField
        , androidx.compose.ui.Modifier modifier
        , Object target
        , Object state
    ) {
        this.switchingField = switchingField;
        this.modifier = modifier;
        this.target = target;
        this.state = state;

        this.changedFlags = changedFlags;
    }

    /**
     * Accepts any object in the modifier slot, which branches 17 and 27 need because they keep a
     * ColumnScopeInstance or an Informer there.
     */
    public DestinationContentLambda(int changedFlags
        , int switchingField
        , Object modifier
        , Object target
        , Object state
    ) {
        this.switchingField = switchingField;
        this.modifier = modifier;
        this.target = target;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    /**
     * Argument order differs from the other constructors: modifier comes first and the selector
     * last, with state typed as Function0 and target as Function, which fits callback pairs such
     * as the two Function0 values of case 14.
     */
    public DestinationContentLambda(
        Object modifier, Function0 state, Function target, int changedFlags, int switchingField
    ) {
        this.switchingField = switchingField;
        this.modifier = modifier;
        this.state = state;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    /**
     * Pins the selector to 2, so this object always draws ErrorDialog; the error state goes into
     * the modifier slot and the handler into target, matching the casts in that branch.
     */
    public DestinationContentLambda(
        Function0 state, ErrorUiState errorUiState, Function1 stateHandler, int changedFlags
    ) {
        this.switchingField = 2;
        this.state = state;
        this.modifier = errorUiState;
        this.target = stateHandler;
        this.changedFlags = changedFlags;
    }

    /**
     * The second argument is ignored and the flags always come from changedFlags; for example, a
     * stored 6 becomes 7 after the OR, before updateChangedFlags runs.
     */
    @Override
    public Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;

        // Computed once before the switch so every branch passes the same value; ORing 1 sets the
        // lowest bit whatever the caller stored.
        int combinedChanges = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

        switch (switchingField) {
            // Modifier comes first here, then the Sport from target and the Function0 from state,
            // the order SportFilterBar takes them in.
            case 0 -> {
                Sport sport = (Sport) target;
                Function0<Unit> onSportSelected = (Function0<Unit>) state;
                FavouritesContentKt.SportFilterBar(
                    (androidx.compose.ui.Modifier) modifier,
                    sport,
                    onSportSelected,
                    composer,
                    combinedChanges
                );
            }
            // Shape shared by most branches: target is cast to a Destination, state is passed as
            // its view model and modifier as the Modifier to its Content method.
            case 1 -> {
                ((UpdateDescriptionDestination) target).Content(
                    (com.work.app.ui.updateFlow.descriptionScreen.UpdateDescriptionViewModel) state,
                    (androidx.compose.ui.Modifier) modifier,
                    composer,
                    combinedChanges
                );
            }
            // The modifier slot holds an ErrorUiState passed second; the fourth constructor fills
            // the slots in exactly this arrangement.
            case 2 -> {
                com.work.app.uiCoreCompose.components.error.ErrorDialogKt.ErrorDialog(
                    (Function0<Unit>) state,
                    (com.work.app.uiCoreCompose.components.error.model.ErrorUiState) modifier,
                    (Function1<Object, Unit>) target,
                    composer,
                    combinedChanges
                );
            }
            case 3 -> {
                ((LiveVideosDestination) target).Content(
                    (LiveVideosViewModel) state,
                    (androidx.compose.ui.Modifier) modifier,
                    composer,
                    combinedChanges
                );
            }
            case 4 -> {
                ((SecretDestination) target).Content(
                    (SecretViewModel) state,
                    (androidx.compose.ui.Modifier) modifier,
                    composer,
                    combinedChanges
                );
            }
            case 5 -> {
                ((BetSettingsDestination) target).Content(
                    (com.work.app.ui.betSettingsFlow.impl.BetSettingsViewModel) state,
                    (androidx.compose.ui.Modifier) modifier,
                    composer,
                    combinedChanges
                );
            }
            case 6 -> {
                ((FBroMoneyDestination) target).Content(
                    (com.work.app.ui.fbromoney.impl.FBroMoneyViewModel) state,
                    (androidx.compose.ui.Modifier) modifier,
                    composer,
                    combinedChanges
                );
            }
            // Target and state are passed before the modifier in this call, unlike the Destination
            // branches.
            case 7 -> {
                com.work.app.uiCoreCompose.components.betSettings.BetSettingsState.Authorized authorizedState =
                    (com.work.app.uiCoreCompose.components.betSettings.BetSettingsState.Authorized) target;
                com.work.app.uiCoreCompose.components.betSettings.BetSettingsContract contract =
                    (com.work.app.uiCoreCompose.components.betSettings.BetSettingsContract) state;
                com.work.app.uiCoreCompose.components.betSettings.BetSettingsComponentKt.BetSettingsAuthorizedComponent(
                    authorizedState,
                    contract,
                    (androidx.compose.ui.Modifier) modifier,
                    composer,
                    combinedChanges
                );
            }
            // Uses the same MatchesViewModel type as case 9, but draws through ContentComponent
            // with the modifier first and a ContentUiState taken from target.
            case 8 -> {
                com.work.app.ui.matchesFlow.model.ContentUiState contentState =
                    (com.work.app.ui.matchesFlow.model.ContentUiState) target;
                com.work.app.ui.matchesFlow.impl.MatchesViewModel viewModel =
                    (com.work.app.ui.matchesFlow.impl.MatchesViewModel) state;
                com.work.app.ui.matchesFlow.MatchesContentKt.ContentComponent(
                    (androidx.compose.ui.Modifier) modifier,
                    contentState,
                    viewModel,
                    composer,
                    combinedChanges
                );
            }
            case 9 -> {
                ((MatchesDestination) target).Content(
                    (com.work.app.ui.matchesFlow.impl.MatchesViewModel) state,
                    (androidx.compose.ui.Modifier) modifier,
                    composer,
                    combinedChanges
                );
            }
            case 10 -> {
                ((MenuDestination) target).Content(
                    (com.work.app.ui.menuFlow.MenuViewModel) state,
                    (androidx.compose.ui.Modifier) modifier,
                    composer,
                    combinedChanges
                );
            }
            case 11 -> {
                ((PaymentsDestination) target).Content(
                    (com.work.app.ui.paymentFlow.impl.PaymentsViewModel) state,
                    (androidx.compose.ui.Modifier) modifier,
                    composer,
                    combinedChanges
                );
            }
            // Modifier first, then target as an UnauthorizedContract and state as a ButtonHeight
            // rather than a view model.
            case 12 -> {
                UIMenuHeaderUnauthorizedComponentKt.MenuHeaderUnauthorized(
                    (androidx.compose.ui.Modifier) modifier,
                    (UnauthorizedContract) target,
                    (com.work.app.uiCoreCompose.components.button.model.ButtonHeight) state,
                    composer,
                    combinedChanges
                );
            }
            // Roles are swapped here: target carries the MiniPlayerViewModel and state the
            // MiniPlayerUiState.
            case 13 -> {
                com.work.app.ui.miniPlayerFlow.model.MiniPlayerUiState uiState =
                    (com.work.app.ui.miniPlayerFlow.model.MiniPlayerUiState) state;
                com.work.app.ui.miniPlayerFlow.MiniPlayerComponentKt.MiniPlayerComponent(
                    (androidx.compose.ui.Modifier) modifier,
                    (com.work.app.ui.miniPlayerFlow.contract.MiniPlayerViewModel) target,
                    uiState,
                    composer,
                    combinedChanges
                );
            }
            // Both slots hold Function0 callbacks and state is passed before target, so swapping
            // them at construction swaps their roles in MiniPlayerOverlayButtons.
            case 14 -> {
                com.work.app.ui.miniPlayerFlow.MiniPlayerComponentKt.MiniPlayerOverlayButtons(
                    (androidx.compose.ui.Modifier) modifier,
                    (Function0<Unit>) state,
                    (Function0<Unit>) target,
                    composer,
                    combinedChanges
                );
            }
            case 15 -> {
                ((SpecialOffersDestination) target).Content(
                    (com.work.app.ui.specialOffersFlow.impl.SpecialOffersViewModel) state,
                    (androidx.compose.ui.Modifier) modifier,
                    composer,
                    combinedChanges
                );
            }
            // Calls AboutVersionContent rather than Content, with the usual slot layout.
            case 16 -> {
                ((AboutVersionDestination) target).AboutVersionContent(
                    (AboutVersionViewModel) state,
                    (androidx.compose.ui.Modifier) modifier,
                    composer,
                    combinedChanges
                );
            }
            // No Modifier here: the modifier slot holds the ColumnScopeInstance given as the first
            // argument, target the ErrorDialogState and state the dismiss callback.
            case 17 -> {
                ColumnScopeInstance columnScope =
                    (ColumnScopeInstance) modifier;
                com.work.app.ui.authorization.shared_components.error_dialog.ErrorDialogState errorState =
                    (com.work.app.ui.authorization.shared_components.error_dialog.ErrorDialogState) target;
                kotlin.jvm.functions.Function0<Unit> onDismiss =
                    (kotlin.jvm.functions.Function0<Unit>) state;
                com.work.app.ui.authorization.shared_components.error_dialog.ErrorDialogUiKt.ErrorDialogContent(
                    columnScope,
                    errorState,
                    onDismiss,
                    composer,
                    combinedChanges
                );
            }
            case 18 -> {
                ((AllGamesDestination) target).Content(
                    (com.work.app.ui.allGamesFlow.contract.AllGamesViewModel) state,
                    (androidx.compose.ui.Modifier) modifier,
                    composer,
                    combinedChanges
                );
            }
            // Modifier goes last here, after the TextFieldContract from target and the clear
            // callback from state.
            case 19 -> {
                com.work.app.uiCoreCompose.components.inputNew.TextFieldContract textFieldContract =
                    (com.work.app.uiCoreCompose.components.inputNew.TextFieldContract) target;
                kotlin.jvm.functions.Function0<Unit> onClearClick =
                    (kotlin.jvm.functions.Function0<Unit>) state;
                com.work.app.ui.authorization.shared_components.phone_dialog.PhoneDialogUiKt.SearchBar(
                    textFieldContract,
                    onClearClick,
                    (androidx.compose.ui.Modifier) modifier,
                    composer,
                    combinedChanges
                );
            }
            // Same order as case 19: the CountryInfo from target, a Function1 selection callback
            // from state, then the modifier.
            case 20 -> {
                com.work.app.model.CountryInfo countryInfo =
                    (com.work.app.model.CountryInfo) target;
                kotlin.jvm.functions.Function1<com.work.app.model.CountryInfo, Unit> onCountrySelected =
                    (kotlin.jvm.functions.Function1<com.work.app.model.CountryInfo, Unit>) state;
                com.work.app.ui.authorization.shared_components.phone_dialog.PhoneDialogUiKt.CountryItem(
                    countryInfo,
                    onCountrySelected,
                    (androidx.compose.ui.Modifier) modifier,
                    composer,
                    combinedChanges
                );
            }
            // Calls the lower-case content method of PaymentWebDestination, with the usual slot
            // layout.
            case 21 -> {
                ((PaymentWebDestination) target).content(
                    (PaymentWebViewViewModel) state,
                    (androidx.compose.ui.Modifier) modifier,
                    composer,
                    combinedChanges
                );
            }
            case 22 -> {
                ((MoreInfoDestination) target).Content(
                    (MoreInfoViewModel) state,
                    (androidx.compose.ui.Modifier) modifier,
                    composer,
                    combinedChanges
                );
            }
            // Calls WebViewContent, whose view model parameter is typed as
            // BaseComposeWebViewModel.
            case 23 -> {
                ((WebViewDestination) target).WebViewContent(
                    (BaseComposeWebViewModel) state,
                    (androidx.compose.ui.Modifier) modifier,
                    composer,
                    combinedChanges
                );
            }
            case 24 -> {
                ((BonusInfoDestination) target).Content(
                    (BonusInfoViewModel) state,
                    (androidx.compose.ui.Modifier) modifier,
                    composer,
                    combinedChanges
                );
            }
            case 25 -> {
                ((EmailChangeDestination) target).Content(
                    (EmailChangeViewModel) state,
                    (androidx.compose.ui.Modifier) modifier,
                    composer,
                    combinedChanges
                );
            }
            case 26 -> {
                ((LanguageSettingsDestination) target).Content(
                    (LanguageSettingsViewModel) state,
                    (androidx.compose.ui.Modifier) modifier,
                    composer,
                    combinedChanges
                );
            }
            // Takes no Modifier: the Informer sits in the modifier slot, a Function0 in state and
            // a Function2 in target.
            case 27 -> {
                com.work.adminapi.model.Informer informer =
                    (com.work.adminapi.model.Informer) modifier;
                kotlin.jvm.functions.Function0<Unit> onDismiss =
                    (kotlin.jvm.functions.Function0<Unit>) state;
                kotlin.jvm.functions.Function2<Object, Object, Unit> onShowInfo =
                    (kotlin.jvm.functions.Function2<Object, Object, Unit>) target;
                MainMatchesContentKt.InformerDialog(
                    informer,
                    onDismiss,
                    onShowInfo,
                    composer,
                    combinedChanges
                );
            }
            case 28 -> {
                ((MainMatchesDestination) target).Content(
                    (com.work.app.ui.mainMatchesFlow.contract.MainMatchesViewModel) state,
                    (androidx.compose.ui.Modifier) modifier,
                    composer,
                    combinedChanges
                );
            }
            // Catches every selector outside 0 to 28, so an unexpected value draws
            // NVDomainDestination or fails on the cast rather than doing nothing.
            default -> {

                ((NVDomainDestination) target).Content(
                    (NVDomainViewModel) state,
                    (androidx.compose.ui.Modifier) modifier,
                    composer,
                    combinedChanges
                );
            }
        }

        // No branch returns a value of its own, so Unit.INSTANCE is the single result.
        return Unit.INSTANCE;
    }
}
