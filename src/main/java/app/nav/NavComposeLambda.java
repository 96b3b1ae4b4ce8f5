/*
 * Wraps a deferred call to either NavHost or DatePickerKt.g so Compose can rerun it with a
 * Composer. The shared argument fields take their types from whichever constructor filled them:
 * navigation arguments for kinds 0 to 2, or date-picker arguments with kind fixed at 3. invoke
 * picks the call by kind and casts each field back to the type that call expects.
 */
package app.nav;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class NavComposeLambda implements Function2
{
    public final int kind;

    /**
     * Must be given kind 0, 1 or 2, because any other value reaches the default branch, whose
     * casts expect a LazyListState and date-picker types. The five Function1 arguments land in
     * onSelected, onChanged, formatter, selectable and colors in that order, which is the order
     * NavHost receives them.
     */
    public NavComposeLambda(NavHostController navHostController, NavGraph navGraph, Modifier modifier, Alignment alignment, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, int i, int i2)
    {
        this.kind = i2;
        this.target = navHostController;
        this.extra = navGraph;
        this.modifier = modifier;
        this.alignment = alignment;
        this.onSelected = function1;
        this.onChanged = function12;
        this.formatter = function13;
        this.selectable = function14;
        this.colors = function15;
        this.flags = i;
    }

    /**
     * Reuses the fields by position: modifier holds the CalendarModel, alignment the IntRange,
     * formatter the DatePickerFormatter, selectable the SelectableDates and colors the
     * DatePickerColors.
     */
    public NavComposeLambda(LazyListState lazyListState, Long l, Function1 function1, Function1 function12, CalendarModel calendarModel, IntRange intRange, DatePickerFormatter datePickerFormatter, SelectableDates selectableDates, DatePickerColors datePickerColors, int i)
    {
        this.kind = 3;
        this.target = lazyListState;
        this.extra = l;
        this.onSelected = function1;
        this.onChanged = function12;
        this.modifier = calendarModel;
        this.alignment = intRange;
        this.formatter = datePickerFormatter;
        this.selectable = selectableDates;
        this.colors = datePickerColors;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        // Kinds 0, 1 and 2 run identical NavHost calls, so instances differ only in the kind
        // number stored.
        switch (this.kind)
        {
            case 0:
            {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Setting bit 0 turns, for example, flags 8 into 9 before updateChangedFlags. The
                // Integer argument is only null-checked, and its value is ignored.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.selectable;
                kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) this.colors;

                // Field names like modifier and alignment match their contents only on this path.
                // formatter, selectable and colors are cast to Function1 here because the first
                // constructor stored Function1 values in them.
                NavHostKt.NavHost((NavHostController) this.target, (NavGraph) this.extra, (Modifier) this.modifier, (Alignment) this.alignment, this.onSelected, this.onChanged, (kotlin.jvm.functions.Function1) this.formatter, function1, function12, composer, changed);

                return Unit.INSTANCE;
            }
            case 1:
            {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.selectable;
                kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) this.colors;

                NavHostKt.NavHost((NavHostController) this.target, (NavGraph) this.extra, (Modifier) this.modifier, (Alignment) this.alignment, this.onSelected, this.onChanged, (kotlin.jvm.functions.Function1) this.formatter, function1, function12, composer, changed);

                return Unit.INSTANCE;
            }
            case 2:
            {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.selectable;
                kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) this.colors;

                NavHostKt.NavHost((NavHostController) this.target, (NavGraph) this.extra, (Modifier) this.modifier, (Alignment) this.alignment, this.onSelected, this.onChanged, (kotlin.jvm.functions.Function1) this.formatter, function1, function12, composer, changed);

                return Unit.INSTANCE;
            }
            default:
            {
                // Only this branch unboxes the Integer with intValue rather than getClass; either
                // way, a null second argument throws before the call.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                // The casts mirror the second constructor's assignments field by field. The
                // arguments therefore reach DatePickerKt.g in the order that constructor received
                // them, with the Composer and flags appended.
                DatePickerKt.g((LazyListState) this.target, (Long) this.extra, this.onSelected, this.onChanged, (CalendarModel) this.modifier, (IntRange) this.alignment, (DatePickerFormatter) this.formatter, (SelectableDates) this.selectable, (DatePickerColors) this.colors, composer, changed);

                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Holds the NavHostController for kinds 0 to 2 and the LazyListState for kind 3.
     */
    public final Object target;
    /**
     * Holds the NavGraph for kinds 0 to 2 and the Long for kind 3.
     */
    public final Object extra;
    public final Object modifier;
    public final Object alignment;
    public final Function1 onSelected;
    public final Function1 onChanged;
    public final Object formatter;
    public final Object selectable;
    public final Object colors;
    public final int flags;
}
