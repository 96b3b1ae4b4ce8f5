/*
 * Compose restart lambda that runs one of three composables again with the captured content
 * callback and flag. Kind 0 calls clearChip, kind 1 calls clearTextChip, and every other kind
 * calls deleteIcon. Each branch passes the composer it is given, together with the captured
 * changed mask with bit 0 set and run through updateChangedFlags.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.work.app.ui.historyFlow.component.filtersLayout.ComponentsKt;
import com.work.app.uiCoreCompose.components.inputNew.buttons.TextFieldDeleteIconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    public final int kind;
    public final Function0 content;
    public final boolean flag;
    public final int changed;

    public ComposableContentLambda(int changed, int kind, Function0 content, boolean flag) {
        this.kind = kind;
        this.content = content;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int currentKind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (currentKind) {
            case 0: {
                // Bit 0 is set before the update, so for example a captured changed of 6 goes in
                // as 6 | 1 = 7.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComponentsKt.clearChip(this.content, this.flag, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComponentsKt.clearTextChip(this.content, this.flag, composer, updatedChanged1);
                return Unit.INSTANCE;
            }
            default: {
                int updatedChanged2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TextFieldDeleteIconKt.deleteIcon(this.content, this.flag, composer, updatedChanged2);
                return Unit.INSTANCE;
            }
        }
    }
}
