/*
 * Dispatches one match-screen action to a MatchViewModel, the action being fixed by the id given
 * at construction. Ids 0 to 9 each run one branch, and some pairs share a body: 5 and 7 null the
 * statistics dialog state, 6 and 8 null the pending match, and 2 and 9 open the match-id dialog in
 * QA builds. Any other id opens statistics. Ids 1, 3, 4 and the default call hideOrdinar with
 * UI_AND_DATA before acting.
 */
package app.match;

import androidx.compose.runtime.SnapshotMutableStateImpl;

import com.work.api.ext.BetRadarIdKt;
import com.olimp.app.R;
import com.work.api.model.Match;
import com.work.app.model.ConstantsKt;
import com.work.app.model.HideOrdinarStrategy;
import com.work.app.model.MatchChain;
import com.work.app.model.navCmd.CopyToClipboardNavCmd;
import com.work.app.model.textWrapper.TextWrapperExtKt;
import com.work.app.navigation.events.GlobalEventsHolderKt;
import com.work.app.ui.common.event.NavCmdEvents;
import com.work.app.ui.matchFlow.MatchViewModel;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class MatchViewModelAction implements Function0<Unit> {
   public final int actionId;
   public final MatchViewModel viewModel;

   public MatchViewModelAction(MatchViewModel viewModel, int actionId) {
      this.actionId = actionId;
      this.viewModel = viewModel;
   }

   @Override
   public final Unit invoke() {
      switch(this.actionId) {
      case 0:
         MatchViewModel clipboardModel = this.viewModel;
         Match match = clipboardModel.getCurrentBaseMatch();
         if (match == null) {
            return Unit.INSTANCE;
         }
         // copies the Betradar id; skipped when no match is loaded
         CopyToClipboardNavCmd copyCmd = new CopyToClipboardNavCmd(TextWrapperExtKt.toTextWrapper(String.valueOf(match != null ? Long.valueOf(BetRadarIdKt.getBetRadarId(match)) : null)), TextWrapperExtKt.toTextWrapper(R.string.information), TextWrapperExtKt.toTextWrapper(R.string.copied));
         // Navigation passes a null first argument, an empty map and the copy command, whose other
         // two wrappers come from the information and copied string resources.
         clipboardModel.navigate(null, MapsKt.emptyMap(), copyCmd);
         return Unit.INSTANCE;
      case 1:
         // hideOrdinar runs before toggleFavorite on every id-1 call.
         GlobalEventsHolderKt.hideOrdinar(HideOrdinarStrategy.UI_AND_DATA);
         this.viewModel.toggleFavorite();
         return Unit.INSTANCE;
      case 2:
         // The dialog appears only when getIS_QA() is true. Otherwise id 2 does nothing and
         // returns Unit.
         if (ConstantsKt.getIS_QA()) {
            MatchViewModel qaModel = this.viewModel;
            qaModel.showAlertDialog(new MatchIdDialogAction(qaModel));
         }

         return Unit.INSTANCE;
      case 3:
         GlobalEventsHolderKt.hideOrdinar(HideOrdinarStrategy.UI_AND_DATA);
         MatchViewModel leftModel = this.viewModel;
         // The video is cleared before the neighbour lookup. When getLeftNeighbor returns null, no
         // navigation happens, but the video stays cleared.
         leftModel.setMatchVideo(null);
         MatchChain.Item leftNeighbor = leftModel.getScreenBundle().getMatchChain().getLeftNeighbor(leftModel.getCurrentMatchId());
         if (leftNeighbor != null) {
            leftModel.clickNextMatch(leftNeighbor);
         }

         return Unit.INSTANCE;
      case 4:
         GlobalEventsHolderKt.hideOrdinar(HideOrdinarStrategy.UI_AND_DATA);
         MatchViewModel rightModel = this.viewModel;
         // As with id 3, the video is dropped even when getRightNeighbor finds nothing and
         // clickNextMatch is skipped.
         rightModel.setMatchVideo(null);
         MatchChain.Item rightNeighbor = rightModel.getScreenBundle().getMatchChain().getRightNeighbor(rightModel.getCurrentMatchId());
         if (rightNeighbor != null) {
            rightModel.clickNextMatch(rightNeighbor);
         }

         return Unit.INSTANCE;
      // Writes null into the statistics dialog state. The cast requires getStatisticsDialog to
      // return a SnapshotMutableStateImpl, otherwise a ClassCastException follows.
      case 5:
         ((SnapshotMutableStateImpl)this.viewModel.getStatisticsDialog()).setValue((Object)null);
         return Unit.INSTANCE;
      // Writes null into the pending-match state under the same SnapshotMutableStateImpl cast
      // requirement as id 5.
      case 6:
         ((SnapshotMutableStateImpl)this.viewModel.getPendingMatch()).setValue((Object)null);
         return Unit.INSTANCE;
      case 7:
         ((SnapshotMutableStateImpl)this.viewModel.getStatisticsDialog()).setValue((Object)null);
         return Unit.INSTANCE;
      case 8:
         ((SnapshotMutableStateImpl)this.viewModel.getPendingMatch()).setValue((Object)null);
         return Unit.INSTANCE;
      case 9:
         if (ConstantsKt.getIS_QA()) {
            MatchViewModel dialogModel = this.viewModel;
            dialogModel.showAlertDialog(new MatchIdDialogAction(dialogModel));
         }

         return Unit.INSTANCE;
      // Every id outside 0 to 9, negatives included, lands here and opens statistics after the
      // UI_AND_DATA hide.
      default:
         GlobalEventsHolderKt.hideOrdinar(HideOrdinarStrategy.UI_AND_DATA);
         this.viewModel.onStatisticsClick();
         return Unit.INSTANCE;
      }
   }
}
