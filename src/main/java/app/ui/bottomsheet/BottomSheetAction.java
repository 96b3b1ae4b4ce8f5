/*
 * Hides a modal bottom sheet through a no-argument function. invoke() calls hideNow with the
 * stored sheet state, the haptic-feedback callback and the coroutine scope. All six selector
 * branches make that same call with the same arguments, so classId does not change the result.
 * Each branch returns Unit.
 */
package app.ui.bottomsheet;

import androidx.compose.material3.SheetState;

import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class BottomSheetAction implements Function0 {
    public final int classId;
    public final CoroutineScope coroutineScope;
    public final Function0 hapticFeedback;
    public final SheetState sheetState;

    /**
     * The argument order differs from the field order: the sheet state comes first and the
     * selector last.
     */
    public BottomSheetAction(SheetState sheetState, Function0 function0, CoroutineScope coroutineScope, int i) {
        this.classId = i;
        this.sheetState = sheetState;
        this.hapticFeedback = function0;
        this.coroutineScope = coroutineScope;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 through 4 and the default are identical. Any int, including negative or
        // out-of-range values, hides the sheet the same way.
        switch (this.classId) {
            case 0:
                BaseModalBottomSheetKt.hideNow(this.sheetState, this.hapticFeedback, this.coroutineScope);
                return Unit.INSTANCE;
            case 1:
                BaseModalBottomSheetKt.hideNow(this.sheetState, this.hapticFeedback, this.coroutineScope);
                return Unit.INSTANCE;
            case 2:
                BaseModalBottomSheetKt.hideNow(this.sheetState, this.hapticFeedback, this.coroutineScope);
                return Unit.INSTANCE;
            case 3:
                BaseModalBottomSheetKt.hideNow(this.sheetState, this.hapticFeedback, this.coroutineScope);
                return Unit.INSTANCE;
            case 4:
                BaseModalBottomSheetKt.hideNow(this.sheetState, this.hapticFeedback, this.coroutineScope);
                return Unit.INSTANCE;
            default:
                BaseModalBottomSheetKt.hideNow(this.sheetState, this.hapticFeedback, this.coroutineScope);
                return Unit.INSTANCE;
        }
    }
}
