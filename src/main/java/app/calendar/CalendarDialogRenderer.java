/*
 * Holds the arguments of a CalendarDialog call so it can be run again later as a two-argument
 * function of a Composer and an Integer. Each invoke calls CalendarDialogKt.CalendarDialog with
 * the same stored callbacks and millisecond values, so the dialog is recomposed with unchanged
 * inputs.
 */
package app.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.work.app.uiCoreCompose.components.calendarDialog.CalendarDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CalendarDialogRenderer implements Function2 {
    public final int changedFlags;
    public final long endMillis;
    public final Function1 onDateSelected;
    public final Function0 onDismissRequest;
    public final long selectedMillis;
    public final long startMillis;

    public CalendarDialogRenderer(Function0 onDismissRequest, long startMillis, long endMillis, long selectedMillis, Function1 onDateSelected, int changedFlags) {
        this.onDismissRequest = onDismissRequest;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.selectedMillis = selectedMillis;
        this.onDateSelected = onDateSelected;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        // The stored flags get their lowest bit set and pass through updateChangedFlags before
        // being handed over; the Integer argument is only cast and otherwise ignored.
        CalendarDialogKt.CalendarDialog(this.onDismissRequest, this.startMillis, this.endMillis, this.selectedMillis, this.onDateSelected, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
