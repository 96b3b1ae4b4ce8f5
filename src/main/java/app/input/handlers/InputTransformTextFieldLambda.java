/*
 * Holds the full argument list of one customSecuredOutlinedTextField call so that the call can be
 * replayed with whatever Composer is passed to invoke. The constructor stores each argument in a
 * final field. invoke reads them back in the same order, adds the Composer, passes the three saved
 * change masks through updateChangedFlags, and returns Unit.INSTANCE. No field changes after
 * construction, so each replay gets the same arguments and only the Composer differs.
 */
package app.input.handlers;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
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
 * Implements Function2 over a Composer and a Number. Several field names do not describe what they
 * hold: verticalArrangement holds the TextFieldState, visualOption the TextStyle, flag the
 * InputTransformation, placeholder the PaddingValues, textStyle the KeyboardOptions,
 * keyboardOptions a Function2, orientation the AnnotatedString, ringAngleGapCount the
 * TextFieldColors and reorderState the MutableInteractionSource.
 */
public final class InputTransformTextFieldLambda implements Function2 {
    /**
     * $$changed, $$changed1 and $$changed2 are the caller's change bitmasks, stored raw and only
     * adjusted inside invoke.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    /**
     * The four booleans callback, contentPadding, changedTwo and texture are matched by position
     * only, as call arguments 4, 5, 6 and 9.
     */
    public final boolean callback;
    public final boolean changedTwo;
    /**
     * color and ringAnglesShuffled are both long and are call arguments 7 and 22, so exchanging
     * them still compiles but passes the wrong value.
     */
    public final long color;
    public final boolean contentPadding;
    public final boolean enabled;
    public final InputTransformation flag;
    public final Function2 keyboardOptions;
    public final Function2 leadingIcon;
    /**
     * listState is a boxed Integer, so null can be stored and is forwarded as is.
     */
    public final Integer listState;
    public final Modifier modifier;
    public final Function0 onValueChange;
    public final AnnotatedString orientation;
    public final PaddingValues placeholder;
    public final MutableInteractionSource reorderState;
    public final TextFieldColors ringAngleGapCount;
    public final long ringAnglesShuffled;
    public final Function2 ringStartAngleStepDegrees;
    public final Function2 spokesPerRing;
    public final String state;
    public final boolean texture;
    public final KeyboardOptions textStyle;
    public final TextFieldState verticalArrangement;
    public final TextStyle visualOption;

    /**
     * Copies each argument into its field with no checks, so null references are stored and reach
     * the callee unchanged; the parameter order is the order invoke forwards them in, with the
     * Composer inserted just before the three masks.
     */
    public InputTransformTextFieldLambda(Modifier modifier, boolean enabled, TextFieldState textFieldState, boolean callback, boolean contentPadding, boolean changedTwo, long color, TextStyle textStyle, boolean texture, InputTransformation inputTransformation, PaddingValues paddingValues, KeyboardOptions keyboardOptions, Function0 function0, Function2 function2, String state, Integer listState, AnnotatedString annotatedString, Function2 leadingIcon, Function2 spokesPerRing, Function2 ringStartAngleStepDegrees, TextFieldColors textFieldColors, long ringAnglesShuffled, MutableInteractionSource mutableInteractionSource, int changed, int changed1, int changed2) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.verticalArrangement = textFieldState;
        this.callback = callback;
        this.contentPadding = contentPadding;
        this.changedTwo = changedTwo;
        this.color = color;
        this.visualOption = textStyle;
        this.texture = texture;
        this.flag = inputTransformation;
        this.placeholder = paddingValues;
        this.textStyle = keyboardOptions;
        this.onValueChange = function0;
        this.keyboardOptions = function2;
        this.state = state;
        this.listState = listState;
        this.orientation = annotatedString;
        this.leadingIcon = leadingIcon;
        this.spokesPerRing = spokesPerRing;
        this.ringStartAngleStepDegrees = ringStartAngleStepDegrees;
        this.ringAngleGapCount = textFieldColors;
        this.ringAnglesShuffled = ringAnglesShuffled;
        this.reorderState = mutableInteractionSource;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer or a ClassCastException is thrown; obj2 is cast to Number and
        // read, but its value is unused, so it only throws for null or a non-Number.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Some fields are copied to locals first and others are read directly in the call; since
        // every field is final, both ways give the values fixed at construction.
        Modifier modifier = this.modifier;
        TextFieldState textFieldState = this.verticalArrangement;
        TextStyle textStyle = this.visualOption;
        InputTransformation inputTransformation = this.flag;
        PaddingValues paddingValues = this.placeholder;
        AnnotatedString annotatedString = this.orientation;
        TextFieldColors textFieldColors = this.ringAngleGapCount;
        MutableInteractionSource mutableInteractionSource = this.reorderState;
        // Only the first mask gets bit 0 set before updateChangedFlags, and the other two go to it
        // as stored; for example a saved $$changed of 6 reaches the helper as 7, while 7 stays 7.
        TextFieldsKt.customSecuredOutlinedTextField(modifier, this.enabled, textFieldState, this.callback, this.contentPadding, this.changedTwo, this.color, textStyle, this.texture, inputTransformation, paddingValues, this.textStyle, this.onValueChange, this.keyboardOptions, this.state, this.listState, annotatedString, this.leadingIcon, this.spokesPerRing, this.ringStartAngleStepDegrees, textFieldColors, this.ringAnglesShuffled, mutableInteractionSource, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed2));
        // The lambda itself gives no result; callers always get Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
