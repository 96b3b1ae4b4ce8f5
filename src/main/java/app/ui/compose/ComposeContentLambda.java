/*
 * Re-runs one composable function with arguments captured earlier, and the integer variant picks
 * which one. Each instance holds a variant, a primary subject, a second argument named extra and a
 * changed bitmask recorded at construction. invoke receives a Composer and a boxed Integer. It
 * casts subject and extra to the types the chosen function takes, then calls it with the stored
 * bitmask after bit 0 is set and the result is passed through the Compose runtime's
 * updateChangedFlags. Variants 0 to 28 each map to one function, and every other value falls to
 * the text field branch in default.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.api.model.PlacedBet;
import com.work.app.deepLink.DeepLinkExample;
import com.work.app.model.PlacedBetUIBundle;
import com.work.app.model.PromoMedia;
import com.work.app.model.textWrapper.TextWrapper;
import com.work.app.ui.authorization.flows.sign_in.verification.VerificationMessageSignInComponent;
import com.work.app.ui.authorization.flows.sign_in.verification.VerificationMessageSignInUiKt;
import com.work.app.ui.authorization.flows.sign_up.RealSignUpFlowComponent;
import com.work.app.ui.authorization.flows.sign_up.SignUpFlowUIKt;
import com.work.app.ui.authorization.flows.sign_up.form.FormSignUpComponent;
import com.work.app.ui.authorization.flows.sign_up.form.FormSignUpUiKt;
import com.work.app.ui.authorization.flows.sign_up.password.PasswordSignUpComponent;
import com.work.app.ui.authorization.flows.sign_up.password.PasswordSignUpUiKt;
import com.work.app.ui.authorization.flows.sign_up.phone.PhoneSignUpUiKt;
import com.work.app.ui.authorization.flows.sign_up.phone.RealPhoneSignUpComponent;
import com.work.app.ui.authorization.flows.sign_up.verification.VerificationSignUpComponent;
import com.work.app.ui.authorization.flows.sign_up.verification.VerificationSignUpUiKt;
import com.work.app.ui.bonusInfoDialogFlow.BonusInfoDialogContract;
import com.work.app.ui.bonusInfoDialogFlow.BonusInfoDialogKt;
import com.work.app.ui.bonusInfoDialogFlow.component.BonusInfoDialogContentKt;
import com.work.app.ui.common.bottomContent.unauthorizedButtons.UnauthorizedButtonsKt;
import com.work.app.ui.common.bottomContent.unauthorizedButtons.impl.UnauthorizedButtonsViewModel;
import com.work.app.ui.common.promoMedia.item.PMBannerItemKt;
import com.work.app.ui.common.promoMedia.item.PMStoriesItemKt;
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.InfoDialogContract;
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.component.InfoDialogContentKt;
import com.work.app.ui.editChannelFlow.EditChannelDialogContract;
import com.work.app.ui.editChannelFlow.EditChannelDialogKt;
import com.work.app.ui.favouritesFlow.impl.FavouritesContentKt;
import com.work.app.ui.favouritesFlow.model.ContentUiState;
import com.work.app.ui.historyDetailsFlow.HistoryDetailsContentKt;
import com.work.app.ui.historyDetailsFlow.HistoryDetailsState;
import com.work.app.ui.historyDetailsFlow.item.HistoryEventHeaderItemKt;
import com.work.app.ui.historyDetailsFlow.item.HistoryEventItemKt;
import com.work.app.ui.historyFlow.HistoryDestination;
import com.work.app.ui.historyFlow.impl.HistoryViewModel;
import com.work.app.ui.matchFlow.ui.timeline_top_bar.TimelineTopBarViewModel;
import com.work.app.ui.matchFlow.ui.timeline_top_bar.TimlineContentKt;
import com.work.app.ui.notificationsFlow.impl.NotificationsContentKt;
import com.work.app.ui.notificationsFlow.impl.NotificationsViewModel;
import com.work.app.ui.passAgainFlow.PassAgainDialogContract;
import com.work.app.ui.passAgainFlow.PassAgainDialogKt;
import com.work.app.ui.passAgainFlow.component.PassAgainDialogContentKt;
import com.work.app.ui.qlFlow.enableBiometrics.EnableBiometricsDialogContract;
import com.work.app.ui.qlFlow.enableBiometrics.EnableBiometricsDialogKt;
import com.work.app.ui.qlFlow.enableBiometrics.component.EnableBiometricsDialogComponentKt;
import com.work.app.ui.secret.nested.accessDialog.AccessDialogContract;
import com.work.app.ui.secret.nested.accessDialog.AccessDialogKt;
import com.work.app.ui.updateFlow.forceScreen.component.ForceUpdateContentKt;
import com.work.app.ui.updateFlow.forceScreen.impl.ForceUpdateViewModel;
import com.work.app.uiCoreCompose.components.text_field.TextFieldsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Implements the raw Function2, so it can be handed where a (Composer, Integer) block is expected.
 * The generic types are unchecked, so a wrong argument type shows up as a ClassCastException
 * inside invoke and not at compile time.
 */
public final class ComposeContentLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 28 each pick a specific composable, and any other
     * value, including negatives, runs the default text field branch. Changing a caller's variant
     * number changes both the function that runs and the casts applied to subject and extra.
     */
    public final int variant;
    /**
     * The required runtime type depends on variant. For example, it is a
     * VerificationMessageSignInComponent for 0, a PlacedBet.System for 8, a HistoryDestination for
     * 14 and a TextWrapper for the default.
     */
    public final Object subject;
    /**
     * A Modifier for most branches, but it can also be an InfoDialogContract (1), a Function0 (3),
     * a PlacedBetUIBundle (8, 9), a Pair (10), a Function1 (12, 15, 21, 26, 27) or a
     * HistoryViewModel (14). Depending on the callee's parameter order, it is passed before or
     * after subject.
     */
    public final Object extra;
    /**
     * Changed bitmask captured at construction. invoke derives every call's flags from this field,
     * never from the Integer it receives.
     */
    public final int changedFlags;

    /**
     * Takes subject first and leaves extra untyped. Callers whose second argument is not a
     * Modifier, such as contracts, lambdas, bundles, a Pair or a view model, use this form.
     */
    public ComposeContentLambda(Object subject, int changedFlags, int variant, Object extra) {
        this.variant = variant;
        this.subject = subject;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    /**
     * Fills the same four fields as the other constructor, but changedFlags and variant come
     * first, extra is typed as Modifier and subject comes last.
     */
    public ComposeContentLambda(int changedFlags, int variant, Modifier modifier, Object subject) {
        this.variant = variant;
        this.extra = modifier;
        this.subject = subject;
        this.changedFlags = changedFlags;
    }

    /**
     * Copies the three fields into locals, casts both arguments, then switches on variant. Each
     * branch takes the same steps in order: unbox the incoming Integer, compute flags from the
     * stored mask, call the target composable with the Composer, and return Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Object extra = this.extra;
        Object subject = this.subject;
        Composer composer = (Composer) composerArg;
        // Must be non-null, because each branch unboxes it and unboxing null throws a
        // NullPointerException.
        Integer changed = (Integer) changedArg;
        switch (variant) {
            case 0: {
                // The unboxed value is discarded, so only the stored changedFlags shape the flags
                // passed on.
                changed.intValue();
                // Example: with changedFlags 6, the expression 6 | 1 gives 7, and
                // updateChangedFlags(7) is the value VerificationMessageSignInUi receives. ORing
                // with 1 sets bit 0 whatever mask was captured.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Branch 0 requires subject to be a VerificationMessageSignInComponent and extra a
                // Modifier. Any other types throw a ClassCastException here.
                VerificationMessageSignInUiKt.VerificationMessageSignInUi((VerificationMessageSignInComponent) subject, (Modifier) extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Here extra is not a Modifier but the InfoDialogContract that ContentItem takes
                // alongside the DeepLinkExample.Item.
                InfoDialogContentKt.ContentItem((DeepLinkExample.Item) subject, (InfoDialogContract) extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // LoadingContent takes the Modifier first, so extra is passed before subject here.
                FavouritesContentKt.LoadingContent((Modifier) extra, (ContentUiState.Loading) subject, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Here extra is a Function0, handed to HistoryDetailsHeader together with the
                // HistoryDetailsState.
                HistoryDetailsContentKt.HistoryDetailsHeader((HistoryDetailsState) subject, (Function0) extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TimlineContentKt.TimelineContent((TimelineTopBarViewModel) subject, (Modifier) extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Content takes its arguments in reverse order: flags, Composer, Modifier, then
                // view model. The flags value still comes from the same computation as in the
                // other branches.
                NotificationsContentKt.Content(updateChangedFlags, composer, (Modifier) extra, (NotificationsViewModel) subject);
                return Unit.INSTANCE;
            }
            case 6: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SignUpFlowUIKt.SignUpFlowUi((RealSignUpFlowComponent) subject, (Modifier) extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UnauthorizedButtonsKt.UnauthorizedButtons((UnauthorizedButtonsViewModel) subject, (Modifier) extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Branches 8 and 9 both use a PlacedBetUIBundle as extra and differ only in the
                // PlacedBet subtype of subject: System here, Express in the next branch.
                HistoryEventHeaderItemKt.SystemBetSummary((PlacedBet.System) subject, (PlacedBetUIBundle) extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HistoryEventHeaderItemKt.ExpressBetSummary((PlacedBet.Express) subject, (PlacedBetUIBundle) extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Here the bundle is the subject and extra is a kotlin Pair, the reverse of the
                // roles the bundle plays in branches 8 and 9.
                HistoryEventHeaderItemKt.ToPayRow((PlacedBetUIBundle) subject, (Pair) extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HistoryEventItemKt.HistoryEventItem((PlacedBet.Event) subject, (Modifier) extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The dialog branches 12, 15, 21, 26 and 27 all take a contract as subject and a
                // Function1 as extra.
                EnableBiometricsDialogKt.EnableBiometricsDialog((EnableBiometricsDialogContract) subject, (Function1) extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FormSignUpUiKt.FormSignUpUi((FormSignUpComponent) subject, (Modifier) extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((HistoryDestination) subject).Content((HistoryViewModel) extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 15: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PassAgainDialogKt.PassAgainDialog((PassAgainDialogContract) subject, (Function1) extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 16: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Branches 16, 19, 23 and 28 pass the Modifier first and the contract second.
                // Their dialog counterparts use the opposite order.
                EnableBiometricsDialogComponentKt.EnableBiometricsDialogComponent((Modifier) extra, (EnableBiometricsDialogContract) subject, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 17: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ForceUpdateContentKt.ForceUpdateContent((Modifier) extra, (ForceUpdateViewModel) subject, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 18: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PasswordSignUpUiKt.PasswordSignUpUi((PasswordSignUpComponent) subject, (Modifier) extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 19: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PassAgainDialogContentKt.PassAgainDialogContent((Modifier) extra, (PassAgainDialogContract) subject, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 20: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PhoneSignUpUiKt.PhoneSignUpUi((RealPhoneSignUpComponent) subject, (Modifier) extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 21: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BonusInfoDialogKt.BonusInfoDialog((BonusInfoDialogContract) subject, (Function1) extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 22: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VerificationSignUpUiKt.VerificationSignUpUi((VerificationSignUpComponent) subject, (Modifier) extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 23: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BonusInfoDialogContentKt.BonusInfoDialogContent((Modifier) extra, (BonusInfoDialogContract) subject, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 24: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Branches 24 and 25 take a PromoMedia subtype as subject and a Modifier as extra:
                // Banner here, Stories in the next branch.
                PMBannerItemKt.PMAsyncImage((PromoMedia.Banner) subject, (Modifier) extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 25: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PMStoriesItemKt.StoriesItem((PromoMedia.Stories) subject, (Modifier) extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 26: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                EditChannelDialogKt.EditChannelDialog((EditChannelDialogContract) subject, (Function1) extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 27: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AccessDialogKt.AccessDialog((AccessDialogContract) subject, (Function1) extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 28: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // AccessDialogContent is in the same class as AccessDialog (branch 27) but takes
                // the Modifier first and the contract second.
                AccessDialogKt.AccessDialogContent((Modifier) extra, (AccessDialogContract) subject, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Reached for every variant outside 0 to 28, not only for 29. textWrapperField takes
            // the Modifier first and the TextWrapper subject second.
            default: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TextFieldsKt.textWrapperField((Modifier) extra, (TextWrapper) subject, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
