/*
 * Holds one BaseWVWithStatesContent call's arguments so that Compose can repeat the call on
 * restart with the Composer it supplies. The constructor stores the ten values and a single word
 * of change flags. invoke forces the call, refreshes that word and forwards everything unchanged.
 */
package bonusinfo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.work.app.model.ToolbarIconFormat;
import com.work.app.ui.bonusInfoFlow.BonusInfoDestination;
import com.work.app.ui.bonusInfoFlow.BonusInfoViewModel;
import com.work.app.uiCore.wv.BaseWVWithStatesContentKt;
import com.work.app.uiCore.wv.LoadingViewState;
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

// Recompose callback that calls the web view content composable again with the captured arguments.
public final class BonusInfoContent implements Function2 {
   public final Modifier modifier;
   public final BonusInfoViewModel viewModel;
   public final ErrorUiState errorState;
   /**
    * A four-argument function passed through untouched; it is never called in this class.
    */
   public final Function4 content;
   public final BonusInfoDestination destination;
   public final boolean isWebViewVisible;
   public final LoadingViewState loadingState;
   public final boolean isContentEnabled;
   public final ToolbarIconFormat toolbarIconFormat;
   /**
    * The State object is forwarded as is, not its current value, so the callee reads it itself.
    */
   public final State visibilityState;
   /**
    * One word is enough here: ten arguments at three bits each use 30 bits, leaving bit 0 free for
    * the force flag.
    */
   public final int changedFlags;

   public BonusInfoContent(final Modifier modifier, final BonusInfoViewModel viewModel, final ErrorUiState errorState, final Function4 content, final BonusInfoDestination destination, final boolean isWebViewVisible, final LoadingViewState loadingState, final boolean isContentEnabled, final ToolbarIconFormat toolbarIconFormat, final State visibilityState, final int changedFlags) {
      this.modifier = modifier;
      this.viewModel = viewModel;
      this.errorState = errorState;
      this.content = content;
      this.destination = destination;
      this.isWebViewVisible = isWebViewVisible;
      this.loadingState = loadingState;
      this.isContentEnabled = isContentEnabled;
      this.toolbarIconFormat = toolbarIconFormat;
      this.visibilityState = visibilityState;
      this.changedFlags = changedFlags;
   }

   /**
    * The Object parameters come from Function2; the second one is ignored, and the first is cast
    * to Composer without a check.
    */
   @Override
   public final Object invoke(Object composer, Object changed) {
      // Setting bit 0 makes the repeated call run its body even if its arguments compare equal;
      // updateChangedFlags then adapts the other bits for the restart.
      int dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      BaseWVWithStatesContentKt.BaseWVWithStatesContent(this.modifier, this.viewModel, this.errorState, this.content, this.destination, this.isWebViewVisible, this.loadingState, this.isContentEnabled, this.toolbarIconFormat, this.visibilityState, (Composer) composer, dirty);
      return Unit.INSTANCE;
   }
}
