/*
 * Stores up to six arguments, a case number and a flags int, and when invoked with a Composer
 * calls one of seventeen composable functions with those arguments cast back to their declared
 * types. The constructors differ mainly in which captured slot each parameter lands in. A creator
 * picks the constructor whose slot layout matches the target function's argument order and passes
 * the matching case number. The constructors for the informative setting, the unlock carousel and
 * the match content fix that number themselves. All fields are final and set once, so repeated
 * invocations replay the same call with the same arguments and flags.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.work.app.model.BetCurrency;
import com.work.app.model.Language;
import com.work.app.model.ToolbarIconFormat;
import com.work.app.model.textWrapper.TextWrapper;
import com.work.app.other.BannerSizes;
import com.work.app.ui.authorization.flows.recovery.verification.VerificationRecoveryComponentState;
import com.work.app.ui.authorization.flows.recovery.verification.VerificationRecoveryUiKt;
import com.work.app.ui.authorization.flows.sign_in.verification.VerificationMessageSignInComponentState;
import com.work.app.ui.authorization.flows.sign_in.verification.VerificationMessageSignInUiKt;
import com.work.app.ui.authorization.flows.sign_up.verification.VerificationSignUpComponentState;
import com.work.app.ui.authorization.flows.sign_up.verification.VerificationSignUpUiKt;
import com.work.app.ui.balanceFlow.impl.BalanceViewModel;
import com.work.app.ui.common.contract.FavouritesContract;
import com.work.app.ui.common.uiMenu.UIMenuContract;
import com.work.app.ui.common.uiMenu.component.MenuContentKt;
import com.work.app.ui.common.uiMenu.model.AppBarUiState;
import com.work.app.ui.customApiUrlFlow.CustomApiUrlContentKt;
import com.work.app.ui.customApiUrlFlow.CustomApiUrlDestination;
import com.work.app.ui.customApiUrlFlow.impl.CustomApiUrlViewModel;
import com.work.app.ui.deepLinksExampleFlow.DeepLinksExamplesDestination;
import com.work.app.ui.deepLinksExampleFlow.component.DeepLinksExamplesContentKt;
import com.work.app.ui.deepLinksExampleFlow.impl.DeepLinksExamplesViewModel;
import com.work.app.ui.mainMatchesFlow.MainMatchesContentKt;
import com.work.app.ui.mainMatchesFlow.contract.MainMatchesContract;
import com.work.app.ui.matchFlow.MatchDestination;
import com.work.app.ui.matchFlow.MatchViewModel;
import com.work.app.ui.matchFlow.ui.MatchContentKt;
import com.work.app.ui.networkViewerFlow.domain.NVDomainDestination;
import com.work.app.ui.networkViewerFlow.domain.component.NVDomainContentKt;
import com.work.app.ui.networkViewerFlow.domain.impl.NVDomainViewModel;
import com.work.app.ui.paymentFlow.item.PaymentTile;
import com.work.app.ui.paymentFlow.item.PaymentTileRowItemKt;
import com.work.app.ui.profileFlow.ProfileContentKt;
import com.work.app.ui.profileFlow.ProfileDestination;
import com.work.app.ui.profileFlow.ProfileViewState;
import com.work.app.ui.profileFlow.impl.ProfileViewModel;
import com.work.app.ui.promotionsFlow.PromotionsDestination;
import com.work.app.ui.promotionsFlow.impl.PromotionsContentKt;
import com.work.app.ui.promotionsFlow.impl.PromotionsViewModel;
import com.work.app.ui.secret.unlock.UnlockDialogConfig;
import com.work.app.ui.secret.unlock.UnlockDialogContract;
import com.work.app.ui.secret.unlock.UnlockDialogKt;
import com.work.app.ui.secret.unlock.UnlockDialogViewState;
import com.work.app.ui.webGamesFlow.WebGamesContentKt;
import com.work.app.ui.webGamesFlow.WebGamesContract;
import com.work.app.uiCore.BaseTopBarListener;
import com.work.app.uiCore.UserRounder;
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight;
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;
import com.work.app.uiCoreCompose.components.island.IslandCardDivider;
import com.work.app.uiCoreCompose.components.island.IslandType;
import com.work.app.uiCoreCompose.components.settings.InformativeSettingComponentKt;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda shared by several composables; caseIndex selects which one is re-invoked.
public final class DispatchComposable implements Function2 {
   /**
    * Values 0 to 15 select a named branch; any other value, including a negative one, falls
    * through to the default branch, which calls BottomSheetScaffoldKt.b.
    */
   public final int caseIndex;
   /**
    * The six slots are untyped and each branch casts them back. An object stored in a slot its
    * case does not expect fails with ClassCastException only when invoke runs, not at
    * construction, while null passes every cast unchanged.
    */
   public final Object captured0;
   public final Object captured1;
   public final Object captured2;
   public final Object captured3;
   /**
    * Every numbered case reads this slot as the Modifier; only the default branch reads it as a
    * SheetState.
    */
   public final Object captured4;
   public final Object captured5;
   /**
    * Kept exactly as given to the constructor. Invoke ORs in bit 0 on a local copy each time, so
    * repeated invocations pass identical flags.
    */
   public final int changedFlags;

   /**
    * Fixed to case 7, with slots filled in parameter order 0 to 5, which is also the argument
    * order CarouselPager receives them in.
    */
   public DispatchComposable(RoundedCornerShape shape, UnlockDialogViewState.Status status, UnlockDialogConfig.Variant variant, UnlockDialogContract unlockDialogContract, Modifier modifier, PaddingValuesImpl paddingValues, int i) {
      this.caseIndex = 7;
      this.captured0 = shape;
      this.captured1 = status;
      this.captured2 = variant;
      this.captured3 = unlockDialogContract;
      this.captured4 = modifier;
      this.captured5 = paddingValues;
      this.changedFlags = i;
   }

   /**
    * The first argument must be the Composer the call runs in; the second is ignored. Each branch
    * returns Unit.INSTANCE once its composable returns.
    */
   @Override
   public final Object invoke(Object o, Object o1) {
      switch(this.caseIndex) {
         case 0: {
            // Sets bit 0 of the stored flags and runs the result through updateChangedFlags; that
            // value becomes the callee's final argument. For example, stored flags of 6 become 7
            // before the update.
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // Slot 5 holds the last Function0 and slot 4 the Modifier, so they are read out of
            // numeric order. This is the layout the message-first constructor produces.
            VerificationMessageSignInUiKt.SimpleCodeInputContent(
               (VerificationMessageSignInComponentState)this.captured0,
               (Function1)this.captured1,
               (Function0)this.captured2,
               (Function0)this.captured3,
               (Function0)this.captured5,
               (Modifier)this.captured4,
               (Composer)o,
               changed
            );
            return Unit.INSTANCE;
         }
         case 1: {
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // The Modifier from slot 4 goes third, between the two leading strings and the island
            // type. This matches the layout the title-first constructor writes.
            InformativeSettingComponentKt.InformativeSettingComponent(
               (String)this.captured0,
               (String)this.captured1,
               (Modifier)this.captured4,
               (IslandType)this.captured2,
               (IslandCardDivider)this.captured3,
               (String)this.captured5,
               (Composer)o,
               changed
            );
            return Unit.INSTANCE;
         }
         case 2: {
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            VerificationSignUpUiKt.SimpleCodeInputContent(
               (VerificationSignUpComponentState)this.captured0,
               (Function1)this.captured1,
               (Function0)this.captured2,
               (Function0)this.captured3,
               (Function0)this.captured5,
               (Modifier)this.captured4,
               (Composer)o,
               changed
            );
            return Unit.INSTANCE;
         }
         case 3: {
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // Uses the Modifier-first layout: modifier in slot 4, then slots 0, 1, 2, 3 and 5 in
            // call order. Cases 5, 9, 10, 13 and 15 share this pattern.
            MenuContentKt.MenuHeader(
               (Modifier)this.captured4,
               (ButtonHeight)this.captured0,
               (AppBarUiState)this.captured1,
               (UIMenuContract)this.captured2,
               (State)this.captured3,
               (BaseTopBarListener)this.captured5,
               (Composer)o,
               changed
            );
            return Unit.INSTANCE;
         }
         case 4: {
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // The tile, language, rounder, currency, click callback and modifier come from slots
            // 0, 1, 3, 5, 2 and 4. That is exactly where the
            // first/second/third/fourth/function/last constructor puts its parameters in order, so
            // that constructor with index 4 lines up.
            PaymentTileRowItemKt.paymentTileCard(
               (PaymentTile)this.captured0,
               (Language)this.captured1,
               (UserRounder)this.captured3,
               (BetCurrency)this.captured5,
               (Function0)this.captured2,
               (Modifier)this.captured4,
               (Composer)o,
               changed
            );
            return Unit.INSTANCE;
         }
         case 5: {
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // Modifier first, then slots 0, 1, 2, 3 and 5, as stored by the Modifier-first
            // constructor.
            MainMatchesContentKt.MainMatchesContent(
               (Modifier)this.captured4,
               (BaseTopBarListener)this.captured0,
               (ToolbarIconFormat)this.captured1,
               (FavouritesContract)this.captured2,
               (MainMatchesContract)this.captured3,
               (State)this.captured5,
               (Composer)o,
               changed
            );
            return Unit.INSTANCE;
         }
         case 6: {
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // The Modifier goes second here, after slot 0. That is the order the key-first
            // constructor writes, which cases 8 and 11 also rely on.
            NVDomainContentKt.NVDomainContent(
               (String)this.captured0,
               (Modifier)this.captured4,
               (NVDomainDestination)this.captured1,
               (NVDomainViewModel)this.captured2,
               (ToolbarIconFormat)this.captured3,
               (State)this.captured5,
               (Composer)o,
               changed
            );
            return Unit.INSTANCE;
         }
         case 7: {
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // Reads slots 0 to 5 straight through, matching the dedicated case-7 constructor.
            UnlockDialogKt.CarouselPager(
               (RoundedCornerShape)this.captured0,
               (UnlockDialogViewState.Status)this.captured1,
               (UnlockDialogConfig.Variant)this.captured2,
               (UnlockDialogContract)this.captured3,
               (Modifier)this.captured4,
               (PaddingValuesImpl)this.captured5,
               (Composer)o,
               changed
            );
            return Unit.INSTANCE;
         }
         case 8: {
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // Same slot order as case 6: slot 0, the Modifier, then slots 1, 2, 3 and 5.
            WebGamesContentKt.WebGamesContent(
               (TextWrapper)this.captured0,
               (Modifier)this.captured4,
               (WebGamesContract)this.captured1,
               (BaseTopBarListener)this.captured2,
               (ToolbarIconFormat)this.captured3,
               (State)this.captured5,
               (Composer)o,
               changed
            );
            return Unit.INSTANCE;
         }
         case 9: {
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // Follows the Modifier-first layout; only the cast types differ from case 10.
            ProfileContentKt.ProfileContent(
               (Modifier)this.captured4,
               (ProfileDestination)this.captured0,
               (BalanceViewModel)this.captured1,
               (ProfileViewModel)this.captured2,
               (ToolbarIconFormat)this.captured3,
               (State)this.captured5,
               (Composer)o,
               changed
            );
            return Unit.INSTANCE;
         }
         case 10: {
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // Same slots as case 9, but slot 0 is read as a ProfileViewState instead of a
            // ProfileDestination.
            ProfileContentKt.ProfileToolbar(
               (Modifier)this.captured4,
               (ProfileViewState)this.captured0,
               (ProfileDestination)this.captured1,
               (ProfileViewModel)this.captured2,
               (ToolbarIconFormat)this.captured3,
               (State)this.captured5,
               (Composer)o,
               changed
            );
            return Unit.INSTANCE;
         }
         case 11: {
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // Key-first layout: slot 0, the Modifier, then slots 1, 2, 3 and 5.
            CustomApiUrlContentKt.CustomApiUrlContent(
               (String)this.captured0,
               (Modifier)this.captured4,
               (CustomApiUrlDestination)this.captured1,
               (ToolbarIconFormat)this.captured2,
               (CustomApiUrlViewModel)this.captured3,
               (State)this.captured5,
               (Composer)o,
               changed
            );
            return Unit.INSTANCE;
         }
         case 12: {
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // Slot 3 is read before slot 2 because the toolbar format precedes the click listener
            // in this call. The match constructor stores them that way round.
            MatchContentKt.MatchContent(
               (Modifier)this.captured4,
               (MatchViewModel)this.captured0,
               (MatchDestination)this.captured1,
               (ToolbarIconFormat)this.captured3,
               (Function0)this.captured2,
               (State)this.captured5,
               (Composer)o,
               changed
            );
            return Unit.INSTANCE;
         }
         case 13: {
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // Modifier-first layout, with the banner sizes in slot 0.
            PromotionsContentKt.promotionsContent(
               (Modifier)this.captured4,
               (BannerSizes)this.captured0,
               (PromotionsDestination)this.captured1,
               (ToolbarIconFormat)this.captured2,
               (PromotionsViewModel)this.captured3,
               (State)this.captured5,
               (Composer)o,
               changed
            );
            return Unit.INSTANCE;
         }
         case 14: {
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // Same slot reading as cases 0 and 2, so the message-first constructor serves all
            // three verification screens.
            VerificationRecoveryUiKt.VerificationCodeContent(
               (VerificationRecoveryComponentState)this.captured0,
               (Function1)this.captured1,
               (Function0)this.captured2,
               (Function0)this.captured3,
               (Function0)this.captured5,
               (Modifier)this.captured4,
               (Composer)o,
               changed
            );
            return Unit.INSTANCE;
         }
         case 15: {
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // Modifier-first layout, with a String title in slot 0.
            DeepLinksExamplesContentKt.Toolbar(
               (Modifier)this.captured4,
               (String)this.captured0,
               (DeepLinksExamplesViewModel)this.captured1,
               (DeepLinksExamplesDestination)this.captured2,
               (ToolbarIconFormat)this.captured3,
               (State)this.captured5,
               (Composer)o,
               changed
            );
            return Unit.INSTANCE;
         }
         default: {
            // Reached for any case number outside 0 to 15. The function in slot 0, three
            // ComposableLambdaImpl values in slots 1, 3 and 5, the Function0 in slot 2 and the
            // SheetState in slot 4 are passed in that order. This matches the
            // first/second/third/fourth/function/last constructor.
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            Function2 function2 = (Function2)this.captured0;
            ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl)this.captured1;
            ComposableLambdaImpl composableLambdaImpl1 = (ComposableLambdaImpl)this.captured3;
            ComposableLambdaImpl composableLambdaImpl2 = (ComposableLambdaImpl)this.captured5;
            Function0 function0 = (Function0)this.captured2;
            SheetState sheetState = (SheetState)this.captured4;
            BottomSheetScaffoldKt.b(
               function2, composableLambdaImpl, composableLambdaImpl1, composableLambdaImpl2, function0, sheetState, (Composer)o, changed
            );
            return Unit.INSTANCE;
         }
      }
   }

   /**
    * Fixed to case 12. It stores the toolbar format in slot 3 and the click listener in slot 2,
    * the reverse of their parameter order, because case 12 reads slot 3 before slot 2.
    */
   public DispatchComposable(Modifier modifier, MatchViewModel viewModel, MatchDestination destination, ToolbarIconFormat topBarConfig, Function0 leagueClickListener, State lazyListState, int i) {
      this.caseIndex = 12;
      this.captured4 = modifier;
      this.captured0 = viewModel;
      this.captured1 = destination;
      this.captured3 = topBarConfig;
      this.captured2 = leagueClickListener;
      this.captured5 = lazyListState;
      this.changedFlags = i;
   }

   /**
    * The Modifier goes to slot 4 and the five others to slots 0, 1, 2, 3 and 5 in order. This
    * suits every case that calls with the modifier first: 3, 5, 9, 10, 13 and 15.
    */
   public DispatchComposable(Modifier modifier, Object first, Object second, Object third, Object fourth, Object fifth, int i, int index) {
      this.caseIndex = index;
      this.captured4 = modifier;
      this.captured0 = first;
      this.captured1 = second;
      this.captured2 = third;
      this.captured3 = fourth;
      this.captured5 = fifth;
      this.changedFlags = i;
   }

   /**
    * The key goes to slot 0, the Modifier to slot 4, and the remaining parameters to slots 1, 2, 3
    * and 5. This suits cases 6, 8 and 11, which pass the modifier second.
    */
   public DispatchComposable(Serializable key, Modifier modifier, FlexibleCallback callback, Object third, Object fourth, State state, int i, int index) {
      this.caseIndex = index;
      this.captured0 = key;
      this.captured4 = modifier;
      this.captured1 = callback;
      this.captured2 = third;
      this.captured3 = fourth;
      this.captured5 = state;
      this.changedFlags = i;
   }

   /**
    * Writes third to slot 3, fourth to slot 5, the function to slot 2 and last to slot 4. Reading
    * slots 0, 1, 3, 5, 2, 4 then gives back the parameter order, as cases 4 and default expect.
    */
   public DispatchComposable(Object first, Object second, Object third, Object fourth, Function0 function, Object last, int i, int index) {
      this.caseIndex = index;
      this.captured0 = first;
      this.captured1 = second;
      this.captured3 = third;
      this.captured5 = fourth;
      this.captured2 = function;
      this.captured4 = last;
      this.changedFlags = i;
   }

   /**
    * The back callback goes to slot 5 and the Modifier to slot 4, the layout that cases 0, 2 and
    * 14 read.
    */
   public DispatchComposable(Object message, Function1 onCodeChanged, Function0 signInLambda, Function0 signUpLambda, Function0 backLambda, Modifier modifier, int i, int index) {
      this.caseIndex = index;
      this.captured0 = message;
      this.captured1 = onCodeChanged;
      this.captured2 = signInLambda;
      this.captured3 = signUpLambda;
      this.captured5 = backLambda;
      this.captured4 = modifier;
      this.changedFlags = i;
   }

   /**
    * Fixed to case 1. The Modifier goes to slot 4 and the description to slot 5, so case 1 can
    * read them back in its own argument order.
    */
   public DispatchComposable(String title, String value, Modifier modifier, IslandType islandType, IslandCardDivider divider, String description, int i) {
      this.caseIndex = 1;
      this.captured0 = title;
      this.captured1 = value;
      this.captured4 = modifier;
      this.captured2 = islandType;
      this.captured3 = divider;
      this.captured5 = description;
      this.changedFlags = i;
   }
}
