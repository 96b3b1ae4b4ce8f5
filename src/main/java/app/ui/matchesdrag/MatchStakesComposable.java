/*
 * A two-argument composable lambda that draws a list of stakes in one of three layouts:
 * stakesColumn, MatchStakesRow or MultipleRowStakes. The first argument is used as the Composer
 * and the second is ignored. Each of the three constructors sets id to a fixed constant, so the
 * layout is chosen at construction. All three layouts receive the same modifier, coupon events,
 * stake callback, stakes list and flags.
 */
package app.ui.matchesdrag;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.ui.common.MatchStakesComponentKt;
import com.work.app.ui.common.event.CouponEvents;
import com.work.app.ui.mainMatchesFlow.item.TopMatchItemKt;
import com.work.app.ui.matchFlow.callbacks.StakeSelectedCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MatchStakesComposable implements Function2<Object, Object, Object> {
    public final int id;
    public final int defaultFlags;
    public final List stakes;
    public final CouponEvents couponEvents;
    public final StakeSelectedCallback stakeSelectedCallback;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * Sets id 0 (stakesColumn). The three constructors take the same types and are told apart only
     * by parameter order; this one leads with the int.
     */
    public MatchStakesComposable(int i, CouponEvents couponEvents, List list, StakeSelectedCallback stakeSelectedCallback, Modifier modifier, int i2) {
        this.id = 0;
        this.defaultFlags = i;
        this.stakes = list;
        this.couponEvents = couponEvents;
        this.stakeSelectedCallback = stakeSelectedCallback;
        this.modifier = modifier;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = this.id;
        Modifier modifier = this.modifier;
        StakeSelectedCallback stakeSelectedCallback = this.stakeSelectedCallback;
        CouponEvents couponEvents = this.couponEvents;
        switch (i) {
            case 0:
                // Each branch ORs 1 into changedFlags before passing it through
                // updateChangedFlags, so a changedFlags of 0 is sent on as updateChangedFlags(1).
                TopMatchItemKt.stakesColumn(this.defaultFlags, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, modifier, couponEvents, stakeSelectedCallback, this.stakes);
                return Unit.INSTANCE;
            case 1:
                MatchStakesComponentKt.MatchStakesRow(this.defaultFlags, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, modifier, couponEvents, stakeSelectedCallback, this.stakes);
                return Unit.INSTANCE;
            // id is only ever 0, 1 or 2, so the default branch runs only for id 2.
            default:
                MatchStakesComponentKt.MultipleRowStakes(this.defaultFlags, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, modifier, couponEvents, stakeSelectedCallback, this.stakes);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets id 1 (MatchStakesRow): the Modifier comes first, then the int, then the list.
     */
    public MatchStakesComposable(Modifier modifier, int i, List list, CouponEvents couponEvents, StakeSelectedCallback stakeSelectedCallback, int i2) {
        this.id = 1;
        this.modifier = modifier;
        this.defaultFlags = i;
        this.stakes = list;
        this.couponEvents = couponEvents;
        this.stakeSelectedCallback = stakeSelectedCallback;
        this.changedFlags = i2;
    }

    /**
     * Sets id 2 (MultipleRowStakes): the Modifier comes first, then the list, then the int.
     */
    public MatchStakesComposable(Modifier modifier, List list, int i, CouponEvents couponEvents, StakeSelectedCallback stakeSelectedCallback, int i2) {
        this.id = 2;
        this.modifier = modifier;
        this.stakes = list;
        this.defaultFlags = i;
        this.couponEvents = couponEvents;
        this.stakeSelectedCallback = stakeSelectedCallback;
        this.changedFlags = i2;
    }
}
