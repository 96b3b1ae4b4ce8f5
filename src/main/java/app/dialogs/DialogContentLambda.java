/*
 * Bundles a deferred call to one of sixteen composables behind a single Function2, so Compose can
 * rerun it with a Composer and an Integer. The constructor captures two untyped objects plus a
 * flags value and a kind. invoke uses kind to pick the target and casts the two stored objects to
 * that target's parameter types. It then passes the Composer with recomputed flags, and each
 * branch returns Unit.
 */
package app.dialogs;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.work.app.model.ErrorMessage;
import com.work.app.ui.authorization.flows.sign_in.RealSignInFlowComponent;
import com.work.app.ui.authorization.flows.sign_in.SignInFlowUiKt;
import com.work.app.ui.authorization.flows.sign_in.credentials.CredentialsSignInComponent;
import com.work.app.ui.authorization.flows.sign_in.credentials.CredentialsSignInUiKt;
import com.work.app.ui.authorization.flows.sign_in.credentials.SignInType;
import com.work.app.ui.authorization.flows.sign_in.phone.PhoneMessageSignInComponent;
import com.work.app.ui.authorization.flows.sign_in.phone.PhoneMessageSignInUiKt;
import com.work.app.ui.betFlow.error.BetErrorDialogKt;
import com.work.app.ui.betFlow.success.BetSuccessDialogContract;
import com.work.app.ui.betFlow.success.BetSuccessDialogKt;
import com.work.app.ui.helpOfUserFlow.HelpOfUserDialogContract;
import com.work.app.ui.helpOfUserFlow.component.HelpOfUserDialogContentKt;
import com.work.app.ui.matchFlow.headerTabFragment.HeaderTabInfoViewState;
import com.work.app.ui.matchFlow.ui.dialog_category_info.CategoryInfoDialogBundle;
import com.work.app.ui.matchFlow.ui.info_top_bar.InfoTopBarContentKt;
import com.work.app.ui.matchFlow.ui.stakes_page.StakesPageContentKt;
import com.work.app.ui.qlFlow.PinCodeContract;
import com.work.app.ui.qlFlow.component.PinCodeComponentKt;
import com.work.app.ui.updateFlow.descriptionDialog.UpdateDescriptionDialogContract;
import com.work.app.ui.updateFlow.descriptionDialog.UpdateDescriptionDialogKt;
import com.work.app.ui.updateFlow.descriptionDialog.component.UpdateDescriptionDialogContentKt;
import com.work.app.uiCoreCompose.theme.theme.MonoColoredThemeComposeKt;
import com.work.app.uiCoreCompose.utils.ExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlow;

public final class DialogContentLambda implements Function2 {
    /**
     * Stores primary and secondary in the order given, and the version argument becomes the flags
     * that invoke ORs with 1.
     */
    public DialogContentLambda(int version, int kind, Object primary, Object secondary, boolean isCompositionLaunch) {
        this.kind = kind;

        this.primary = primary;
        this.secondary = secondary;

        this.version = version;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // In each branch the Integer is unboxed or null-checked, but its value is discarded. A
        // null second argument therefore throws NullPointerException before any composable runs,
        // and a non-Integer fails this cast.
        Integer integer = (Integer) obj2;

        switch (kind) {
            case 0: {
                integer.intValue();
                // Setting bit 0 turns, for example, a stored version of 4 into 5 before
                // updateChangedFlags, and every branch does the same.
                int changed = RecomposeScopeImplKt.updateChangedFlags(version | 1);

                // The caller must have put the contract in secondary and the Function1 in primary;
                // swapped values throw ClassCastException here.
                UpdateDescriptionDialogKt.UpdateDescriptionDialog((UpdateDescriptionDialogContract) secondary, (Function1) primary, composer, changed);

                return Unit.INSTANCE;
            }
            case 1: {
                integer.getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(version | 1);
                SignInFlowUiKt.SignInFlowUi((Modifier) secondary, (RealSignInFlowComponent) primary, composer, changed);

                return Unit.INSTANCE;
            }
            case 2: {
                integer.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(version | 1);

                BetErrorDialogKt.BetErrorBottomSheet((Function1) primary, (ErrorMessage) secondary, composer, changed);

                return Unit.INSTANCE;
            }
            case 3: {
                integer.getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(version | 1);

                HelpOfUserDialogContentKt.HelpOfUserDialogContent((Modifier) secondary, (HelpOfUserDialogContract) primary, composer, changed);

                return Unit.INSTANCE;
            }
            case 4: {
                integer.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(version | 1);

                // Primary carries the ColumnScope receiver for the content function, and secondary
                // carries the contract.
                UpdateDescriptionDialogContentKt.UpdateDescriptionDialogContent((ColumnScope) primary, (UpdateDescriptionDialogContract) secondary, composer, changed);

                return Unit.INSTANCE;
            }
            case 5: {
                integer.getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(version | 1);

                ComposableLambdaImpl content = (ComposableLambdaImpl) primary;
                // Secondary is the Boolean flag, and primary is the composable lambda passed into
                // the theme.
                MonoColoredThemeComposeKt.MonoColoredThemeCompose((Boolean) secondary, content, composer, changed);

                return Unit.INSTANCE;
            }
            case 6: {
                integer.getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(version | 1);

                // Unlike cases 1 and 3, the component sits in secondary and the Modifier in
                // primary; cases 8 and 10 use this same order.
                CredentialsSignInUiKt.CredentialsSignInFlowUi((CredentialsSignInComponent) secondary, (Modifier) primary, composer, changed);

                return Unit.INSTANCE;
            }
            case 7: {
                integer.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(version | 1);

                // Secondary is the SignInType and primary is a no-argument callback; only this
                // case and case 13 cast to Function0.
                CredentialsSignInUiKt.CredentialsSignInHeader((SignInType) secondary, (Function0) primary, composer, changed);

                return Unit.INSTANCE;
            }
            case 8: {
                integer.getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(version | 1);
                InfoTopBarContentKt.OutrightContent((HeaderTabInfoViewState.OutrightState) secondary, (Modifier) primary, composer, changed);

                return Unit.INSTANCE;
            }
            case 9: {
                integer.getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(version | 1);
                PinCodeComponentKt.PinCodeComponent((Modifier) secondary, (PinCodeContract) primary, composer, changed);

                return Unit.INSTANCE;
            }
            case 10: {
                integer.getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(version | 1);
                PhoneMessageSignInUiKt.PhoneMessageSignInUi((PhoneMessageSignInComponent) secondary, (Modifier) primary, composer, changed);

                return Unit.INSTANCE;
            }
            case 11: {
                integer.getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(version | 1);
                BetSuccessDialogKt.BetSuccessDialogContent((Modifier) secondary, (BetSuccessDialogContract) primary, composer, changed);

                return Unit.INSTANCE;
            }
            case 12: {
                integer.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(version | 1);
                BetSuccessDialogKt.BetSuccessDialog((BetSuccessDialogContract) secondary, (Function1) primary, composer, changed);

                return Unit.INSTANCE;
            }
            case 13: {
                integer.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(version | 1);
                StakesPageContentKt.CategoryInfoDialog((CategoryInfoDialogBundle) secondary, (Function0) primary, composer, changed);

                return Unit.INSTANCE;
            }
            case 14: {
                integer.getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(version | 1);

                // Secondary is the Flow to collect, and primary is the two-argument collector
                // passed with it.
                ExtensionsKt.collectFlowInLaunchedEffect((Flow) secondary, (Function2) primary, composer, changed);

                return Unit.INSTANCE;
            }
            // Reached for kind 15 and for any other value outside 0 to 14. It expects a SharedFlow
            // in secondary, so a plain Flow stored with such a kind fails the cast.
            default: {
                integer.getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(version | 1);

                ExtensionsKt.collectSharedFlowInLaunchedEffect((SharedFlow) secondary, (Function2) primary, composer, changed);

                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Takes its two objects in the opposite role order: first becomes secondary and second becomes
     * primary. For example, (modifier, 0, 1, component) yields case 1 with the component as
     * primary and the modifier as secondary.
     */
    public DialogContentLambda(Object first, int version, int kind, Object second) {
        this.kind = kind;

        this.primary = second;
        this.secondary = first;

        this.version = version;
    }

    /**
     * Untyped slot whose real type is fixed by kind, for example a Function1 callback for kinds 0,
     * 2 and 12.
     */
    public final Object primary;
    /**
     * The caller's flags value, kept unchanged; invoke derives the changed argument from it on
     * every call.
     */
    public final int version;
    /**
     * Untyped slot read together with primary; for kinds 1, 3, 9 and 11 it must hold a Modifier.
     */
    public final Object secondary;
    public final int kind;
}
