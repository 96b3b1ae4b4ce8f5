/*
 * Re-runs one of thirty composable calls from four stored object slots and a stored changed mask,
 * exposed as a Kotlin Function2 that receives a Composer. A constructor fixes kind and fills the
 * slots once, and invoke later switches on kind. Each branch casts every slot to the parameter
 * type its target expects and calls that target with the given Composer and a mask derived from
 * the stored one. The slots are generic, so what each one holds, and where it lands in the
 * argument list, depends on kind. Nothing is kept between calls, and each call returns Unit.
 */
package app.compose.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import com.work.adminapi.model.Informer;
import com.work.app.deepLink.DeepLinkAnalyzer;
import com.work.app.model.CustomLinkify;
import com.work.app.model.Screen;
import com.work.app.model.User;
import com.work.app.repository.AppsFlyerRepository;
import com.work.app.ui.allGamesFlow.item.AllGameItem;
import com.work.app.ui.bonusInfoDialogFlow.item.BonusInfoHeaderItem;
import com.work.app.ui.bonusInfoDialogFlow.item.BonusInfoListItem;
import com.work.app.ui.bonusInfoDialogFlow.model.BonusInfoCDR;
import com.work.app.ui.common.contract.FavouritesContract;
import com.work.app.ui.common.event.NavCmdEvents;
import com.work.app.ui.common.uiMenu.UIMenuContract;
import com.work.app.ui.common.uiMenu.UIMenuHeaderAuthorizedComponentKt;
import com.work.app.ui.common.uiMenu.component.BalanceHeaderComponentKt;
import com.work.app.ui.common.uiMenu.item.UIMenuBalanceHeaderItem;
import com.work.app.ui.common.uiMenu.item.UIMenuItem;
import com.work.app.ui.common.uiMenu.item.UIMenuVersionItem;
import com.work.app.ui.common.uiMenu.model.BalanceHeaderUiState;
import com.work.app.ui.editChannelFlow.model.EditChannelCDR;
import com.work.app.ui.feedback.step1.component.RateButtonKt;
import com.work.app.ui.feedback.step1.component.RateButtonType;
import com.work.app.ui.historyFlow.item.HistoryExpressItem;
import com.work.app.ui.historyFlow.item.HistoryLoadItem;
import com.work.app.ui.historyFlow.item.HistoryOrdinarItem;
import com.work.app.ui.historyFlow.item.HistorySystemItem;
import com.work.app.ui.mainMatchesFlow.MainMatchesContentKt;
import com.work.app.ui.mainMatchesFlow.components.InformerDetailsDialogContentKt;
import com.work.app.ui.mainMatchesFlow.contract.MainMatchesContract;
import com.work.app.ui.miniPlayerFlow.MiniPlayerComponentKt;
import com.work.app.ui.miniPlayerFlow.model.MiniPlayerUiState;
import com.work.app.ui.paymentFlow.item.PaymentItem;
import com.work.app.ui.paymentFlow.item.PaymentTileRowItem;
import com.work.app.ui.secret.nested.accessDialog.model.AccessCDR;
import com.work.app.ui.specialOffersFlow.item.SpecialOfferItem;
import com.work.app.ui.specialOffersFlow.item.UnsellableBannerItem;
import com.work.app.ui.splashFlow.SplashContentKt;
import com.work.app.ui.splashFlow.SplashDelegateContract;
import com.work.app.ui.splashFlow.impl.SplashViewModel;
import com.work.app.uiCoreCompose.components.betting.bonuses.item.BonusItem;
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.CoefficientChangedOnBetProcessContract;
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.component.CoefficientChangedOnBetProcessComponentKt;
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight;
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition;
import com.work.app.uiCoreCompose.components.hintBottomDialog.HintBottomDialogKt;
import com.work.app.uiCoreCompose.components.hintBottomDialog.model.HintBottomCDR;
import com.work.app.uiCoreCompose.components.hintBottomDialog.model.HintBottomDialogUiState;
import com.work.app.uiCoreCompose.components.toolbar.ProfileToolbarComponentKt;
import com.work.app.uiCoreCompose.composables.MonoColoredScaffoldKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recompose callback shared by several composables; kind selects which one is re-invoked.
public final class ComposeContentInvoker implements Function2 {
    /**
     * Selects the target in invoke. The values 0 to 28 each pick a specific case, and any other
     * value, negative or above 28, falls to the default scaffold call. The constructor that takes
     * a User always sets it to 1.
     */
    public final int kind;

    /**
     * Despite its name, this slot holds a Modifier for most kinds only. Kind 8 reads it as a
     * Function1, and kinds 16, 17, 18 and 27 read it as NavCmdEvents. Its declared type is Object,
     * so any of these fit.
     */
    public final Object modifier;

    /**
     * Usually the receiver whose Content or DialogContent method is called, an item or CDR object.
     * For top-level functions it is an ordinary argument instead: a User in kind 1, a Function0 in
     * kind 9, a ComposableLambdaImpl in the default case.
     */
    public final Object subject;

    /**
     * Third value slot, whose type changes by kind. It is a FlexibleCallback for item kinds, a
     * Screen for kind 1, a State for kind 7, a ButtonHeight for kind 12, a List for kind 25 and a
     * Function2 in the default case.
     */
    public final Object callback;

    /**
     * Fourth value slot. It is a FlexibleItemPosition for item kinds, a Function1 in kind 1, a
     * DeepLinkAnalyzer for the DialogContent kinds and kind 8, and a Function0 in kinds 6 and 13.
     */
    public final Object extra;

    /**
     * Changed mask captured from the original call. invoke never passes it on as is: every branch
     * first sets its lowest bit and runs it through updateChangedFlags.
     */
    public final int changed;

    /**
     * Takes the modifier first. Java picks this overload over the all-Object one whenever the
     * first argument is statically a Modifier. The other overload reads its first argument as
     * subject, so the argument order must match the overload actually chosen.
     */
    public ComposeContentInvoker(Modifier $modifier, Object $subject, Object $callback, Object $extra, int $changed, int kind) {
        this.kind = kind;
        this.modifier = $modifier;
        this.subject = $subject;
        this.callback = $callback;
        this.extra = $extra;
        this.changed = $changed;
    }

    /**
     * Compose calls this with the Composer as p1, and p2 is never read. Every branch copies the
     * slots into locals, casts them, recomputes the mask and returns Unit.INSTANCE, because a
     * Kotlin Function2 must return an object even when the call yields nothing. A non-null slot of
     * the wrong type for its kind throws ClassCastException at the cast.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        Object $subject = this.subject;
        Object $callback = this.callback;
        Object $modifier = this.modifier;
        Object $extra = this.extra;
        int $changed;
        Modifier modifier;
        switch (this.kind) {
            // Item kinds 0, 2, 3, 4, 5, 10, 11, 14, 15, 19, 20, 21, 22, 23 and 24 share one shape.
            // Each calls the subject's Content with modifier, then callback as FlexibleCallback,
            // then extra as FlexibleItemPosition.
            case 0:
                Composer composer = (Composer) p1;
                // Every branch ORs 0x1 into the stored mask before updateChangedFlags, and Compose
                // reads that lowest bit as a force flag for the rerun. For example, a stored 0x6
                // becomes 0x7 before the update.
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ((BonusItem) $subject)
                        .Content((Modifier) $modifier, (FlexibleCallback) $callback, (FlexibleItemPosition) $extra, composer, $changed);
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                // Here the argument order does not follow the slot names. The User comes from
                // subject, the Screen from callback and the Function1 from extra, and the Modifier
                // is passed fourth. This matches how the User constructor fills the slots.
                UIMenuHeaderAuthorizedComponentKt.MenuHeaderAuthorized((User) $subject, (Screen) $callback, (Function1) $extra, (Modifier) $modifier, composer, $changed);
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ((HistoryExpressItem) $subject)
                        .Content((Modifier) $modifier, (FlexibleCallback) $callback, (FlexibleItemPosition) $extra, composer, $changed);
                return Unit.INSTANCE;
            // Same Content shape as kind 0, but the subject must be a HistoryLoadItem.
            case 3:
                composer = (Composer) p1;
                HistoryLoadItem historyLoadItem = HistoryLoadItem.INSTANCE;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ((HistoryLoadItem) $subject)
                        .Content((Modifier) $modifier, (FlexibleCallback) $callback, (FlexibleItemPosition) $extra, composer, $changed);
                return Unit.INSTANCE;
            case 4:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ((HistoryOrdinarItem) $subject)
                        .Content((Modifier) $modifier, (FlexibleCallback) $callback, (FlexibleItemPosition) $extra, composer, $changed);
                return Unit.INSTANCE;
            case 5:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ((HistorySystemItem) $subject)
                        .Content((Modifier) $modifier, (FlexibleCallback) $callback, (FlexibleItemPosition) $extra, composer, $changed);
                return Unit.INSTANCE;
            case 6:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                modifier = (Modifier) $modifier;
                $callback = ((Function0) $callback);
                Function0 function0 = (Function0) $extra;
                // The Modifier goes first here, then the subject as MiniPlayerUiState, then two
                // Function0 values: callback before extra.
                MiniPlayerComponentKt.MiniPlayerWebView(modifier, (MiniPlayerUiState) $subject, (Function0) $callback, function0, composer, $changed);
                return Unit.INSTANCE;
            case 7:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                // The Screen subject leads and the Modifier is second. callback must hold a State
                // and extra the CoefficientChangedOnBetProcessContract.
                CoefficientChangedOnBetProcessComponentKt.CoefficientChangedOnBetProcessComponent((Screen) $subject, (Modifier) $modifier, (State) $callback, (CoefficientChangedOnBetProcessContract) $extra, composer, $changed);
                return Unit.INSTANCE;
            case 8:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                // No Modifier is passed here. The modifier slot carries a Function1 that becomes
                // the second argument, so a non-null value for it can only arrive through the
                // all-Object constructor.
                HintBottomDialogKt.HintBottomDialog((HintBottomDialogUiState) $subject, (Function1) $modifier, (CustomLinkify) $callback, (DeepLinkAnalyzer) $extra, composer, $changed);
                return Unit.INSTANCE;
            case 9:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                modifier = (Modifier) $modifier;
                $callback = ((java.lang.String) $callback);
                String string = (String) $extra;
                // The subject is a Function0 passed second, after the Modifier. callback and extra
                // are the two Strings, in that order.
                ProfileToolbarComponentKt.ProfileToolbar(modifier, (Function0) $subject, (String) $callback, string, composer, $changed);
                return Unit.INSTANCE;
            case 10:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ((BonusInfoHeaderItem) $subject)
                        .Content((Modifier) $modifier, (FlexibleCallback) $callback, (FlexibleItemPosition) $extra, composer, $changed);
                return Unit.INSTANCE;
            case 11:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ((BonusInfoListItem) $subject)
                        .Content((Modifier) $modifier, (FlexibleCallback) $callback, (FlexibleItemPosition) $extra, composer, $changed);
                return Unit.INSTANCE;
            case 12:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                // The state object comes first and the Modifier second, followed by the
                // ButtonHeight from callback and the UIMenuContract from extra.
                BalanceHeaderComponentKt.BalanceHeader((BalanceHeaderUiState) $subject, (Modifier) $modifier, (ButtonHeight) $callback, (UIMenuContract) $extra, composer, $changed);
                return Unit.INSTANCE;
            case 13:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                modifier = (Modifier) $modifier;
                RateButtonType rateButtonType = (RateButtonType) $subject;
                $callback = ((androidx.compose.ui.graphics.painter.Painter) $callback);
                Function0 function01 = (Function0) $extra;
                // The Modifier comes first, then the RateButtonType subject, a Painter from
                // callback and a Function0 from extra.
                RateButtonKt.RateButton(modifier, rateButtonType, (Painter) $callback, function01, composer, $changed);
                return Unit.INSTANCE;
            case 14:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ((PaymentItem) $subject)
                        .Content((Modifier) $modifier, (FlexibleCallback) $callback, (FlexibleItemPosition) $extra, composer, $changed);
                return Unit.INSTANCE;
            case 15:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ((PaymentTileRowItem) $subject)
                        .Content((Modifier) $modifier, (FlexibleCallback) $callback, (FlexibleItemPosition) $extra, composer, $changed);
                return Unit.INSTANCE;
            // DialogContent kinds 16, 17, 18 and 27 pass modifier as NavCmdEvents, callback as
            // CustomLinkify and extra as DeepLinkAnalyzer. The subject must be the matching CDR
            // object for the kind.
            case 16:
                composer = (Composer) p1;
                AccessCDR accessCDR = AccessCDR.INSTANCE;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ((AccessCDR) $subject).DialogContent((NavCmdEvents) $modifier, (CustomLinkify) $callback, (DeepLinkAnalyzer) $extra, composer, $changed);
                return Unit.INSTANCE;
            case 17:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ((BonusInfoCDR) $subject).DialogContent((NavCmdEvents) $modifier, (CustomLinkify) $callback, (DeepLinkAnalyzer) $extra, composer, $changed);
                return Unit.INSTANCE;
            case 18:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ((EditChannelCDR) $subject).DialogContent((NavCmdEvents) $modifier, (CustomLinkify) $callback, (DeepLinkAnalyzer) $extra, composer, $changed);
                return Unit.INSTANCE;
            case 19:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ((SpecialOfferItem) $subject)
                        .Content((Modifier) $modifier, (FlexibleCallback) $callback, (FlexibleItemPosition) $extra, composer, $changed);
                return Unit.INSTANCE;
            case 20:
                composer = (Composer) p1;
                UnsellableBannerItem unsellableBannerItem = UnsellableBannerItem.INSTANCE;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ((UnsellableBannerItem) $subject)
                        .Content((Modifier) $modifier, (FlexibleCallback) $callback, (FlexibleItemPosition) $extra, composer, $changed);
                return Unit.INSTANCE;
            case 21:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ((AllGameItem) $subject)
                        .Content((Modifier) $modifier, (FlexibleCallback) $callback, (FlexibleItemPosition) $extra, composer, $changed);
                return Unit.INSTANCE;
            case 22:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ((UIMenuBalanceHeaderItem) $subject)
                        .Content((Modifier) $modifier, (FlexibleCallback) $callback, (FlexibleItemPosition) $extra, composer, $changed);
                return Unit.INSTANCE;
            case 23:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ((UIMenuItem) $subject)
                        .Content((Modifier) $modifier, (FlexibleCallback) $callback, (FlexibleItemPosition) $extra, composer, $changed);
                return Unit.INSTANCE;
            case 24:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ((UIMenuVersionItem) $subject)
                        .Content((Modifier) $modifier, (FlexibleCallback) $callback, (FlexibleItemPosition) $extra, composer, $changed);
                return Unit.INSTANCE;
            case 25:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                modifier = (Modifier) $modifier;
                List list = (List) $callback;
                FavouritesContract favouritesContract = (FavouritesContract) $extra;
                // The Modifier comes first, then the MainMatchesContract subject, the List from
                // callback and the FavouritesContract from extra.
                MainMatchesContentKt.SuccessContent(modifier, (MainMatchesContract) $subject, list, favouritesContract, composer, $changed);
                return Unit.INSTANCE;
            case 26:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                modifier = (Modifier) $modifier;
                $callback = ((SplashDelegateContract) $callback);
                AppsFlyerRepository appsFlyerRepos = (AppsFlyerRepository) $extra;
                // The subject must be a SplashViewModel and callback the SplashDelegateContract.
                // extra carries the repository passed as the fourth argument.
                SplashContentKt.SplashContent(modifier, (SplashViewModel) $subject, (SplashDelegateContract) $callback, appsFlyerRepos, composer, $changed);
                return Unit.INSTANCE;
            case 27:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                ((HintBottomCDR) $subject).DialogContent((NavCmdEvents) $modifier, (CustomLinkify) $callback, (DeepLinkAnalyzer) $extra, composer, $changed);
                return Unit.INSTANCE;
            case 28:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                modifier = (Modifier) $modifier;
                com.work.adminapi.model.Informer informer = (Informer) $subject;
                $callback = ((Function0) $callback);
                Function2 function21 = (Function2) $extra;
                // The Informer subject is passed second, after the Modifier. A Function0 from
                // callback and a Function2 from extra follow, in that order.
                InformerDetailsDialogContentKt.InformerDetailsDialogContent(modifier, informer, (Function0) $callback, function21, composer, $changed);
                return Unit.INSTANCE;
            // Reached for every kind outside 0 to 28. subject and extra must both be
            // ComposableLambdaImpl and callback a Function2, and the Modifier is the second
            // argument of the call.
            default:
                composer = (Composer) p1;
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                modifier = (Modifier) $modifier;
                androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) $subject;
                Function2 function22 = (Function2) $callback;
                ComposableLambdaImpl composableLambdaImpl1 = (ComposableLambdaImpl) $extra;
                MonoColoredScaffoldKt.MonoColoredScaffold(composableLambdaImpl, modifier, function22, composableLambdaImpl1, composer, $changed);
                return Unit.INSTANCE;
        }
    }

    /**
     * Always fixes kind to 1. It stores user in subject, currentScreen in callback and
     * onItemClicked in extra, which is the order the kind-1 branch reads back.
     */
    public ComposeContentInvoker(User $user, Screen $currentScreen, Function1 $onItemClicked, Modifier $modifier, int $changed) {
        this.kind = 1;
        this.subject = $user;
        this.callback = $currentScreen;
        this.extra = $onItemClicked;
        this.modifier = $modifier;
        this.changed = $changed;
    }

    /**
     * All-Object overload that takes subject first. It is needed whenever the value for the
     * modifier slot is not statically a Modifier, as for kinds 8, 16, 17, 18 and 27.
     */
    public ComposeContentInvoker(Object $subject, Object $modifier, Object $callback, Object $extra, int $changed, int kind) {
        this.kind = kind;
        this.subject = $subject;
        this.modifier = $modifier;
        this.callback = $callback;
        this.extra = $extra;
        this.changed = $changed;
    }
}
