/*
 * Function0 that uses a captured boolean in one of three ways, chosen by variant: passing it to
 * Global.isDarkThemeWithSystem, returning the flag itself, or conditionally triggering a hide
 * action.
 */
package app.model.providers;

import com.work.app.model.Global;
import com.work.app.model.HideOrdinarStrategy;
import com.work.app.navigation.events.GlobalEventsHolderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagResultSupplier implements Function0 {
    public final boolean $flag;
    /** Selects which action {@link #invoke()} performs. */
    public final int variant;

    public FlagResultSupplier(boolean flag, int variant) {
        this.variant = variant;
        this.$flag = flag;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit;
        switch (this.variant) {
            case 0:
                return Global.isDarkThemeWithSystem(this.$flag);
            case 1:
                return Boolean.valueOf(this.$flag);
            case 2:
                // Only a false flag calls hideOrdinar with UI_AND_DATA_AND_DELETE. A true flag is
                // a no-op, and both paths return Unit.
                if (this.$flag) {
                    unit = Unit.INSTANCE;
                } else {
                    GlobalEventsHolderKt.hideOrdinar(HideOrdinarStrategy.UI_AND_DATA_AND_DELETE);
                    unit = Unit.INSTANCE;
                }
                return unit;
            // Variant 1 and every unlisted variant return the flag boxed and unchanged.
            default:
                return Boolean.valueOf(this.$flag);
        }
    }
}
