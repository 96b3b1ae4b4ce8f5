/*
 * Replays one of two calls that take a Composer: MatchHeader for variant 0, or DatePickerKt.h for
 * any other variant, which its constructor sets to 1. Both calls take eight data arguments, so
 * they share six Object slots, one long and the changed mask. Each field name gives its
 * date-picker role first and its header role second. invoke casts every slot back to the type the
 * selected target expects.
 */
package app.ui.effects;

import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarMonth;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.work.app.ui.matchFlow.MatchViewModel;
import com.work.app.ui.matchFlow.composables.ToolbarScrollState;
import com.work.app.ui.matchFlow.other.HeaderTabConfig;
import com.work.app.ui.matchFlow.ui.MatchContentKt;
import com.work.app.ui.matchFlow.viewStates.MatchViewState;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MatchOrDatePickerLambda implements Function2 {

    // Selects which composable invoke() calls
    public final int variant;

    /**
     * A CalendarMonth for the date picker, or the boxed Integer index for MatchHeader.
     */
    public final Object monthOrIndex;

    /**
     * todayMillis for the date picker, or the match id for MatchHeader; a primitive long in both
     * cases.
     */
    public final long millisOrId;

    public final int changedFlags;

    /**
     * The date-selection Function1 for the picker, or the MatchViewModel for the header.
     */
    public final Object callbackOrViewModel;

    /**
     * The selected date as a nullable Long for the picker, or the MatchViewState for the header.
     */
    public final Object dateOrViewState;

    public final Object formatterOrState;

    public final Object datesOrTabConfig;

    public final Object colorsOrScrollState;

    public final Object localeOrModifier;

    /**
     * Builds variant 0; the State goes into formatterOrState and becomes MatchHeader's fifth
     * argument.
     */
    public MatchOrDatePickerLambda(Integer index, long matchId, MatchViewModel viewModel, MatchViewState viewState, State state, HeaderTabConfig tabConfig, ToolbarScrollState scrollState, Modifier modifier, int changedFlags) {
        this.variant = 0;
        this.monthOrIndex = index;
        this.millisOrId = matchId;
        this.callbackOrViewModel = viewModel;
        this.dateOrViewState = viewState;
        this.formatterOrState = state;
        this.datesOrTabConfig = tabConfig;
        this.colorsOrScrollState = scrollState;
        this.localeOrModifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A slot that does not hold the type its case expects throws ClassCastException here; the
        // second argument is only type-checked.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Sets bit 0 of the saved mask before normalizing it, so the replayed call runs
                // instead of skipping.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MatchContentKt.MatchHeader((Integer) this.monthOrIndex, this.millisOrId, (MatchViewModel) this.callbackOrViewModel, (MatchViewState) this.dateOrViewState, (State) this.formatterOrState, (HeaderTabConfig) this.datesOrTabConfig, (ToolbarScrollState) this.colorsOrScrollState, (Modifier) this.localeOrModifier, composer, flags);
                return Unit.INSTANCE;
            // The DatePickerKt.h argument order differs from the field declaration order: the
            // callback comes second and the long third.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DatePickerKt.h((CalendarMonth) this.monthOrIndex, (Function1) this.callbackOrViewModel, this.millisOrId, (Long) this.dateOrViewState, (DatePickerFormatter) this.formatterOrState, (SelectableDates) this.datesOrTabConfig, (DatePickerColors) this.colorsOrScrollState, (Locale) this.localeOrModifier, composer2, flags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds variant 1; selectedDateMillis may be null and is then passed on as a null Long.
     */
    public MatchOrDatePickerLambda(CalendarMonth month, Function1 onDateSelectionChange, long todayMillis, Long selectedDateMillis, DatePickerFormatter dateFormatter, SelectableDates selectableDates, DatePickerColors colors, Locale locale, int changedFlags) {
        this.variant = 1;
        this.monthOrIndex = month;
        this.callbackOrViewModel = onDateSelectionChange;
        this.millisOrId = todayMillis;
        this.dateOrViewState = selectedDateMillis;
        this.formatterOrState = dateFormatter;
        this.datesOrTabConfig = selectableDates;
        this.colorsOrScrollState = colors;
        this.localeOrModifier = locale;
        this.changedFlags = changedFlags;
    }
}
