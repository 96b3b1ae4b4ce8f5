/*
 * Binds a CouponEvents object to one StakeModel and exposes a no-argument function that places a
 * fast bet on that stake, returning Unit.
 */
package app.cashout;

import com.work.app.model.StakeModel;
import com.work.app.ui.common.event.CouponEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StakeCouponAction implements Function0 {
    public final CouponEvents events;
    public final StakeModel model;

    public final int caseIndex;

    public StakeCouponAction(final CouponEvents events, final StakeModel model, final int i) {
        this.caseIndex = i;
        this.events = events;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // Case 0 and every other index make the same placeFastBet call with the stored model, so
        // the index does not change what happens.
        switch (this.caseIndex) {
            case 0:
                final CouponEvents couponEvents = this.events;
                // The model is captured at construction, so the bet always uses the stake given to
                // the constructor, not a later one.
                couponEvents.placeFastBet(this.model);
                return Unit.INSTANCE;
            default:
                final CouponEvents couponEvents2 = this.events;
                couponEvents2.placeFastBet(this.model);
                return Unit.INSTANCE;
        }
    }
}
