/*
 * Runs one of two composables with the same captured modifier, enabled flag and view model. The
 * constructor decides which one: the (Modifier, boolean, ...) form sets mode 0 and runs
 * OrdinarComponent, while the (boolean, Modifier, ...) form sets mode 1 and runs OrdinarContent.
 */
package app.bottomcontent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.ui.common.bottomContent.ordinar.component.OrdinarComponentKt;
import com.work.app.ui.common.bottomContent.ordinar.impl.OrdinarViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrdinarComponentLambda implements Function2 {
    /**
     * Set only by the constructors, to 0 or 1, and never changed afterwards.
     */
    public final int mode;
    public final Modifier modifier;
    public final boolean enabled;
    public final OrdinarViewModel viewModel;
    public final int flags;

    public OrdinarComponentLambda(Modifier modifier, boolean enabled, OrdinarViewModel viewModel, int flags) {
        mode = 0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.viewModel = viewModel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int modeValue = mode;
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Anything other than 0 falls to the default branch. Since only 0 and 1 are ever assigned,
        // the default branch always means OrdinarContent.
        switch (modeValue) {
            case 0: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                boolean enabledValue = this.enabled;
                OrdinarViewModel viewModelValue = this.viewModel;
                // The changed mask and Composer go first here, unlike the field order, followed by
                // modifier, view model and enabled.
                OrdinarComponentKt.OrdinarComponent(changedFlags, composer, this.modifier, viewModelValue, enabledValue);
                return Unit.INSTANCE;
            }
            default:
                OrdinarComponentKt.OrdinarContent(RecomposeScopeImplKt.updateChangedFlags(flags | 1), composer, this.modifier, this.viewModel, this.enabled);
                return Unit.INSTANCE;
        }
    }

    /**
     * Only the swapped order of the first two parameters tells this constructor apart from the
     * other. Swapping them at a call site therefore selects the other composable.
     */
    public OrdinarComponentLambda(boolean enabled, Modifier modifier, OrdinarViewModel viewModel, int flags) {
        mode = 1;
        this.enabled = enabled;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.flags = flags;
    }
}
