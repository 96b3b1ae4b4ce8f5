/*
 * Stores the arguments of one customOutlinedTextFieldValue call and replays them with the Composer
 * passed to invoke. Unlike the TextFieldState variants, it carries a String value, a Function1
 * change callback, KeyboardActions and a VisualTransformation. It also keeps a fourth int,
 * $$default, which reaches the callee untouched. The three change masks go through
 * updateChangedFlags, and only the first has bit 0 set.
 */
package app.input.handlers;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import com.work.app.uiCoreCompose.components.text_field.TextFieldsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Field names do not describe their contents: callback holds the TextFieldColors,
 * verticalArrangement the String value, visualOption the TextStyle, textStyle a boolean,
 * placeholder the PaddingValues, reorderState the KeyboardActions, state the VisualTransformation,
 * ringAngleGapCount a long and ringAnglesShuffled the MutableInteractionSource.
 */
public final class TextFieldLambda implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    /**
     * $$default is never passed through updateChangedFlags and is given to the callee exactly as
     * stored.
     */
    public final int $$default;
    public final TextFieldColors callback;
    public final boolean changedTwo;
    /**
     * color and ringAngleGapCount are both long and are call arguments 7 and 22, so exchanging
     * them still compiles.
     */
    public final long color;
    public final boolean contentPadding;
    public final boolean enabled;
    /**
     * items and verticalArrangement are both String; verticalArrangement is the third call
     * argument and items the sixteenth.
     */
    public final String items;
    public final KeyboardOptions keyboardOptions;
    /**
     * leadingIcon, spokesPerRing, ringStartAngleStepDegrees and spacing are all Function2 and are
     * matched only by position: spacing is argument 15 and the other three are 19 to 21.
     */
    public final Function2 leadingIcon;
    public final Integer listState;
    public final Modifier modifier;
    public final Function1 onValueChange;
    public final AnnotatedString orientation;
    public final PaddingValues placeholder;
    public final KeyboardActions reorderState;
    public final long ringAngleGapCount;
    public final MutableInteractionSource ringAnglesShuffled;
    public final Function2 ringStartAngleStepDegrees;
    public final Function2 spacing;
    public final Function2 spokesPerRing;
    public final VisualTransformation state;
    public final boolean textStyle;
    public final String verticalArrangement;
    public final TextStyle visualOption;

    /**
     * The boolean textStyleFlag lands in the field textStyle, while the TextStyle parameter lands
     * in visualOption; the four trailing ints are the three masks and the defaults mask, stored as
     * given.
     */
    public TextFieldLambda(Modifier modifier, boolean enabled, String verticalArrangement, TextFieldColors textFieldColors, boolean contentPadding, boolean changedTwo, long color, TextStyle textStyle, boolean textStyleFlag, Function1 onValueChange, PaddingValues paddingValues, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, VisualTransformation visualTransformation, Function2 spacing, String items, Integer listState, AnnotatedString annotatedString, Function2 leadingIcon, Function2 spokesPerRing, Function2 ringStartAngleStepDegrees, long ringAngleGapCount, MutableInteractionSource mutableInteractionSource, int changed, int changed1, int changed2, int defaults) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.verticalArrangement = verticalArrangement;
        this.callback = textFieldColors;
        this.contentPadding = contentPadding;
        this.changedTwo = changedTwo;
        this.color = color;
        this.visualOption = textStyle;
        this.textStyle = textStyleFlag;
        this.onValueChange = onValueChange;
        this.placeholder = paddingValues;
        this.keyboardOptions = keyboardOptions;
        this.reorderState = keyboardActions;
        this.state = visualTransformation;
        this.spacing = spacing;
        this.items = items;
        this.listState = listState;
        this.orientation = annotatedString;
        this.leadingIcon = leadingIcon;
        this.spokesPerRing = spokesPerRing;
        this.ringStartAngleStepDegrees = ringStartAngleStepDegrees;
        this.ringAngleGapCount = ringAngleGapCount;
        this.ringAnglesShuffled = mutableInteractionSource;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer; obj2 is cast to Number and read only so that a null or
        // non-Number value throws here, and its value is discarded.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Modifier modifier = this.modifier;
        TextStyle textStyle = this.visualOption;
        TextFieldColors textFieldColors = this.callback;
        VisualTransformation visualTransformation = this.state;
        long color = this.color;
        // Passes 28 arguments: 23 stored values, the Composer, three masks adjusted by
        // updateChangedFlags, and $$default; with a stored $$changed of 0, the helper receives 1
        // for the first mask.
        TextFieldsKt.customOutlinedTextFieldValue(modifier, this.enabled, this.verticalArrangement, textFieldColors, this.contentPadding, this.changedTwo, color, textStyle, this.textStyle, this.onValueChange, this.placeholder, this.keyboardOptions, this.reorderState, visualTransformation, this.spacing, this.items, this.listState, this.orientation, this.leadingIcon, this.spokesPerRing, this.ringStartAngleStepDegrees, this.ringAngleGapCount, this.ringAnglesShuffled, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed2), this.$$default);
        // Always returns Unit.INSTANCE, so the caller gets no result value.
        return Unit.INSTANCE;
    }
}
