/*
 * Captures every argument of a BottomSheetScaffold call so Compose can replay it: invoke receives
 * the Composer and calls BottomSheetScaffold again with the same slots, lambdas, peek height and
 * insets. Nothing is recomputed between calls except the changed flags.
 */
package app.ui.bottomsheet2;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.components.bottomSheet.BottomSheetScaffoldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomSheetScaffoldWrapper implements Function2 {
    public final Function2 sheetContent;
    public final Modifier modifier;
    public final Function2 topBar;
    public final Function2 snackbarHost;
    /**
     * Peek height as a raw float, forwarded unchanged.
     */
    public final float sheetPeekHeight;
    public final Function2 dragHandle;
    /**
     * Passed straight through as an int; its meaning is decided by BottomSheetScaffold.
     */
    public final int sheetMode;
    public final WindowInsets contentWindowInsets;
    public final ComposableLambdaImpl content;
    /**
     * Changed-flags bitmask from the first call, used to derive the replay flags.
     */
    public final int changed;

    public BottomSheetScaffoldWrapper(Function2 function2, Modifier modifier, Function2 function22, Function2 function23, float f, Function2 function24, int i, WindowInsets windowInsets, ComposableLambdaImpl composableLambdaImpl, int i2) {
        this.sheetContent = function2;
        this.modifier = modifier;
        this.topBar = function22;
        this.snackbarHost = function23;
        this.sheetPeekHeight = f;
        this.dragHandle = function24;
        this.sheetMode = i;
        this.contentWindowInsets = windowInsets;
        this.content = composableLambdaImpl;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the stored flags before updateChangedFlags derives the flags for this
        // call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ComposableLambdaImpl composableLambdaImpl = this.content;
        // Positional order must match BottomSheetScaffold exactly; swapping two Function2 slots
        // such as topBar and dragHandle would still compile but render the wrong content.
        BottomSheetScaffoldKt.BottomSheetScaffold(this.sheetContent, this.modifier, this.topBar, this.snackbarHost, this.sheetPeekHeight, this.dragHandle, this.sheetMode, this.contentWindowInsets, composableLambdaImpl, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
