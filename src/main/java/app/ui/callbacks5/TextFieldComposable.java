/*
 * Holds the arguments of one of two composable calls and repeats it when invoked with a Composer:
 * kind 0 calls BirthdayTextField, and any other kind calls NVExploreHttpDataContent, which is set
 * only as kind 1. The fields are shared slots whose names fit kind 1; for kind 0 each slot holds
 * whatever BirthdayTextField argument the constructor put there. Before either call changedFlags
 * gets its lowest bit set and goes through updateChangedFlags.
 */
package app.ui.callbacks5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;

import com.work.app.model.ToolbarIconFormat;
import com.work.app.model.textWrapper.TextWrapper;
import com.work.app.ui.authorization.composables.BirthdayTextFieldKt;
import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataContract;
import com.work.app.ui.networkViewerFlow.exploreHttpData.component.NVExploreHttpDataContentKt;
import com.work.app.uiCore.BaseTopBarListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldComposable implements Function2 {
    public final int changedFlags;
    public final boolean enabled;
    public final boolean flag;
    /**
     * ToolbarIconFormat for kind 1, but a Function0 for kind 0.
     */
    public final Object iconFormat;
    public final int kind;
    public final Modifier modifier;
    /**
     * NVExploreHttpDataContract for kind 1, a Function1 for kind 0.
     */
    public final Object onValueChange;
    /**
     * State for kind 1, TextWrapper for kind 0.
     */
    public final Object state;
    /**
     * BaseTopBarListener for kind 1, Function0 for kind 0.
     */
    public final Object topBarListener;
    /**
     * String for kind 1, TextFieldValue for kind 0.
     */
    public final Object value;

    public TextFieldComposable(TextFieldValue value2, Function1 function1, Function0 function0, Modifier modifier2, TextWrapper state2, boolean z, boolean z2, Function0 function02, int i) {
        kind = 0;
        value = value2;
        onValueChange = function1;
        topBarListener = function0;
        modifier = modifier2;
        state = state2;
        enabled = z;
        flag = z2;
        iconFormat = function02;
        changedFlags = i;
    }

    public TextFieldComposable(Modifier modifiers, String values, NVExploreHttpDataContract onValueChanges, boolean z, BaseTopBarListener topBarListeners, boolean z2, ToolbarIconFormat iconFormats, State states, int i) {
        kind = 1;
        modifier = modifiers;
        value = values;
        onValueChange = onValueChanges;
        enabled = z;
        topBarListener = topBarListeners;
        flag = z2;
        iconFormat = iconFormats;
        state = states;
        changedFlags = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // Example: changedFlags 8 becomes 9 before updateChangedFlags.
                int n = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                BirthdayTextFieldKt.BirthdayTextField((TextFieldValue) value, (Function1) onValueChange, (Function0) topBarListener, modifier, (TextWrapper) state, enabled, flag, (Function0) iconFormat, composer, n);
                return Unit.INSTANCE;
            }
            // Reached by kind 1 and by any other value besides 0.
            default: {
                Composer composer = (Composer) p1;
                int n = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                NVExploreHttpDataContentKt.NVExploreHttpDataContent(modifier, (String) value, (NVExploreHttpDataContract) onValueChange, enabled, (BaseTopBarListener) topBarListener, flag, (ToolbarIconFormat) iconFormat, (State) state, composer, n);
                return Unit.INSTANCE;
            }
        }
    }
}
