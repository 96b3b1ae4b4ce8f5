/*
 * Replays one of three composables that take an object argument plus a boolean. invoke receives
 * the Composer from the runtime, and $classId decides both the target composable and the type that
 * $content is cast to: a Modifier for the divider, a MenuItem for the menu item, or an
 * AmountDialogController for any other id. The changed mask passed on is the captured $changed
 * with bit 0 set, run through updateChangedFlags.
 */
package app.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.model.MenuItem;
import com.work.app.ui.amountDialogFlow.AmountDialogController;
import com.work.app.ui.amountDialogFlow.AmountDialogKt;
import com.work.app.ui.common.uiMenu.item.UIMenuItemKt;
import com.work.app.ui.mainFlow.component.UsualDividerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recompose lambda for composables that take one object and a boolean; $classId picks the composable.
public final class DividerContentLambda implements Function2 {
    public final int $changed;
    /**
     * Held as Object so that one class serves all three targets. If $classId and the stored type
     * do not match, the error shows up only at invoke, as a ClassCastException, and not when the
     * lambda is built.
     */
    public final Object $content;
    public final int $classId;
    public final boolean $visible;

    public DividerContentLambda(Object content, boolean visible, int changed, int classId) {
        this.$classId = classId;
        this.$content = content;
        this.$visible = visible;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.$classId) {
            case 0:
                int updatedFlags0 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                UsualDividerKt.UsualDivider((Modifier) this.$content, this.$visible, composer, updatedFlags0);
                return Unit.INSTANCE;
            case 1:
                int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                UIMenuItemKt.UIMenuItem((MenuItem) this.$content, this.$visible, composer, updatedFlags1);
                return Unit.INSTANCE;
            default:
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                AmountDialogKt.AmountDialog((AmountDialogController) this.$content, this.$visible, composer, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
