/*
 * Wraps one stored call to a composable function as a (Composer, changed) callback, with an
 * integer variant choosing which of many composables runs. A constructor stores the variant, a
 * first argument in target, a second in viewModel, and a changed mask. invoke later receives a
 * Composer, ignores the incoming changed value, and passes both stored arguments, the Composer and
 * an adjusted mask to the selected composable. All fields are final, so an instance repeats the
 * same call with the same inputs each time it is invoked.
 */
package app.testscreen.actions;

import androidx.compose.material3.BasicAlertDialogOverrideScope;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DefaultBasicAlertDialogOverride;
import androidx.compose.material3.DefaultNavigationBarOverride;
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.NavigationBarOverrideScope;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.SingleRowTopAppBarOverrideScope;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.work.app.navigation.ComposeNavigationKt;
import com.work.app.other.BannerSizes;
import com.work.app.ui.authorization.flows.recovery.RecoveryFlowComponent;
import com.work.app.ui.authorization.flows.recovery.RecoveryFlowUiKt;
import com.work.app.ui.authorization.flows.recovery.password.NewPasswordComponent;
import com.work.app.ui.authorization.flows.recovery.password.NewPasswordUiKt;
import com.work.app.ui.authorization.flows.recovery.phone.PhoneRecoveryComponent;
import com.work.app.ui.authorization.flows.recovery.phone.PhoneRecoveryUiKt;
import com.work.app.ui.authorization.flows.recovery.verification.VerificationRecoveryComponent;
import com.work.app.ui.authorization.flows.recovery.verification.VerificationRecoveryUiKt;
import com.work.app.ui.authorization.flows.session_sign_in.SessionSignInComponent;
import com.work.app.ui.authorization.flows.session_sign_in.SessionSignInUiKt;
import com.work.app.ui.enableNotificationsFlow.component.EnableNotificationsContentKt;
import com.work.app.ui.enableNotificationsFlow.impl.EnableNotificationsViewModel;
import com.work.app.ui.enterPromoCodeFlow.EnterPromoCodeContract;
import com.work.app.ui.enterPromoCodeFlow.EnterPromoCodeDialogKt;
import com.work.app.ui.fastBetConfigureFlow.FastBetConfigureDialogContract;
import com.work.app.ui.fastBetConfigureFlow.FastBetConfigureDialogKt;
import com.work.app.ui.guideThemeAndNavStyleFlow.GuideThemeAndNavStyleDialogContract;
import com.work.app.ui.guideThemeAndNavStyleFlow.GuideThemeAndNavStyleDialogKt;
import com.work.app.ui.guideThemeAndNavStyleFlow.component.GuideThemeAndNavStyleDialogContentKt;
import com.work.app.ui.helpOfUserFlow.HelpOfUserDialogContract;
import com.work.app.ui.helpOfUserFlow.HelpOfUserDialogKt;
import com.work.app.ui.mainFlow.DrawerMenuViewModel;
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.BroadcastTopBarContentKt;
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.BroadcastTopBarViewModel;
import com.work.app.ui.promotionsFlow.impl.PromotionsContentKt;
import com.work.app.ui.proxySettingsFlow.urlDialog.UrlDialogContract;
import com.work.app.ui.proxySettingsFlow.urlDialog.UrlDialogKt;
import com.work.app.ui.selectorFlow.SelectorComposeDialogKt;
import com.work.app.ui.selectorFlow.SelectorDialogContract;
import com.work.app.ui.setPasswordDialogFlow.SetPasswordDialogContract;
import com.work.app.ui.setPasswordDialogFlow.SetPasswordDialogKt;
import com.work.app.ui.testComponentsScreen.component.TestComponentsContentKt;
import com.work.app.ui.testComponentsScreen.impl.TestComponentsViewModel;
import com.work.app.ui.timeFilterDialogFlow.TimeFilterDialogContract;
import com.work.app.ui.timeFilterDialogFlow.TimeFilterDialogKt;
import com.work.app.uiCoreCompose.components.alertDialog.AlertDialogKt;
import com.work.app.uiCoreCompose.components.alertDialog.model.AlertDialogModel;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenContentLambda implements Function2 {
   // Selects which composable this instance recomposes.
   public final int variant;
   /**
    * Second stored argument. Despite its name it holds whatever the selected variant needs: a view
    * model, a component, a Function0 or Function1 callback, a contract, BannerSizes, a
    * CalendarModel, an override scope, a content lambda or a Collection. Its runtime type must
    * match the cast in the chosen case, or invoke throws ClassCastException.
    */
   public final Object viewModel;
   /**
    * First stored argument, cast per variant to a Modifier, a dialog contract, a
    * NavHostController, a Function0, DatePickerColors, a Material override instance, a
    * DrawerState, a TextStyle, a SnapshotStateList or a SaveableStateHolder.
    */
   public final Object target;
   /**
    * Changed mask captured when the instance was built. Every invoke derives the mask it passes on
    * from this value, not from the argument it receives.
    */
   public final int changedFlags;

   /**
    * General constructor for variants whose first argument need not be a Modifier. Its parameter
    * order is target, changedFlags, variant, viewModel.
    */
   public ComposeScreenContentLambda(Object target, int changedFlags, int variant, Object viewModel) {
      this.variant = variant;
      this.target = target;
      this.viewModel = viewModel;
      this.changedFlags = changedFlags;
   }

   /**
    * Convenience constructor taking the Modifier directly. It fills the same fields as the other
    * constructor, so for a given variant the result behaves the same; only the parameter order
    * differs (changedFlags, variant, modifier, viewModel).
    */
   public ComposeScreenContentLambda(int changedFlags, int variant, Modifier modifier, Object viewModel) {
      this.variant = variant;
      this.viewModel = viewModel;
      this.target = modifier;
      this.changedFlags = changedFlags;
   }

   /**
    * rawChanged is only cast to Number and unboxed, and its value is then discarded; a non-Number
    * argument throws ClassCastException. Every branch returns Unit.INSTANCE.
    */
   @Override
   public final Object invoke(Object rawComposer, Object rawChanged) {
      // Anything other than a Composer fails here with ClassCastException, before any branch runs.
      Composer composer = (Composer)rawComposer;
      Object viewModel = this.viewModel;
      int changedFlags = this.changedFlags;
      Object target = this.target;
      // Variants 0 through 28 each map to one composable. Any other int, whether negative or above
      // 28, falls to default and renders UrlDialogSheet.
      switch(this.variant) {
      case 0: {
         ((Number)rawChanged).intValue();
         // ORing in 1 sets bit 0 of the captured mask, the bit Compose's changed mask uses to
         // force recomposition, before updateChangedFlags normalizes it. For example, a captured
         // mask of 6 becomes 7 first. Every branch below repeats this same step.
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // The Modifier comes from target and the TestComponentsViewModel from viewModel, in that
         // order.
         TestComponentsContentKt.TestComponentsContent((Modifier)target, (TestComponentsViewModel)viewModel, composer, flags);
         return Unit.INSTANCE;
      }
      case 1: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // The argument order flips here: the RecoveryFlowComponent from viewModel goes first and
         // the Modifier from target second.
         RecoveryFlowUiKt.RecoveryFlowUi((RecoveryFlowComponent)viewModel, (Modifier)target, composer, flags);
         return Unit.INSTANCE;
      }
      case 2: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // Same flipped order as variant 1, here with an EnableNotificationsViewModel first.
         EnableNotificationsContentKt.EnableNotificationsContent((EnableNotificationsViewModel)viewModel, (Modifier)target, composer, flags);
         return Unit.INSTANCE;
      }
      case 3: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // Dialog variants keep the contract in target and a callback in viewModel. This one
         // expects a Function1.
         GuideThemeAndNavStyleDialogKt.ShowDialog((GuideThemeAndNavStyleDialogContract)target, (Function1)viewModel, composer, flags);
         return Unit.INSTANCE;
      }
      case 4: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // Selector dialog, again taking its contract from target and a Function1 callback from
         // viewModel.
         SelectorComposeDialogKt.selectorComposeDialog((SelectorDialogContract)target, (Function1)viewModel, composer, flags);
         return Unit.INSTANCE;
      }
      case 5: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // Component-first order, like variant 1, with a NewPasswordComponent.
         NewPasswordUiKt.NewPasswordUi((NewPasswordComponent)viewModel, (Modifier)target, composer, flags);
         return Unit.INSTANCE;
      }
      case 6: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // Sheet variant whose callback in viewModel is a Function0 rather than a Function1.
         EnterPromoCodeDialogKt.EnterPromoCodeSheet((EnterPromoCodeContract)target, (Function0)viewModel, composer, flags);
         return Unit.INSTANCE;
      }
      case 7: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // Uses the same contract type as variant 6, but here the contract sits in viewModel and
         // the Modifier in target. The two variants therefore cannot share one pair of stored
         // objects.
         EnterPromoCodeDialogKt.EnterPromoCodeContent((Modifier)target, (EnterPromoCodeContract)viewModel, composer, flags);
         return Unit.INSTANCE;
      }
      case 8: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // Dialog content rather than the dialog of variant 3: the contract moves to viewModel and
         // target holds a Modifier.
         GuideThemeAndNavStyleDialogContentKt.GuideThemeAndNavStyleDialogContent((Modifier)target, (GuideThemeAndNavStyleDialogContract)viewModel, composer, flags);
         return Unit.INSTANCE;
      }
      case 9: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // Here viewModel carries a BannerSizes value, not a view model, and target holds the
         // Modifier.
         PromotionsContentKt.loadingShimmer((Modifier)target, (BannerSizes)viewModel, composer, flags);
         return Unit.INSTANCE;
      }
      case 10: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // Contract from target plus a Function0 callback from viewModel.
         TimeFilterDialogKt.timeFilterBottomSheet((TimeFilterDialogContract)target, (Function0)viewModel, composer, flags);
         return Unit.INSTANCE;
      }
      case 11: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // Component-first order with a PhoneRecoveryComponent.
         PhoneRecoveryUiKt.PhoneRecoveryUi((PhoneRecoveryComponent)viewModel, (Modifier)target, composer, flags);
         return Unit.INSTANCE;
      }
      case 12: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // View-model-first order with a BroadcastTopBarViewModel.
         BroadcastTopBarContentKt.BroadcastTopBarContent((BroadcastTopBarViewModel)viewModel, (Modifier)target, composer, flags);
         return Unit.INSTANCE;
      }
      case 13: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // target is a NavHostController and viewModel a DrawerMenuViewModel; no Modifier is
         // involved in this variant.
         ComposeNavigationKt.performNavigation((NavHostController)target, (DrawerMenuViewModel)viewModel, composer, flags);
         return Unit.INSTANCE;
      }
      case 14: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // Component-first order with a VerificationRecoveryComponent.
         VerificationRecoveryUiKt.VerificationRecoveryUi((VerificationRecoveryComponent)viewModel, (Modifier)target, composer, flags);
         return Unit.INSTANCE;
      }
      case 15: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // Contract from target plus a Function0 callback from viewModel.
         FastBetConfigureDialogKt.FastBetConfigureDialog((FastBetConfigureDialogContract)target, (Function0)viewModel, composer, flags);
         return Unit.INSTANCE;
      }
      case 16: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // Contract from target plus a Function1 callback from viewModel.
         SetPasswordDialogKt.SetPasswordDialog((SetPasswordDialogContract)target, (Function1)viewModel, composer, flags);
         return Unit.INSTANCE;
      }
      case 17: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // Content counterpart of variant 16: the contract is in viewModel and the Modifier in
         // target.
         SetPasswordDialogKt.SetPasswordDialogContent((Modifier)target, (SetPasswordDialogContract)viewModel, composer, flags);
         return Unit.INSTANCE;
      }
      case 18: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // The Function0 callback is in target and the AlertDialogModel in viewModel, the reverse
         // of the dialog variants above.
         AlertDialogKt.showAlertDialog((Function0)target, (AlertDialogModel)viewModel, composer, flags);
         return Unit.INSTANCE;
      }
      case 19: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // The Material date picker helper gets DatePickerColors from target and a CalendarModel
         // from viewModel.
         DatePickerKt.WeekDays((DatePickerColors)target, (CalendarModel)viewModel, composer, flags);
         return Unit.INSTANCE;
      }
      case 20: {
         ((Number)rawChanged).intValue();
         DefaultBasicAlertDialogOverride override = DefaultBasicAlertDialogOverride.INSTANCE;
         // The composable is called as a method on target, which must be a
         // DefaultBasicAlertDialogOverride, with the scope taken from viewModel.
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         ((DefaultBasicAlertDialogOverride)target).BasicAlertDialog((BasicAlertDialogOverrideScope)viewModel, (Composer)composer, flags);
         return Unit.INSTANCE;
      }
      case 21: {
         ((Number)rawChanged).intValue();
         DefaultNavigationBarOverride override = DefaultNavigationBarOverride.INSTANCE;
         // As in variant 20: target must be a DefaultNavigationBarOverride and viewModel a
         // NavigationBarOverrideScope.
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         ((DefaultNavigationBarOverride)target).NavigationBar((NavigationBarOverrideScope)viewModel, (Composer)composer, flags);
         return Unit.INSTANCE;
      }
      case 22: {
         ((Number)rawChanged).intValue();
         DefaultSingleRowTopAppBarOverride override = DefaultSingleRowTopAppBarOverride.INSTANCE;
         // As in variant 20: target must be a DefaultSingleRowTopAppBarOverride and viewModel a
         // SingleRowTopAppBarOverrideScope.
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         ((DefaultSingleRowTopAppBarOverride)target).SingleRowTopAppBar((SingleRowTopAppBarOverrideScope)viewModel, (Composer)composer, flags);
         return Unit.INSTANCE;
      }
      case 23: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         ComposableLambdaImpl content = (ComposableLambdaImpl)viewModel;
         // NavigationDrawerKt.a receives the DrawerState from target and the content lambda from
         // viewModel, which must be a ComposableLambdaImpl.
         NavigationDrawerKt.a((DrawerState)target, content, (Composer)composer, flags);
         return Unit.INSTANCE;
      }
      case 24: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         ComposableLambdaImpl content = (ComposableLambdaImpl)viewModel;
         // The TextStyle from target is provided to the ComposableLambdaImpl content from
         // viewModel, which ProvideTextStyle runs with that style merged into the current one.
         TextKt.ProvideTextStyle((TextStyle)target, content, composer, flags);
         return Unit.INSTANCE;
      }
      case 25: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // The navigation dialog host helper gets a SnapshotStateList from target and a Collection
         // from viewModel.
         DialogHostKt.PopulateVisibleList((SnapshotStateList)target, (Collection)viewModel, composer, flags);
         return Unit.INSTANCE;
      }
      case 26: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // The SaveableStateHolder from target wraps the ComposableLambdaImpl content stored in
         // viewModel.
         NavBackStackEntryProviderKt.SaveableStateProvider((SaveableStateHolder)target, (ComposableLambdaImpl)viewModel, composer, flags);
         return Unit.INSTANCE;
      }
      case 27: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // Component-first order with a SessionSignInComponent.
         SessionSignInUiKt.sessionSignInUi((SessionSignInComponent)viewModel, (Modifier)target, composer, flags);
         return Unit.INSTANCE;
      }
      case 28: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // Contract from target plus a Function1 callback from viewModel.
         HelpOfUserDialogKt.HelpOfUserDialog((HelpOfUserDialogContract)target, (Function1)viewModel, composer, flags);
         return Unit.INSTANCE;
      }
      default: {
         ((Number)rawChanged).intValue();
         int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
         // Fallback for every unlisted variant: a UrlDialogContract from target and a Function1
         // from viewModel.
         UrlDialogKt.UrlDialogSheet((UrlDialogContract)target, (Function1)viewModel, composer, flags);
         return Unit.INSTANCE;
      }
      }
   }
}
