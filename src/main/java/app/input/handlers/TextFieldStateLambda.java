/*
 * Captures the arguments of one customOutlinedTextFieldState call, which takes a TextFieldState
 * together with an InputTransformation and an OutputTransformation. invoke replays that call with
 * the Composer it is given. The constructor copies every argument into a final field. invoke reads
 * them back in constructor order, appends the Composer and three change masks, and returns
 * Unit.INSTANCE. Only the first mask has bit 0 set before updateChangedFlags.
 */
package app.input.handlers;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.OutputTransformation;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import com.work.app.uiCoreCompose.components.text_field.TextFieldsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Field names do not describe their contents: textStyle holds the TextFieldState, visualOption the
 * TextStyle, placeholder a boolean, items the InputTransformation, state the OutputTransformation,
 * reorderState the PaddingValues, verticalArrangement the KeyboardOptions, keyboardOptions a
 * Function2, spacing a String, ringAngleGapCount the TextFieldColors, callback a long and
 * ringLaunchTightenedPrecisionThisFrame the MutableInteractionSource.
 */
public final class TextFieldStateLambda implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    /**
     * callback and color are both long; color is the sixth call argument and callback the
     * twenty-second, so only their order tells them apart.
     */
    public final long callback;
    public final boolean changedTwo;
    public final long color;
    /**
     * The four booleans travel by position only: enabled, contentPadding, changedTwo and
     * placeholder are call arguments 3, 4, 5 and 8.
     */
    public final boolean contentPadding;
    public final boolean enabled;
    public final InputTransformation items;
    public final Function2 keyboardOptions;
    public final Function2 leadingIcon;
    public final Integer listState;
    public final Modifier modifier;
    /**
     * onValueChange is a Function0, so the callee is handed a callback that takes no arguments.
     */
    public final Function0 onValueChange;
    public final AnnotatedString orientation;
    public final boolean placeholder;
    public final PaddingValues reorderState;
    public final TextFieldColors ringAngleGapCount;
    public final MutableInteractionSource ringLaunchTightenedPrecisionThisFrame;
    /**
     * leadingIcon, spokesPerRing, ringStartAngleStepDegrees and keyboardOptions are all Function2;
     * keyboardOptions is argument 14 and the other three are 18 to 20.
     */
    public final Function2 ringStartAngleStepDegrees;
    public final String spacing;
    public final Function2 spokesPerRing;
    public final OutputTransformation state;
    public final TextFieldState textStyle;
    public final KeyboardOptions verticalArrangement;
    public final TextStyle visualOption;

    /**
     * Unlike the sibling text-field lambdas, the state object comes second and enabled third; this
     * order is the one invoke uses, and null references are stored without checks.
     */
    public TextFieldStateLambda(Modifier modifier, TextFieldState textFieldState, boolean enabled, boolean contentPadding, boolean changedTwo, long color, TextStyle textStyle, boolean placeholder, InputTransformation inputTransformation, OutputTransformation outputTransformation, PaddingValues paddingValues, KeyboardOptions keyboardOptions, Function0 function0, Function2 function2, String spacing, Integer listState, AnnotatedString annotatedString, Function2 leadingIcon, Function2 spokesPerRing, Function2 ringStartAngleStepDegrees, TextFieldColors textFieldColors, long callback, MutableInteractionSource mutableInteractionSource, int changed, int changed1, int changed2) {
        this.modifier = modifier;
        this.textStyle = textFieldState;
        this.enabled = enabled;
        this.contentPadding = contentPadding;
        this.changedTwo = changedTwo;
        this.color = color;
        this.visualOption = textStyle;
        this.placeholder = placeholder;
        this.items = inputTransformation;
        this.state = outputTransformation;
        this.reorderState = paddingValues;
        this.verticalArrangement = keyboardOptions;
        this.onValueChange = function0;
        this.keyboardOptions = function2;
        this.spacing = spacing;
        this.listState = listState;
        this.orientation = annotatedString;
        this.leadingIcon = leadingIcon;
        this.spokesPerRing = spokesPerRing;
        this.ringStartAngleStepDegrees = ringStartAngleStepDegrees;
        this.ringAngleGapCount = textFieldColors;
        this.callback = callback;
        this.ringLaunchTightenedPrecisionThisFrame = mutableInteractionSource;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer; obj2 is cast to Number and read, but its value is unused, so the
        // line only throws for null or a non-Number.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Modifier modifier = this.modifier;
        TextFieldState textFieldState = this.textStyle;
        TextFieldColors textFieldColors = this.ringAngleGapCount;
        // Some values go into locals and others are read straight from fields; every field is
        // final, so both give the values fixed at construction.
        long callback = this.callback;
        MutableInteractionSource mutableInteractionSource = this.ringLaunchTightenedPrecisionThisFrame;
        // Bit 0 is set only on $$changed, while $$changed1 and $$changed2 go to updateChangedFlags
        // as stored; a saved triple of 4, 0, 0 enters the helpers as 5, 0, 0.
        TextFieldsKt.customOutlinedTextFieldState(modifier, textFieldState, this.enabled, this.contentPadding, this.changedTwo, this.color, this.visualOption, this.placeholder, this.items, this.state, this.reorderState, this.verticalArrangement, this.onValueChange, this.keyboardOptions, this.spacing, this.listState, this.orientation, this.leadingIcon, this.spokesPerRing, this.ringStartAngleStepDegrees, textFieldColors, callback, mutableInteractionSource, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed2));
        // The caller gets Unit.INSTANCE whatever the callee did.
        return Unit.INSTANCE;
    }
}
