/*
 * Re-runs one of many composable calls, picked by an integer tag, through a single two-argument
 * function object. One of three constructors stores the tag, three payload objects and a
 * changed-flags mask. When invoke is later called with a Composer and an Integer, a switch on the
 * tag casts the payloads to the types that tag expects. It then forwards them, with the Composer
 * and a recomputed flags mask, either to a destination's Content method or to a top-level
 * composable function. The tag and the payload types must be chosen together when the object is
 * built, because the casts are only checked when invoke runs.
 */
package app.composables2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import com.work.api.model.SystemVariant;
import com.work.app.model.BetCurrency;
import com.work.app.model.PlacedBetUIBundle;
import com.work.app.ui.amountDialogFlow.AmountDialogContract;
import com.work.app.ui.amountDialogFlow.AmountDialogKt;
import com.work.app.ui.amountDialogFlow.HideAmountSheetAction;
import com.work.app.ui.appearanceSettingsFlow.AppearanceSettingsDestination;
import com.work.app.ui.appearanceSettingsFlow.impl.AppearanceSettingsViewModel;
import com.work.app.ui.authorization.components.currencies_dialog.CurrencyDialogUiKt;
import com.work.app.ui.basketFlow.component.BasketDialogContentKt;
import com.work.app.ui.basketFlow.component.CommonKt;
import com.work.app.ui.basketFlow.model.Action;
import com.work.app.ui.champMatchesFlow.ChampMatchesDestination;
import com.work.app.ui.champMatchesFlow.impl.ChampMatchesViewModel;
import com.work.app.ui.changePasswordFlow.ChangePasswordDestination;
import com.work.app.ui.changePasswordFlow.impl.ChangePasswordViewModel;
import com.work.app.ui.configureSportsFlow.ConfigureSportsContract;
import com.work.app.ui.configureSportsFlow.ConfigureSportsDestination;
import com.work.app.ui.configureSportsFlow.component.ConfigureSportsContentKt;
import com.work.app.ui.configureSportsFlow.impl.ConfigureSportsViewModel;
import com.work.app.ui.customApiSignFlow.CustomApiSignDestination;
import com.work.app.ui.customApiSignFlow.impl.CustomApiSignViewModel;
import com.work.app.ui.emailFlow.confirm.EmailConfirmDestination;
import com.work.app.ui.emailFlow.confirm.impl.EmailConfirmViewModel;
import com.work.app.ui.emailFlow.emailNew.EmailNewDestination;
import com.work.app.ui.emailFlow.emailNew.impl.EmailNewViewModel;
import com.work.app.ui.filesFlow.FilesDestination;
import com.work.app.ui.filesFlow.impl.FilesViewModel;
import com.work.app.ui.lineFlow.LineContract;
import com.work.app.ui.lineFlow.LineDestination;
import com.work.app.ui.lineFlow.component.LineContentKt;
import com.work.app.ui.lineFlow.impl.LineViewModel;
import com.work.app.ui.matchFlow.MatchDestination;
import com.work.app.ui.matchFlow.MatchViewModel;
import com.work.app.ui.networkViewerFlow.domains.NVDomainsDestination;
import com.work.app.ui.networkViewerFlow.domains.impl.NVDomainsViewModel;
import com.work.app.ui.popupBannerFlow.PopupBannerDestination;
import com.work.app.ui.popupBannerFlow.impl.PopupBannerViewModel;
import com.work.app.ui.resultsFlow.ResultsDestination;
import com.work.app.ui.resultsFlow.impl.ResultsViewModel;
import com.work.app.ui.rulesFlow.RulesDestination;
import com.work.app.ui.rulesFlow.RulesViewModel;
import com.work.app.ui.secret.unlock.UnlockDialogContract;
import com.work.app.ui.secret.unlock.UnlockDialogKt;
import com.work.app.ui.securitySettingsFlow.SecuritySettingsDestination;
import com.work.app.ui.securitySettingsFlow.impl.SecuritySettingsViewModel;
import com.work.app.ui.splashFlow.SplashDestination;
import com.work.app.ui.splashFlow.impl.SplashViewModel;
import com.work.app.ui.sportFilterDialogFlow.SportFilterDialogContract;
import com.work.app.ui.sportFilterDialogFlow.SportFilterDialogKt;
import com.work.app.ui.webGameFlow.WebGameDestination;
import com.work.app.ui.webGamesFlow.WebGamesDestination;
import com.work.app.ui.webGamesFlow.impl.WebGamesViewModel;
import com.work.app.ui.wgFlow.WGViewModel;
import com.work.app.uiCoreCompose.components.betting.placedBet.common.PlacedBetUIBundleComponentKt;
import com.work.app.uiCoreCompose.components.betting.selectedBonus.SelectedBonusContract;
import com.work.app.uiCoreCompose.components.betting.selectedBonus.component.SelectedBonusComponentKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Implements Kotlin's Function2, so callers see one invoke(Object, Object) whose first argument
 * must be a Composer and second an Integer. Every branch returns Unit.INSTANCE, so the result
 * carries no data.
 */
public final class RouteContentLambda implements Function2 {
    /**
     * Flags mask captured at construction. Every branch ORs 1 into it and passes it through
     * updateChangedFlags before handing it to the callee.
     */
    public final int changed;
    /**
     * Typed Object, so it holds whatever the chosen branch casts it to. It is a Modifier in most
     * branches, but branch 27 reads a SystemVariant from it and branches 12 and 13 read a
     * Function1.
     */
    public final Object modifier;
    /**
     * Second payload, typed Object. Depending on the tag it holds a view model, a contract, a
     * scope, a callback, a PlacedBetUIBundle or a SelectedBonusContract.
     */
    public final Object viewModel;
    /**
     * First payload, typed Object. It is usually the destination whose Content is called, but for
     * other tags it is a list, a State, a PaddingValues, a LifecycleOwner, an action or a model
     * value.
     */
    public final Object thisContent;
    /**
     * Selects the switch branch in invoke. Values 0 to 28 have their own cases, and any other
     * value falls to the default branch.
     */
    public final int classId;

    /**
     * The parameter order differs from the next constructor: the Modifier comes third and the
     * receiver fourth. A caller who swaps to the other constructor must reorder arguments, or the
     * casts in invoke will fail.
     */
    public RouteContentLambda(int i, int i2, Modifier modifier, Object receiver, Object obj) {
        // The tag must match the runtime types of the receiver and obj. For example, tag 0
        // requires a PopupBannerDestination receiver and a PopupBannerViewModel obj, otherwise the
        // cast in invoke throws ClassCastException.
        this.classId = i2;
        this.modifier = modifier;
        this.thisContent = receiver;
        this.viewModel = obj;
        this.changed = i;
    }

    /**
     * Generic form: obj goes to thisContent, obj2 to viewModel and obj3 to modifier. Because obj3
     * is untyped, it can also carry non-Modifier values such as the SystemVariant read by tag 27.
     */
    public RouteContentLambda(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.classId = i2;
        this.thisContent = obj;
        this.viewModel = obj2;
        this.modifier = obj3;
        this.changed = i;
    }

    /**
     * Shortcut for the LineList branch. It fixes the tag at 17 and places the list, modifier and
     * contract where case 17 reads them.
     */
    public RouteContentLambda(List list, Modifier modifier, LineContract lineContract, int i) {
        this.classId = 17;
        this.thisContent = list;
        this.modifier = modifier;
        this.viewModel = lineContract;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = this.thisContent;
        Object obj4 = this.viewModel;
        Object obj5 = this.modifier;
        // The stored mask is only read here, never written, so every call to invoke on the same
        // object computes the same flags.
        int i = this.changed;
        int i2 = this.classId;
        Composer composer = (Composer) obj;
        // Unboxed in every branch, but its value is discarded. Only the stored mask feeds the
        // flags passed on.
        Integer num = (Integer) obj2;
        // A tag outside 0 to 28 is not rejected. It runs the default branch, which expects a
        // CustomApiSignDestination and a CustomApiSignViewModel.
        switch (i2) {
            case 0:
                num.intValue();
                // ORing 1 sets bit 0 of the mask before updateChangedFlags rewrites it. For
                // example, a stored 6 (binary 110) becomes 7 (binary 111), and a stored 7 stays 7.
                int changedInstance = i | 1;
                PopupBannerDestination popupBannerDestination = (PopupBannerDestination) obj3;
                PopupBannerViewModel popupBannerViewModel = (PopupBannerViewModel) obj4;
                Modifier modifier = (Modifier) obj5;
                // Destination branches all share this shape: Content(viewModel, modifier,
                // composer, flags). The destination is the receiver, not an argument.
                popupBannerDestination.Content(popupBannerViewModel, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance));
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int changedInstance2 = i | 1;
                ResultsDestination resultsDestination = (ResultsDestination) obj3;
                ResultsViewModel resultsViewModel = (ResultsViewModel) obj4;
                Modifier modifier2 = (Modifier) obj5;
                resultsDestination.Content(resultsViewModel, modifier2, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance2));
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                // The receiver used below is still the cast thisContent, not this INSTANCE value.
                SplashDestination instance = SplashDestination.INSTANCE;
                int changedInstance3 = i | 1;
                SplashDestination splashDestination = (SplashDestination) obj3;
                SplashViewModel splashViewModel = (SplashViewModel) obj4;
                Modifier modifier3 = (Modifier) obj5;
                splashDestination.Content(splashViewModel,modifier3, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance3));
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                int changedInstance4 = i | 1;
                WebGameDestination webGameDestination = (WebGameDestination) obj3;
                WGViewModel wGViewModel = (WGViewModel) obj4;
                Modifier modifier4 = (Modifier) obj5;
                webGameDestination.Content(wGViewModel, modifier4, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance4));
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                int changedInstance5 = i | 1;
                HideAmountSheetAction hideAmountSheetAction = (HideAmountSheetAction) obj3;
                AmountDialogContract amountDialogContract = (AmountDialogContract) obj4;
                Modifier modifier5 = (Modifier) obj5;
                // The mask is computed before the call, but the callee still takes the modifier
                // first, then the action and the contract, unlike the destination branches.
                int a = RecomposeScopeImplKt.updateChangedFlags(changedInstance5);
                AmountDialogKt.AmountDialogContent(modifier5, hideAmountSheetAction, amountDialogContract, composer, a);
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                int changedInstance6 = i | 1;
                UnlockDialogContract unlockDialogContract = (UnlockDialogContract) obj3;
                Function1 function1 = (Function1) obj4;
                Modifier modifier6 = (Modifier) obj5;
                // Arguments are reordered for this callee: modifier first, then the contract from
                // thisContent and the callback from viewModel.
                UnlockDialogKt.UnlockDialogContent(modifier6, unlockDialogContract, function1, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance6));
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                int changedInstance7 = i | 1;
                WebGamesDestination webGamesDestination = (WebGamesDestination) obj3;
                WebGamesViewModel webGamesViewModel = (WebGamesViewModel) obj4;
                Modifier modifier7 = (Modifier) obj5;
                webGamesDestination.Content(webGamesViewModel, modifier7, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance7));
                return Unit.INSTANCE;
            case 7:
                num.intValue();
                int changedInstance8 = i | 1;
                ChampMatchesDestination champMatchesDestination = (ChampMatchesDestination) obj3;
                ChampMatchesViewModel champMatchesViewModel = (ChampMatchesViewModel) obj4;
                Modifier modifier8 = (Modifier) obj5;
                champMatchesDestination.Content(champMatchesViewModel, modifier8, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance8));
                return Unit.INSTANCE;
            case 8:
                num.intValue();
                int changedInstance9 = i | 1;
                ConfigureSportsDestination configureSportsDestination = (ConfigureSportsDestination) obj3;
                ConfigureSportsViewModel configureSportsViewModel = (ConfigureSportsViewModel) obj4;
                Modifier modifier9 = (Modifier) obj5;
                configureSportsDestination.Content(configureSportsViewModel, modifier9, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance9));
                return Unit.INSTANCE;
            case 9:
                num.intValue();
                int changedInstance10 = i | 1;
                FilesDestination filesDestination = (FilesDestination) obj3;
                FilesViewModel filesViewModel = (FilesViewModel) obj4;
                Modifier modifier10 = (Modifier) obj5;
                filesDestination.Content(filesViewModel, modifier10, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance10));
                return Unit.INSTANCE;
            case 10:
                num.intValue();
                int changedInstance11 = i | 1;
                LineDestination lineDestination = (LineDestination) obj3;
                LineViewModel lineViewModel = (LineViewModel) obj4;
                Modifier modifier11 = (Modifier) obj5;
                lineDestination.Content(lineViewModel, modifier11, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance11));
                return Unit.INSTANCE;
            case 11:
                num.intValue();
                int changedInstance12 = i | 1;
                Function0 function0 = (Function0) obj3;
                SportFilterDialogContract sportFilterDialogContract = (SportFilterDialogContract) obj4;
                Modifier modifier12 = (Modifier) obj5;
                // Here thisContent is a no-argument callback and viewModel the contract. The
                // modifier still leads the argument list.
                SportFilterDialogKt.SportFilterDialogContent(modifier12, function0, sportFilterDialogContract, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance12));
                return Unit.INSTANCE;
            case 12:
                num.intValue();
                // Same bit-0 OR as the other branches, folded into one expression.
                int b = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                Object obj6 = this.thisContent;
                // Reads thisContent directly instead of the obj3 local; both hold the same
                // reference. The modifier field carries a Function1 here, not a Modifier.
                LifecycleEffectKt.f((LifecycleOwner) obj6, (LifecycleStartStopEffectScope) obj4, (Function1) obj5, composer, b);
                return Unit.INSTANCE;
            case 13:
                num.intValue();
                int b2 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                Object obj7 = this.thisContent;
                // Mirrors case 12 with a LifecycleResumePauseEffectScope in viewModel and a
                // Function1 in the modifier field.
                LifecycleEffectKt.d((LifecycleOwner) obj7, (LifecycleResumePauseEffectScope) obj4, (Function1) obj5, composer, b2);
                return Unit.INSTANCE;
            case 14:
                num.intValue();
                int changedInstance13 = i | 1;
                AppearanceSettingsDestination appearanceSettingsDestination = (AppearanceSettingsDestination) obj3;
                AppearanceSettingsViewModel appearanceSettingsViewModel = (AppearanceSettingsViewModel) obj4;
                Modifier modifier13 = (Modifier) obj5;
                appearanceSettingsDestination.Content(appearanceSettingsViewModel, modifier13, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance13));
                return Unit.INSTANCE;
            case 15:
                num.intValue();
                int changedInstance14 = i | 1;
                List list = (List) obj3;
                ConfigureSportsContract configureSportsContract = (ConfigureSportsContract) obj4;
                Modifier modifier14 = (Modifier) obj5;
                // A list in thisContent and a contract in viewModel feed SuccessContent, which
                // takes the modifier first.
                ConfigureSportsContentKt.SuccessContent(modifier14, list, configureSportsContract, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance14));
                return Unit.INSTANCE;
            case 16:
                num.intValue();
                int changedInstance15 = i | 1;
                EmailConfirmDestination emailConfirmDestination = (EmailConfirmDestination) obj3;
                EmailConfirmViewModel emailConfirmViewModel = (EmailConfirmViewModel) obj4;
                Modifier modifier15 = (Modifier) obj5;
                emailConfirmDestination.Content(emailConfirmViewModel, modifier15, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance15));
                return Unit.INSTANCE;
            case 17:
                num.intValue();
                // Argument order matches the third constructor's field placement: list, modifier,
                // then contract. Building this tag with the generic constructor would need the
                // contract as obj2 and the modifier as obj3.
                LineContentKt.LineList((List) obj3, (Modifier) obj5, (LineContract) obj4, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 18:
                num.intValue();
                int changedInstance16 = i | 1;
                NVDomainsDestination nVDomainsDestination = (NVDomainsDestination) obj3;
                NVDomainsViewModel nVDomainsViewModel = (NVDomainsViewModel) obj4;
                Modifier modifier16 = (Modifier) obj5;
                nVDomainsDestination.Content(nVDomainsViewModel, modifier16, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance16));
                return Unit.INSTANCE;
            case 19:
                num.intValue();
                int changedInstance17 = i | 1;
                SecuritySettingsDestination securitySettingsDestination = (SecuritySettingsDestination) obj3;
                SecuritySettingsViewModel securitySettingsViewModel = (SecuritySettingsViewModel) obj4;
                Modifier modifier17 = (Modifier) obj5;
                securitySettingsDestination.Content(securitySettingsViewModel, modifier17, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance17));
                return Unit.INSTANCE;
            case 20:
                num.intValue();
                int changedInstance18 = i | 1;
                PaddingValues paddingValues = (PaddingValues) obj3;
                PlacedBetUIBundle placedBetUIBundle = (PlacedBetUIBundle) obj4;
                Modifier modifier18 = (Modifier) obj5;
                // Padding from thisContent and a bet bundle from viewModel, with the modifier
                // first. Any mismatch in these payloads surfaces only as a ClassCastException at
                // this call.
                PlacedBetUIBundleComponentKt.BetAmountAndPayout(modifier18, paddingValues, placedBetUIBundle, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance18));
                return Unit.INSTANCE;
            case 21:
                num.intValue();
                int changedInstance19 = i | 1;
                State state4 = (State) obj3;
                SelectedBonusContract selectedBonusContract = (SelectedBonusContract) obj4;
                Modifier modifier19 = (Modifier) obj5;
                // The State object is passed through as is, not read here, so the callee decides
                // when to read its value.
                SelectedBonusComponentKt.SelectedBonusComponent(modifier19, state4, selectedBonusContract, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance19));
                return Unit.INSTANCE;
            case 22:
                num.intValue();
                int changedInstance20 = i | 1;
                ChangePasswordDestination changePasswordDestination = (ChangePasswordDestination) obj3;
                ChangePasswordViewModel changePasswordViewModel = (ChangePasswordViewModel) obj4;
                Modifier modifier20 = (Modifier) obj5;
                changePasswordDestination.Content(changePasswordViewModel, modifier20, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance20));
                return Unit.INSTANCE;
            case 23:
                num.intValue();
                int changedInstance21 = i | 1;
                EmailNewDestination emailNewDestination = (EmailNewDestination) obj3;
                EmailNewViewModel emailNewViewModel = (EmailNewViewModel) obj4;
                Modifier modifier21 = (Modifier) obj5;
                emailNewDestination.Content(emailNewViewModel, modifier21, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance21));
                return Unit.INSTANCE;
            case 24:
                num.intValue();
                int changedInstance22 = i | 1;
                MatchDestination matchDestination = (MatchDestination) obj3;
                MatchViewModel matchViewModel = (MatchViewModel) obj4;
                Modifier modifier22 = (Modifier) obj5;
                matchDestination.Content(matchViewModel, modifier22, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance22));
                return Unit.INSTANCE;
            case 25:
                num.intValue();
                int changedInstance23 = i | 1;
                RulesDestination rulesDestination = (RulesDestination) obj3;
                RulesViewModel rulesViewModel = (RulesViewModel) obj4;
                Modifier modifier23 = (Modifier) obj5;
                rulesDestination.Content(rulesViewModel, modifier23, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance23));
                return Unit.INSTANCE;
            case 26:
                num.intValue();
                int changedInstance24 = i | 1;
                BetCurrency betCurrency = (BetCurrency) obj3;
                Function1 function12 = (Function1) obj4;
                Modifier modifier24 = (Modifier) obj5;
                // Unlike most top-level calls, the modifier goes last: currency, callback,
                // modifier.
                CurrencyDialogUiKt.CurrencyItem(betCurrency, function12, modifier24, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance24));
                return Unit.INSTANCE;
            case 27:
                num.intValue();
                int changedInstance25 = i | 1;
                SystemVariant systemVariant = (SystemVariant) obj3;
                Function1 function13 = (Function1) obj4;
                // The modifier field holds a second SystemVariant here. It is passed as the third
                // argument, so this branch has no Modifier at all.
                SystemVariant systemVariant2 = (SystemVariant) obj5;
                BasketDialogContentKt.SystemVariantItem(systemVariant, function13, systemVariant2, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance25));
                return Unit.INSTANCE;
            case 28:
                num.intValue();
                int changedInstance26 = i | 1;
                Action action = (Action) obj3;
                Function0 function02 = (Function0) obj4;
                Modifier modifier25 = (Modifier) obj5;
                // Modifier first, then the Action from thisContent and the no-argument callback
                // from viewModel.
                CommonKt.animatedAction(modifier25, action, function02, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance26));
                return Unit.INSTANCE;
            // Catches every tag not listed above, so a new case must be added before the default,
            // or the object will be cast as a CustomApiSignDestination.
            default:
                num.intValue();
                CustomApiSignViewModel customApiSignViewModel = (CustomApiSignViewModel) obj4;
                Modifier modifier26 = (Modifier) obj5;
                // Reads the field directly rather than the local copy, which holds the same value,
                // so a stored 2 yields updateChangedFlags(3).
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((CustomApiSignDestination) this.thisContent).Content(customApiSignViewModel, modifier26, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
