/*
 * Retry callback that calls onRetry on the stored contract each time it is invoked, whatever its
 * variant.
 */
package app.ui.networkViewerLambdas;

import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NVExploreHttpDataReloadAction implements Function0 {
   // Identifies the call site; every variant retries.
   public final int variant;
   public final NVExploreHttpDataContract contract;

   public NVExploreHttpDataReloadAction(NVExploreHttpDataContract contract, int variant) {
      this.variant = variant;
      this.contract = contract;
   }

   @Override
   public final Object invoke() {
      // contract must be non-null: both branches dereference it directly, so a null contract
      // throws NullPointerException.
      switch(this.variant) {
      case 0:
         this.contract.onRetry();
         return Unit.INSTANCE;
      default:
         this.contract.onRetry();
         return Unit.INSTANCE;
      }
   }
}
