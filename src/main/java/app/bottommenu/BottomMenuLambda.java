/*
 * Wraps a deferred call to one of two bottom-menu composables so Compose can invoke it later with
 * a Composer. The constructor captures the arguments, and kind picks BottomMenu for 0 or
 * BottomMenuContent for any other value.
 */
package app.bottommenu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.ui.common.bottomContent.bottomMenu.BottomMenuKt;
import com.work.app.ui.common.bottomContent.bottomMenu.impl.BottomMenuViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomMenuLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        switch (kind) {
            case 0: {
                // Bit 0 is set on the stored flags before they go through updateChangedFlags, so
                // flags 6 becomes 7. The Integer passed to invoke is only null-checked, and its
                // value is not used.
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                BottomMenuViewModel viewModel = this.viewModel;
                Modifier modifier = this.modifier;

                BottomMenuKt.BottomMenu(visible, viewModel, modifier, composer, changed);

                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BottomMenuViewModel viewModel = this.viewModel;
                Modifier modifier = this.modifier;

                // Any kind other than 0 lands here, so the same captured visible, viewModel and
                // modifier feed the content composable instead.
                BottomMenuKt.BottomMenuContent(visible, viewModel, modifier, composer, changed);

                return Unit.INSTANCE;
            }
        }
    }

    public BottomMenuLambda(boolean visible, BottomMenuViewModel viewModel, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.visible = visible;
        this.viewModel = viewModel;
        this.modifier = modifier;
        this.flags = flags;
    }

    public final boolean visible;
    public final BottomMenuViewModel viewModel;
    public final Modifier modifier;
    public final int flags;
    public final int kind;
}
