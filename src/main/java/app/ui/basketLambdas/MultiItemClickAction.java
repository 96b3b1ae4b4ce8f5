/*
 * Click callback for a MultiItem basket entry. The variant chosen at construction decides whether
 * invoke passes the item's coupon to one of two contract methods or applies the item's
 * constraints. contract may be null, in which case invoke does nothing and returns Unit. item is
 * read only when contract is non-null.
 */
package app.ui.basketLambdas;

import com.work.app.model.CouponItemState;
import com.work.app.ui.basketFlow.BasketDialogContract;
import com.work.app.ui.basketFlow.item.MultiItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MultiItemClickAction implements Function0 {
   // Selects which of the item's actions this instance performs.
   public final int variant;
   public final BasketDialogContract contract;
   public final MultiItem item;

   public MultiItemClickAction(BasketDialogContract contract, MultiItem item, int variant) {
      this.variant = variant;
      this.contract = contract;
      this.item = item;
   }

   @Override
   public final Object invoke() {
      MultiItem item = this.item;
      BasketDialogContract contract = this.contract;
      // Variants 0 and 1 expect couponItemState to be CouponItemState.Added, and variant 2 expects
      // Adding. Any other state throws ClassCastException when a contract is present.
      switch(this.variant) {
      case 0:
         if (contract != null) {
            contract.onCouponRemoved(((CouponItemState.Added)item.couponItemState).getItem());
            return Unit.INSTANCE;
         } else {
            MultiItem.Companion companion = MultiItem.Companion;
            return Unit.INSTANCE;
         }
      case 1:
         if (contract != null) {
            contract.removeCoupon(((CouponItemState.Added)item.couponItemState).getItem());
            return Unit.INSTANCE;
         } else {
            MultiItem.Companion companion = MultiItem.Companion;
            return Unit.INSTANCE;
         }
      case 2:
         if (contract != null) {
            contract.onCouponRemoved(((CouponItemState.Adding)item.couponItemState).getItem());
            return Unit.INSTANCE;
         } else {
            MultiItem.Companion companion = MultiItem.Companion;
            return Unit.INSTANCE;
         }
      // Variants 3, 4 and 5, and every value outside 0 to 5, pass item.constraints to
      // applyMultiConstraints.
      case 3:
         if (contract != null) {
            contract.applyMultiConstraints(item.constraints);
         }

         return Unit.INSTANCE;
      case 4:
         if (contract != null) {
            contract.applyMultiConstraints(item.constraints);
         }

         return Unit.INSTANCE;
      case 5:
         if (contract != null) {
            contract.applyMultiConstraints(item.constraints);
         }

         return Unit.INSTANCE;
      default:
         if (contract != null) {
            contract.applyMultiConstraints(item.constraints);
         }

         return Unit.INSTANCE;
      }
   }
}
