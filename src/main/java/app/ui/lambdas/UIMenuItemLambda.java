/*
 * Draws a count badge by calling CountBadge with the count and the two colours captured at
 * construction. The Composer is taken from the first invoke argument.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.work.app.ui.common.uiMenu.item.UIMenuItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UIMenuItemLambda implements Function2 {
    public final int count;

    public final long backgroundColor;

    public final long textColor;

    public final int changed;

    /**
     * The parameter order differs from the field order: changed comes second, before the two
     * colours.
     */
    public UIMenuItemLambda(int count, int changed, long backgroundColor, long textColor) {
        this.count = count;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // changed | 1 sets the lowest bit before updateChangedFlags, so changed 0 is passed on as
        // 1.
        UIMenuItemKt.CountBadge(this.count, this.backgroundColor, this.textColor, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
