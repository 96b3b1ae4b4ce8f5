/*
 * Re-runs one of thirty calls that take a Composer when Compose restarts a scope. Each instance
 * holds a receiver object, the changed flags from the first call and an integer id. invoke
 * switches on the id and casts the receiver to the type that branch expects. It then calls the
 * matching screen, dialog or component with the composer from its first argument and flags derived
 * from the stored value. All three fields are final, so one instance always replays the same call
 * with the same receiver.
 */
package app.compose.screens;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.graphics.Shape;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;

import com.work.app.ui.authorization.components.currencies_dialog.CurrencyDialogComponent;
import com.work.app.ui.authorization.components.currencies_dialog.CurrencyDialogUiKt;
import com.work.app.ui.authorization.shared_components.error_dialog.ErrorDialogComponent;
import com.work.app.ui.authorization.shared_components.error_dialog.ErrorDialogUiKt;
import com.work.app.ui.authorization.shared_components.phone_dialog.PhoneDialogComponent;
import com.work.app.ui.authorization.shared_components.phone_dialog.PhoneDialogUiKt;
import com.work.app.ui.balanceFlow.component.TransactionDetailsDialogKt;
import com.work.app.ui.balanceFlow.impl.BalanceViewModel;
import com.work.app.ui.common.item.MatchCompactLoadItemKt;
import com.work.app.ui.enableNotificationsFlow.EnableNotificationsFragment;
import com.work.app.ui.fastBetInfoFlow.FastBetInfoDialogKt;
import com.work.app.ui.fastBetSettingsFlow.FastBetSettingsContract;
import com.work.app.ui.feedback.result.ResultFragment;
import com.work.app.ui.feedback.step1.Step1Fragment;
import com.work.app.ui.feedback.step2.Step2Fragment;
import com.work.app.ui.historyFlow.impl.HistoryContentKt;
import com.work.app.ui.monoColoredFlow.MonoColoredInitFragment;
import com.work.app.ui.notificationsFlow.impl.NotificationsContentKt;
import com.work.app.ui.notificationsFlow.impl.NotificationsViewModel;
import com.work.app.ui.proxySettingsFlow.ProxySettingsContract;
import com.work.app.ui.proxySettingsFlow.urlDialog.UrlDialogKt;
import com.work.app.ui.qlFlow.createPinCode.CreatePinCodeFragment;
import com.work.app.ui.qlFlow.quickLogin.QuickLoginFragment;
import com.work.app.ui.resultsFlow.ResultsContract;
import com.work.app.ui.secret.SecretContract;
import com.work.app.ui.secret.nested.accessDialog.AccessDialogContract;
import com.work.app.ui.secret.nested.accessDialog.AccessDialogKt;
import com.work.app.ui.secret.unlock.UnlockDialogContract;
import com.work.app.ui.secret.unlock.UnlockDialogKt;
import com.work.app.ui.selectCountryFlow.SelectCountryContract;
import com.work.app.ui.selectCountryFlow.component.SelectCountryDialogContentKt;
import com.work.app.ui.sportFilterDialogFlow.SportFilterDialogContract;
import com.work.app.ui.sportFilterDialogFlow.SportFilterDialogKt;
import com.work.app.ui.testComponentsScreen.TestComponentsFragment;
import com.work.app.ui.timeFilterDialogFlow.TimeFilterDialogContract;
import com.work.app.ui.timeFilterDialogFlow.TimeFilterDialogKt;
import com.work.app.ui.updateFlow.forceScreen.ForceUpdateFragment;
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.component.CircleThumbKt;
import com.work.app.uiCoreCompose.components.calendarDialog.CalendarDialogKt;
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract;
import com.work.app.uiCoreCompose.composables.KeyboardStateKt;
import com.work.app.uiCoreCompose.fragment.BaseComposeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition callback: the id selects which composable is invoked again with the receiver and updated flags.
public final class ComposeContentLambda implements Function2 {
    /**
     * Picks the branch in invoke. Values 0 through 28 each map to one call. Any other value,
     * negative or above 28, falls to the default branch, which renders CreatePinCodeFragment.
     */
    public final int id;
    /**
     * Typed as Object because each branch expects a different type. The cast in the chosen branch
     * throws ClassCastException if id and receiver type disagree, e.g. id 9 paired with a
     * PhoneDialogComponent.
     */
    public final Object receiver;
    /**
     * Flags captured from the original call. invoke never reads flags from its second argument and
     * always derives new ones from this value.
     */
    public final int changed;

    /**
     * Parameters come as receiver, changed, id, which is not the field order. A caller that swaps
     * changed and id silently selects a different branch.
     */
    public ComposeContentLambda(Object receiver, int changed, int id) {
        this.id = id;
        this.receiver = receiver;
        this.changed = changed;
    }

    /**
     * The second argument is only cast to Integer and touched. A non-Integer fails with
     * ClassCastException and a null fails with NullPointerException, before anything is rendered.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.id;
        Object target = this.receiver;
        // Despite its name, this local holds the stored changed flags, not a size.
        int size = this.changed;
        // Every case ends in return, so no branch falls through. The Object result is always
        // Unit.INSTANCE and carries no data.
        switch (kind) {
            case 0:
                // Case 0 casts the composer before touching the second argument, so a wrong first
                // argument fails here first.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Bit 0 is set before updateChangedFlags runs. Stored 0 becomes 1, stored 4
                // becomes 5, and stored 5 stays 5. Every branch repeats this expression, so a
                // change to the flag derivation must be made in all thirty.
                int notificationsFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                NotificationsContentKt.NotificationsContent((NotificationsViewModel) target, composer, notificationsFlags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) changedArg).intValue();
                int forceUpdateStability = ForceUpdateFragment.stability;
                // ScreenContent is an instance method, so a null receiver throws
                // NullPointerException in the fragment branches. The static calls elsewhere pass
                // the null on as their argument.
                int forceUpdateFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                ((ForceUpdateFragment) target).ScreenContent((Composer) composerArg, forceUpdateFlags);
                return Unit.INSTANCE;
            case 2:
                ((Integer) changedArg).intValue();
                int loadItemFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                // The receiver here is a Shape rather than a screen object, so id 2 must be
                // created with the shape the item was first drawn with.
                MatchCompactLoadItemKt.MatchCompactLoadItem((Shape) target, (Composer) composerArg, loadItemFlags);
                return Unit.INSTANCE;
            case 3:
                ((Integer) changedArg).intValue();
                int resultStability = ResultFragment.stability;
                int resultFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                ((ResultFragment) target).ScreenContent((Composer) composerArg, resultFlags);
                return Unit.INSTANCE;
            case 4:
                ((Integer) changedArg).intValue();
                int historyFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                // HistoryUnauthorizedContent takes an UnauthorizedContract, so the receiver for id
                // 4 is that contract and not a history-specific object.
                HistoryContentKt.HistoryUnauthorizedContent((UnauthorizedContract) target, (Composer) composerArg, historyFlags);
                return Unit.INSTANCE;
            case 5:
                ((Integer) changedArg).intValue();
                int accessDialogFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                AccessDialogKt.AccessDialog((AccessDialogContract) target, (Composer) composerArg, accessDialogFlags);
                return Unit.INSTANCE;
            case 6:
                ((Integer) changedArg).getClass();
                int step1Stability = Step1Fragment.stability;
                int step1Flags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                ((Step1Fragment) target).ScreenContent((Composer) composerArg, step1Flags);
                return Unit.INSTANCE;
            case 7:
                ((Integer) changedArg).intValue();
                int quickLoginStability = QuickLoginFragment.stability;
                int quickLoginFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                ((QuickLoginFragment) target).ScreenContent((Composer) composerArg, quickLoginFlags);
                return Unit.INSTANCE;
            case 8:
                ((Integer) changedArg).intValue();
                int circleThumbFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                // Because the receiver field is final, CircleThumb gets the same
                // MutableInteractionSource object on every restart of this scope.
                CircleThumbKt.CircleThumb((MutableInteractionSource) target, (Composer) composerArg, circleThumbFlags);
                return Unit.INSTANCE;
            case 9:
                ((Integer) changedArg).intValue();
                int errorDialogFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                ErrorDialogUiKt.ErrorDialogUi((ErrorDialogComponent) target, (Composer) composerArg, errorDialogFlags);
                return Unit.INSTANCE;
            case 10:
                ((Integer) changedArg).intValue();
                int phoneDialogFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                PhoneDialogUiKt.PhoneDialogUi((PhoneDialogComponent) target, (Composer) composerArg, phoneDialogFlags);
                return Unit.INSTANCE;
            case 11:
                ((Integer) changedArg).getClass();
                int monoColoredStability = MonoColoredInitFragment.stability;
                int monoColoredFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                ((MonoColoredInitFragment) target).ScreenContent((Composer) composerArg, monoColoredFlags);
                return Unit.INSTANCE;
            case 12:
                ((Integer) changedArg).intValue();
                int step2Stability = Step2Fragment.stability;
                int step2Flags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                ((Step2Fragment) target).ScreenContent((Composer) composerArg, step2Flags);
                return Unit.INSTANCE;
            case 13:
                ((Integer) changedArg).intValue();
                int unlockDialogFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                // Cases 13 and 14 both call into UnlockDialogKt but expect different receivers,
                // UnlockDialogContract here and SecretContract in case 14. Swapping their ids
                // fails at the cast.
                UnlockDialogKt.UnlockDialog((UnlockDialogContract) target, (Composer) composerArg, unlockDialogFlags);
                return Unit.INSTANCE;
            case 14:
                ((Integer) changedArg).getClass();
                int secretUnlockFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                UnlockDialogKt.SecretUnlockDialog((SecretContract) target, (Composer) composerArg, secretUnlockFlags);
                return Unit.INSTANCE;
            case 15:
                ((Integer) changedArg).getClass();
                int keyboardFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                // Receives a FocusManager, so the restart reuses whichever focus manager was
                // captured when this instance was built.
                KeyboardStateKt.KeyboardFocusEffect((FocusManager) target, (Composer) composerArg, keyboardFlags);
                return Unit.INSTANCE;
            case 16:
                ((Integer) changedArg).getClass();
                int transactionDetailsFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                // Like case 0, this branch takes a view model directly instead of a contract
                // interface.
                TransactionDetailsDialogKt.TransactionDetailsDialog((BalanceViewModel) target, (Composer) composerArg, transactionDetailsFlags);
                return Unit.INSTANCE;
            case 17:
                ((Integer) changedArg).intValue();
                int sportFilterFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                SportFilterDialogKt.SportFilterDialog((SportFilterDialogContract) target, (Composer) composerArg, sportFilterFlags);
                return Unit.INSTANCE;
            case 18:
                ((Integer) changedArg).intValue();
                int selectCountryFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                SelectCountryDialogContentKt.SelectCountryDialogContent((SelectCountryContract) target, (Composer) composerArg, selectCountryFlags);
                return Unit.INSTANCE;
            case 19:
                ((Integer) changedArg).intValue();
                int baseStability = BaseComposeFragment.stability;
                // Case 19 calls FragmentContent, not ScreenContent. Virtual dispatch means a
                // subclass receiver runs whatever FragmentContent it inherits or overrides.
                int baseFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                ((BaseComposeFragment) target).FragmentContent((Composer) composerArg, baseFlags);
                return Unit.INSTANCE;
            case 20:
                ((Integer) changedArg).intValue();
                int currencyDialogFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                CurrencyDialogUiKt.CurrencyDialogUi((CurrencyDialogComponent) target, (Composer) composerArg, currencyDialogFlags);
                return Unit.INSTANCE;
            case 21:
                ((Integer) changedArg).getClass();
                int testComponentsStability = TestComponentsFragment.stability;
                int testComponentsFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                ((TestComponentsFragment) target).ScreenContent((Composer) composerArg, testComponentsFlags);
                return Unit.INSTANCE;
            case 22:
                ((Integer) changedArg).intValue();
                int enableNotificationsStability = EnableNotificationsFragment.stability;
                int enableNotificationsFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                ((EnableNotificationsFragment) target).ScreenContent((Composer) composerArg, enableNotificationsFlags);
                return Unit.INSTANCE;
            case 23:
                ((Integer) changedArg).getClass();
                int calendarFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                // CalendarDialog takes a ResultsContract, so id 23 needs the results contract
                // rather than a calendar-specific type.
                CalendarDialogKt.CalendarDialog((ResultsContract) target, (Composer) composerArg, calendarFlags);
                return Unit.INSTANCE;
            case 24:
                ((Integer) changedArg).intValue();
                int timeFilterFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                TimeFilterDialogKt.TimeFilterDialog((TimeFilterDialogContract) target, (Composer) composerArg, timeFilterFlags);
                return Unit.INSTANCE;
            case 25:
                ((Integer) changedArg).getClass();
                int snackbarFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                // SnackbarKt.a gets the SnackbarData receiver and the derived flags, in the same
                // shape as the named calls.
                SnackbarKt.a((SnackbarData) target, (Composer) composerArg, snackbarFlags);
                return Unit.INSTANCE;
            case 26:
                ((Integer) changedArg).intValue();
                int dialogHostFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                // The receiver is the DialogNavigator passed to the navigation-compose DialogHost
                // composable.
                DialogHostKt.DialogHost((DialogNavigator) target, (Composer) composerArg, dialogHostFlags);
                return Unit.INSTANCE;
            case 27:
                ((Integer) changedArg).getClass();
                int urlDialogFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                // UrlDialog expects a ProxySettingsContract, so id 27 must carry the proxy
                // settings contract.
                UrlDialogKt.UrlDialog((ProxySettingsContract) target, (Composer) composerArg, urlDialogFlags);
                return Unit.INSTANCE;
            case 28:
                ((Integer) changedArg).getClass();
                int fastBetInfoFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                // FastBetInfoDialog takes a FastBetSettingsContract, not an info-specific type.
                FastBetInfoDialogKt.FastBetInfoDialog((FastBetSettingsContract) target, (Composer) composerArg, fastBetInfoFlags);
                return Unit.INSTANCE;
            // Any unmatched id, such as 29 or -1, is treated as a CreatePinCodeFragment. An
            // unexpected id with another receiver type fails at this cast rather than being
            // ignored.
            default:
                ((Integer) changedArg).intValue();
                int createPinCodeStability = CreatePinCodeFragment.stability;
                int createPinCodeFlags = RecomposeScopeImplKt.updateChangedFlags(size | 1);
                ((CreatePinCodeFragment) target).ScreenContent((Composer) composerArg, createPinCodeFlags);
                return Unit.INSTANCE;
        }
    }
}
