/*
 * Restarts a loading placeholder: kind 0 redraws ClassicLoadPlaceholder and any other kind redraws
 * LoadPlaceholder, each with the captured shape and isLoading flag. changedArg is checked once
 * before the switch. The stored flags, with bit 0 set, are remapped by updateChangedFlags and
 * passed on.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Shape;

import com.work.app.ui.common.item.MatchClassicLoadItemKt;
import com.work.app.ui.common.item.MatchModernLoadItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MatchLoadItemComposable implements Function2 {
    public final int kind;
    public final Shape shape;
    public final boolean isLoading;
    /**
     * Change flags from the original call; a stored value of 2 is passed on as
     * updateChangedFlags(3).
     */
    public final int changedFlags;

    public MatchLoadItemComposable(Shape shape, boolean isLoading, int changedFlags, int kind) {
        this.kind = kind;
        this.shape = shape;
        this.isLoading = isLoading;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0: {
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MatchClassicLoadItemKt.ClassicLoadPlaceholder(this.shape, this.isLoading, composer, updated);
                return Unit.INSTANCE;
            }
            default:
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MatchModernLoadItemKt.LoadPlaceholder(this.shape, this.isLoading, composer, updated);
                return Unit.INSTANCE;
        }
    }
}
