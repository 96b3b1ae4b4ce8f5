/*
 * Captures all arguments of a BaseModalBottomSheet call so Compose can replay it: invoke gets the
 * Composer and passes the stored callbacks, sheet state, coroutine scope, styling values, slots
 * and flag words back in the same order. Two changed-flag words and one defaults word travel with
 * the call, and each is treated differently on replay. No field changes after construction.
 */
package app.ui.bottomsheet2;

import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ModalBottomSheetWrapper implements Function2 {
    public final Function0 onDismissRequest;
    public final Modifier modifier;
    public final SheetState sheetState;
    /**
     * Scope handed to the sheet along with the state; this class itself launches nothing.
     */
    public final CoroutineScope coroutineScope;
    public final Function0 onHide;
    public final float sheetMaxWidth;
    public final Shape shape;
    /**
     * Colours are stored as packed long values and forwarded unchanged, as are contentColor and
     * scrimColor.
     */
    public final long containerColor;
    public final long contentColor;
    public final float tonalElevation;
    public final long scrimColor;
    public final Function2 dragHandle;
    public final ModalBottomSheetProperties properties;
    public final Function2 headerContent;
    public final boolean enabled;
    public final ComposableLambdaImpl content;
    /**
     * First changed-flags word; bit 0 is set on it before each replay.
     */
    public final int changed;
    /**
     * Second changed-flags word for the parameters that do not fit in the first; it is not OR-ed
     * with 1.
     */
    public final int changed1;
    /**
     * Default-parameter bitmask, forwarded without adjustment.
     */
    public final int defaults;

    public ModalBottomSheetWrapper(Function0 function0, Modifier modifier, SheetState sheetState, CoroutineScope coroutineScope, Function0 function02, float f, Shape shape, long j, long j2, float f2, long j3, Function2 function2, ModalBottomSheetProperties modalBottomSheetProperties, Function2 function22, boolean z, ComposableLambdaImpl composableLambdaImpl, int i, int i2, int i3) {
        this.onDismissRequest = function0;
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.coroutineScope = coroutineScope;
        this.onHide = function02;
        this.sheetMaxWidth = f;
        this.shape = shape;
        this.containerColor = j;
        this.contentColor = j2;
        this.tonalElevation = f2;
        this.scrimColor = j3;
        this.dragHandle = function2;
        this.properties = modalBottomSheetProperties;
        this.headerContent = function22;
        this.enabled = z;
        this.content = composableLambdaImpl;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first word gets bit 0 set before updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second word goes through updateChangedFlags without setting bit 0.
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        ComposableLambdaImpl composableLambdaImpl = this.content;
        int defaultFlags = this.defaults;
        // This call has twenty positional arguments, several sharing a type (three longs, two
        // floats, two Function0 and two Function2), so an out-of-order edit would compile and
        // silently misassign colours or callbacks.
        BaseModalBottomSheetKt.BaseModalBottomSheet(this.onDismissRequest, this.modifier, this.sheetState, this.coroutineScope, this.onHide, this.sheetMaxWidth, this.shape, this.containerColor, this.contentColor, this.tonalElevation, this.scrimColor, this.dragHandle, this.properties, this.headerContent, this.enabled, composableLambdaImpl, composer, changedFlags, changedFlags1, defaultFlags);
        return Unit.INSTANCE;
    }
}
