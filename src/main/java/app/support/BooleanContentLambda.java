/*
 * Replays a composable that takes one boolean during recomposition. The runtime calls invoke with
 * a Composer, and the stored $classId picks which of three composables receives the captured
 * $visible flag and a changed mask rebuilt from $changed. All fields are final, so every replay
 * passes the same arguments.
 */
package app.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.work.app.ui.common.uiMenu.item.UIMenuItemKt;
import com.work.app.ui.mainFlow.component.BaseUiSetupKt;
import com.work.app.ui.screensFlow.component.ScreensContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recompose lambda for composables that take a single boolean; $classId picks the composable.
public final class BooleanContentLambda implements Function2 {
    /**
     * Changed mask captured at construction. Bit 0 is ORed in before each replay, so a captured 4
     * is passed on as updateChangedFlags(5).
     */
    public final int $changed;
    public final int $classId;
    public final boolean $visible;

    public BooleanContentLambda(int changed, int classId, boolean visible) {
        this.$classId = classId;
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
                BaseUiSetupKt.BaseUiVisibility(this.$visible, composer, updatedFlags0);
                return Unit.INSTANCE;
            case 1:
                int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                UIMenuItemKt.UIMenuItemVisibility(this.$visible, composer, updatedFlags1);
                return Unit.INSTANCE;
            // Any $classId other than 0 or 1, negatives included, falls through to the screens
            // composable.
            default:
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ScreensContentKt.ScreensVisibility(this.$visible, composer, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
