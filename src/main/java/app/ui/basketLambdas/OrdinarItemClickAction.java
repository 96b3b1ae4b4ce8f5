/*
 * Click callback for an OrdinarItem basket entry. Depending on the stored variant, it reports a
 * coupon click, removes the coupon, reports a removal, or applies the item's constraints through
 * the contract. A null contract makes every variant return Unit without acting, and item is read
 * only when a contract is present.
 */
package app.ui.basketLambdas;

import com.work.app.model.CouponItemState;
import com.work.app.ui.basketFlow.BasketDialogContract;
import com.work.app.ui.basketFlow.item.OrdinarItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrdinarItemClickAction implements Function0 {
   // Selects which of the item's actions this instance performs.
   public final int variant;
   public final BasketDialogContract contract;
   public final OrdinarItem item;

   public OrdinarItemClickAction(BasketDialogContract contract, OrdinarItem item, int variant) {
      this.variant = variant;
      this.contract = contract;
      this.item = item;
   }

   @Override
   public final Object invoke() {
      OrdinarItem item = this.item;
      BasketDialogContract contract = this.contract;
      // Variants 0 and 1 require couponItemState to be CouponItemState.Added, and variant 2
      // requires Adding. Any other value, including negative ones, applies item.constraints
      // through applyOrdinarConstraints.
      switch(this.variant) {
      case 0:
         if (contract != null) {
            contract.onCouponClick(((CouponItemState.Added)item.couponItemState).getItem());
            return Unit.INSTANCE;
         } else {
            OrdinarItem.Companion companion = OrdinarItem.Companion;
            return Unit.INSTANCE;
         }
      case 1:
         if (contract != null) {
            contract.removeCoupon(((CouponItemState.Added)item.couponItemState).getItem());
            return Unit.INSTANCE;
         } else {
            OrdinarItem.Companion companion = OrdinarItem.Companion;
            return Unit.INSTANCE;
         }
      case 2:
         if (contract != null) {
            contract.onCouponRemoved(((CouponItemState.Adding)item.couponItemState).getItem());
            return Unit.INSTANCE;
         } else {
            OrdinarItem.Companion companion = OrdinarItem.Companion;
            return Unit.INSTANCE;
         }
      default:
         if (contract != null) {
            contract.applyOrdinarConstraints(item.constraints);
         }

         return Unit.INSTANCE;
      }
   }
}
