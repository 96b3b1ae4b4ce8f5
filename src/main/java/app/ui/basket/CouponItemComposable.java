/*
 * Restart lambda for three coupon item composables in CommonKt, stakeName, matchName and
 * sportIcon, which all take the same selected flag, modifier and coupon state. The kind chosen at
 * construction picks which one invoke() reruns, and each branch ORs the saved changed flags with 1
 * and passes them through updateChangedFlags before the call.
 */
package app.ui.basket;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.model.CouponItemState;
import com.work.app.ui.basketFlow.component.CommonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CouponItemComposable implements Function2 {
    // Selects which composable invoke() restarts.
    public final int kind;
    public final int changedFlags;
    public final Modifier modifier;
    public final boolean selected;
    public final CouponItemState state;

    /**
     * Note the argument order: the changed flags come before kind, so a call ending in (flags, 2)
     * restarts sportIcon.
     */
    public CouponItemComposable(boolean z, Modifier modifier, CouponItemState couponItemState, int i, int i2) {
        this.kind = i2;
        this.selected = z;
        this.modifier = modifier;
        this.state = couponItemState;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CommonKt.stakeName(this.selected, this.modifier, this.state, composer, a2);
                return Unit.INSTANCE;
            case 1:
                int a3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CommonKt.matchName(this.selected, this.modifier, this.state, composer, a3);
                return Unit.INSTANCE;
            // Kind 2 and any value above 1 rerun sportIcon.
            default:
                int a4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CommonKt.sportIcon(this.selected, this.modifier, this.state, composer, a4);
                return Unit.INSTANCE;
        }
    }
}
