/*
 * Replays either the TimelineTopBar call (variant 0) or a call on a DatePickerDefaults instance
 * (variant 1) with a Composer. Both targets take an int, a long and a Modifier, so one field of
 * each type serves both. receiver holds the view model in the first case and the
 * DatePickerDefaults instance in the second.
 */
package app.ui.effects;

import androidx.compose.material3.DatePickerDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.ui.matchFlow.ui.MatchContentKt;
import com.work.app.ui.matchFlow.ui.timeline_top_bar.TimelineTopBarViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimelineTopBarLambda implements Function2 {

    // Selects which composable invoke() calls
    public final int variant;

    /**
     * The int passed first to both targets.
     */
    public final int mode;

    public final Object receiver;

    public final Modifier modifier;

    public final int changedFlags;

    /**
     * The long given to TimelineTopBar as its second argument, or to the DatePickerDefaults call
     * as its third.
     */
    public final long idOrColor;

    public TimelineTopBarLambda(int mode, long idOrColor, Modifier modifier, TimelineTopBarViewModel viewModel, int changedFlags) {
        this.variant = 0;
        this.mode = mode;
        this.idOrColor = idOrColor;
        this.modifier = modifier;
        this.receiver = viewModel;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Computed the same way in both branches: the saved mask with bit 0 set, normalized by
        // updateChangedFlags.
        int flags;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MatchContentKt.TimelineTopBar(this.mode, this.idOrColor, this.modifier, (TimelineTopBarViewModel) this.receiver, composer, flags);
                return Unit.INSTANCE;
            // This call takes the mask second and the Composer fourth, unlike the trailing
            // Composer-then-mask order of the other branch; receiver is cast, so it must hold a
            // DatePickerDefaults.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                DatePickerDefaults defaults = DatePickerDefaults.INSTANCE;
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((DatePickerDefaults) this.receiver).b(this.mode, flags, this.idOrColor, composer2, this.modifier);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds variant 1; the instance given here, not DatePickerDefaults.INSTANCE, receives the
     * call.
     */
    public TimelineTopBarLambda(DatePickerDefaults datePickerDefaults, int mode, Modifier modifier, long idOrColor, int changedFlags) {
        this.variant = 1;
        this.receiver = datePickerDefaults;
        this.mode = mode;
        this.modifier = modifier;
        this.idOrColor = idOrColor;
        this.changedFlags = changedFlags;
    }
}
