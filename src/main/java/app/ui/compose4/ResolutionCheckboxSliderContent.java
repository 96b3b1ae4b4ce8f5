/*
 * Composable lambda that re-runs one of three composables with captured arguments: kind 0 calls
 * ResolutionItem, kind 1 calls CheckboxKt.b and kind 2 calls SliderKt.c. Each constructor fixes
 * the kind and stores its arguments in shared Object fields. invoke casts them back to the types
 * that constructor accepted, so each field's type depends on kind. The Composer comes from invoke,
 * and every branch passes changed | 1 through updateChangedFlags, so a captured 8 arrives as 9.
 */
package app.ui.compose4;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.state.ToggleableState;

import com.work.app.model.textWrapper.TextWrapper;
import com.work.app.ui.matchFlow.item.ResolutionItemKt;
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ResolutionCheckboxSliderContent implements Function2 {

    public final int kind;
    public final Modifier modifier;
    /**
     * Holds a TextWrapper for kind 0, a ToggleableState for kind 1 and a SliderState for kind 2.
     */
    public final Object state;
    /**
     * Passed in a different position per kind: sixth for ResolutionItem, first for kind 1 and
     * third for kind 2.
     */
    public final boolean flagOne;
    /**
     * Per kind: an Integer, a CheckboxColors or a MutableInteractionSource.
     */
    public final Object extra;
    /**
     * Per kind: a FlexibleCallback, a Stroke or a Function3.
     */
    public final Object extraTwo;
    /**
     * Per kind: a Map, a Stroke or a Function3.
     */
    public final Object extraThree;
    public final int changed;

    public ResolutionCheckboxSliderContent(Modifier modifier, TextWrapper state, Integer extra, FlexibleCallback extraTwo, Map extraThree, boolean flagOne, int changed) {
        this.kind = 0;
        this.modifier = modifier;
        this.state = state;
        this.extra = extra;
        this.extraTwo = extraTwo;
        this.extraThree = extraThree;
        this.flagOne = flagOne;
        this.changed = changed;
    }

    public ResolutionCheckboxSliderContent(boolean flagOne, ToggleableState state, Modifier modifier, CheckboxColors extra, Stroke extraTwo, Stroke extraThree, int changed) {
        this.kind = 1;
        this.flagOne = flagOne;
        this.state = state;
        this.modifier = modifier;
        this.extra = extra;
        this.extraTwo = extraTwo;
        this.extraThree = extraThree;
        this.changed = changed;
    }

    public ResolutionCheckboxSliderContent(Modifier modifier, SliderState state, boolean flagOne, MutableInteractionSource extra, Function3 extraTwo, Function3 extraThree, int changed) {
        this.kind = 2;
        this.modifier = modifier;
        this.state = state;
        this.flagOne = flagOne;
        this.extra = extra;
        this.extraTwo = extraTwo;
        this.extraThree = extraThree;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int n = this.kind;
        // The Composer cast is done once, before the switch, because all three branches need it.
        final Composer composer = (Composer) p1;
        switch (n) {
            case 0: {
                ((Integer) p2).intValue();
                ResolutionItemKt.ResolutionItem(this.modifier, (TextWrapper) this.state, (Integer) this.extra, (FlexibleCallback) this.extraTwo, (Map) this.extraThree, this.flagOne, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) p2).intValue();
                CheckboxKt.b(this.flagOne, (ToggleableState) this.state, this.modifier, (CheckboxColors) this.extra, (Stroke) this.extraTwo, (Stroke) this.extraThree, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Handles kind 2. The three constructors set only 0, 1 or 2, so no other value arrives
            // here.
            default: {
                ((Integer) p2).intValue();
                SliderKt.c(this.modifier, (SliderState) this.state, this.flagOne, (MutableInteractionSource) this.extra, (Function3) this.extraTwo, (Function3) this.extraThree, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
