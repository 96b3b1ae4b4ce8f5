/*
 * Wraps a CouponEvents object as a no-argument Kotlin function that resets the fast bet when
 * invoked and returns Unit, so it can be passed wherever a Function0 callback is expected.
 */
package app.cashout;

import com.work.app.ui.common.event.CouponEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CouponEventsAction implements Function0 {
    public final CouponEvents events;

    public final int caseIndex;

    public CouponEventsAction(final CouponEvents events, final int i) {
        this.caseIndex = i;
        this.events = events;
    }

    @Override
    public final Object invoke() {
        // Case 0 and every other index make the same resetFastBet call on the same events object,
        // so the index does not change what happens.
        switch (this.caseIndex) {
            case 0:
                final CouponEvents couponEvents = this.events;
                couponEvents.resetFastBet();
                return Unit.INSTANCE;
            default:
                final CouponEvents couponEvents2 = this.events;
                couponEvents2.resetFastBet();
                return Unit.INSTANCE;
        }
    }
}
