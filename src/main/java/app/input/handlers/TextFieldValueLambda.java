/*
 * Saves the arguments of one customOutlinedTextField call and replays that call with the Composer
 * handed to invoke. The call takes a TextFieldValue, a Function1 change callback, KeyboardActions
 * and a VisualTransformation. It has two long slots, two Function1 slots and four Function2 slots,
 * and all of them are matched by position alone. invoke forwards the stored values in constructor
 * order, passes three change masks through updateChangedFlags with bit 0 set on the first only,
 * and returns Unit.INSTANCE.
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
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import com.work.app.uiCoreCompose.components.text_field.TextFieldsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Field names do not describe their contents: verticalArrangement holds the TextFieldValue,
 * callback the TextFieldColors, visualOption the TextStyle, textStyle a boolean, placeholder the
 * PaddingValues, reorderState the KeyboardActions, state the VisualTransformation, spacing a
 * Function1, orientation a Function2, leadingIcon an Integer, spokesPerRing the AnnotatedString
 * and ringLaunchTightenedPrecisionThisFrame the MutableInteractionSource.
 */
public final class TextFieldValueLambda implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final TextFieldColors callback;
    public final boolean changedTwo;
    /**
     * color is the seventh call argument and secondaryColor the twenty-third; both are long, so
     * exchanging them compiles but sends each value to the other slot.
     */
    public final long color;
    public final boolean contentPadding;
    public final boolean enabled;
    public final String items;
    public final KeyboardOptions keyboardOptions;
    public final Integer leadingIcon;
    public final Modifier modifier;
    /**
     * onValueChange and spacing are both Function1, as call arguments 10 and 15.
     */
    public final Function1 onValueChange;
    public final Function2 orientation;
    public final PaddingValues placeholder;
    public final KeyboardActions reorderState;
    /**
     * ringStartAngleStepDegrees, ringAngleGapCount and ringAnglesShuffled are Function2 values at
     * call positions 20, 21 and 22, with orientation at 16 as a fourth Function2.
     */
    public final Function2 ringAngleGapCount;
    public final Function2 ringAnglesShuffled;
    public final MutableInteractionSource ringLaunchTightenedPrecisionThisFrame;
    public final Function2 ringStartAngleStepDegrees;
    public final long secondaryColor;
    public final Function1 spacing;
    public final AnnotatedString spokesPerRing;
    public final VisualTransformation state;
    public final boolean textStyle;
    public final TextFieldValue verticalArrangement;
    public final TextStyle visualOption;

    /**
     * Stores every argument as given with no null checks; the boolean textStyleFlag goes to the
     * field textStyle, and the TextStyle goes to visualOption.
     */
    public TextFieldValueLambda(Modifier modifier, boolean enabled, TextFieldValue textFieldValue, TextFieldColors textFieldColors, boolean contentPadding, boolean changedTwo, long color, TextStyle textStyle, boolean textStyleFlag, Function1 function1, PaddingValues paddingValues, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, VisualTransformation visualTransformation, Function1 spacing, Function2 orientation, String items, Integer leadingIcon, AnnotatedString annotatedString, Function2 ringStartAngleStepDegrees, Function2 ringAngleGapCount, Function2 ringAnglesShuffled, long secondaryColor, MutableInteractionSource mutableInteractionSource, int changed, int changed1, int changed2) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.verticalArrangement = textFieldValue;
        this.callback = textFieldColors;
        this.contentPadding = contentPadding;
        this.changedTwo = changedTwo;
        this.color = color;
        this.visualOption = textStyle;
        this.textStyle = textStyleFlag;
        this.onValueChange = function1;
        this.placeholder = paddingValues;
        this.keyboardOptions = keyboardOptions;
        this.reorderState = keyboardActions;
        this.state = visualTransformation;
        this.spacing = spacing;
        this.orientation = orientation;
        this.items = items;
        this.leadingIcon = leadingIcon;
        this.spokesPerRing = annotatedString;
        this.ringStartAngleStepDegrees = ringStartAngleStepDegrees;
        this.ringAngleGapCount = ringAngleGapCount;
        this.ringAnglesShuffled = ringAnglesShuffled;
        this.secondaryColor = secondaryColor;
        this.ringLaunchTightenedPrecisionThisFrame = mutableInteractionSource;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer; obj2 is cast to Number and its value discarded, so this only
        // throws for null or a non-Number.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Modifier modifier = this.modifier;
        TextStyle textStyle = this.visualOption;
        TextFieldColors textFieldColors = this.callback;
        VisualTransformation visualTransformation = this.state;
        // Locals and direct field reads give the same values, because every field is final and set
        // once in the constructor.
        long color = this.color;
        TextFieldValue textFieldValue = this.verticalArrangement;
        long secondaryColor = this.secondaryColor;
        MutableInteractionSource mutableInteractionSource = this.ringLaunchTightenedPrecisionThisFrame;
        // Hands over 24 stored values, then the Composer and three masks, 28 arguments in all; a
        // stored $$changed of 2 becomes 3 before updateChangedFlags, and the other two masks keep
        // their stored bits.
        TextFieldsKt.customOutlinedTextField(modifier, this.enabled, textFieldValue, textFieldColors, this.contentPadding, this.changedTwo, color, textStyle, this.textStyle, this.onValueChange, this.placeholder, this.keyboardOptions, this.reorderState, visualTransformation, this.spacing, this.orientation, this.items, this.leadingIcon, this.spokesPerRing, this.ringStartAngleStepDegrees, this.ringAngleGapCount, this.ringAnglesShuffled, secondaryColor, mutableInteractionSource, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed2));
        // Always returns Unit.INSTANCE, so the caller gets no result value.
        return Unit.INSTANCE;
    }
}
