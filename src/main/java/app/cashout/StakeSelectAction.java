/*
 * Handles a tap on a stake. It tells the optional selection callback which position was picked
 * when the stake is not already selected. It then always forwards the stake's coupon item state to
 * CouponEvents.
 */
package app.cashout;

import com.work.app.model.StakeModel;
import com.work.app.ui.common.event.CouponEvents;
import com.work.app.ui.matchFlow.callbacks.StakeSelectedCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StakeSelectAction implements Function0 {
    public final StakeModel stake;
    public final StakeSelectedCallback callback;
    public final int position;
    public final CouponEvents events;

    public StakeSelectAction(final StakeModel stakeModel, final StakeSelectedCallback stakeSelectedCallback, final int i, final CouponEvents couponEvents) {
        this.stake = stakeModel;
        this.callback = stakeSelectedCallback;
        this.position = i;
        this.events = couponEvents;
    }

    @Override
    public final Object invoke() {
        final StakeModel stake = this.stake;
        // An already selected stake skips the callback, and a null callback is also skipped;
        // neither case stops the proceedStake call below.
        if (!stake.getSelected()) {
            final StakeSelectedCallback callback = this.callback;
            if (callback != null) {
                callback.onStakeSelected(this.position);
            }
        }
        // This runs on every path, so a second tap on a selected stake still proceeds with its
        // coupon state.
        this.events.proceedStake(stake.getCouponItemState());
        return Unit.INSTANCE;
    }
}
