/*
 * Records one call to PasswordTextFieldLayout, which receives the text state, styling, keyboard
 * handling, slot lambdas, colors and the placeholder and label wrappers, so the Compose runtime
 * can replay it when the scope restarts. Unlike PasswordTextFieldComposeLambda it keeps no
 * defaults mask, and invoke passes only the two reworked change-flag words after the Composer. The
 * constructor stores each argument. invoke reads each field once, calls PasswordTextFieldLayout
 * and returns Unit.
 */
package textfield;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;

import com.work.app.model.textWrapper.TextWrapper;
import com.work.app.uiCoreCompose.components.inputNew.TextFieldIcon;
import com.work.app.uiCoreCompose.components.inputNew.kit.password.PasswordTextFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition callback that re-invokes PasswordTextFieldLayout with the captured arguments.
public final class PasswordTextFieldSlotLambda implements Function2 {
    public final Modifier modifier;
    public final Modifier outerModifier;
    /**
     * Held by reference, so a replay works on the same TextFieldState object and sees whatever
     * text it holds by then.
     */
    public final TextFieldState state;
    public final TextStyle textStyle;
    /**
     * These three flags are boxed Booleans, so each may be null and is forwarded that way.
     */
    public final Boolean isEnabled;
    public final Boolean isReadOnly;
    public final Boolean isError;
    public final PaddingValues contentPadding;
    public final InputTransformation inputTransformation;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActionHandler keyboardActionHandler;
    public final TextWrapper supportingText;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final MutableInteractionSource interactionSource;
    public final TextFieldIcon icon;
    public final TextFieldColors colors;
    /**
     * Stored as a Color object and handed through without its value being read.
     */
    public final Color cursorColor;
    public final TextWrapper placeholder;
    public final TextWrapper label;
    public final int changedFlags1;
    /**
     * The two change-flag words from the recorded call; this callback has no third mask word.
     */
    public final int changedFlags2;

    public PasswordTextFieldSlotLambda(Modifier modifier, Modifier outerModifier, TextFieldState state, TextStyle textStyle, Boolean isEnabled, Boolean isReadOnly, Boolean isError, PaddingValues contentPadding, InputTransformation inputTransformation, KeyboardOptions keyboardOptions, KeyboardActionHandler keyboardActionHandler, TextWrapper supportingText, Function2 leadingContent, Function2 trailingContent, MutableInteractionSource interactionSource, TextFieldIcon icon, TextFieldColors colors, Color cursorColor, TextWrapper placeholder, TextWrapper label, int changedFlags1, int changedFlags2) {
        this.modifier = modifier;
        this.outerModifier = outerModifier;
        this.state = state;
        this.textStyle = textStyle;
        this.isEnabled = isEnabled;
        this.isReadOnly = isReadOnly;
        this.isError = isError;
        this.contentPadding = contentPadding;
        this.inputTransformation = inputTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActionHandler = keyboardActionHandler;
        this.supportingText = supportingText;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.interactionSource = interactionSource;
        this.icon = icon;
        this.colors = colors;
        this.cursorColor = cursorColor;
        this.placeholder = placeholder;
        this.label = label;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Fails for a non-Composer. Next, the second argument is unboxed and ignored, so null or a
        // non-Integer throws before the call.
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Or-ing 1 turns on bit 0, the Compose force-recompose bit; for example, stored 0b0100
        // becomes 0b0101, and updateChangedFlags then reworks both words.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        Modifier modifier = this.modifier;
        Modifier outerModifier = this.outerModifier;
        TextFieldState textFieldState = this.state;
        TextStyle textStyle = this.textStyle;
        Boolean isEnabled = this.isEnabled;
        Boolean isReadOnly = this.isReadOnly;
        Boolean isError = this.isError;
        PaddingValues paddingValues = this.contentPadding;
        InputTransformation inputTransformation = this.inputTransformation;
        KeyboardOptions keyboardOptions = this.keyboardOptions;
        KeyboardActionHandler keyboardActionHandler = this.keyboardActionHandler;
        TextWrapper supportingText = this.supportingText;
        Function2 leadingContent = this.leadingContent;
        Function2 trailingContent = this.trailingContent;
        TextFieldIcon textFieldIcon = this.icon;
        MutableInteractionSource mutableInteractionSource = this.interactionSource;
        TextFieldColors textFieldColors = this.colors;
        Color color = this.cursorColor;
        TextWrapper placeholder = this.placeholder;
        // label is read straight from its field rather than from a local, with the same effect.
        // Order must match PasswordTextFieldLayout. Two Modifier values, three Boolean flags,
        // three TextWrapper values and two Function2 slots share types, so a swap inside any group
        // compiles unnoticed.
        PasswordTextFieldKt.PasswordTextFieldLayout(modifier, outerModifier, textFieldState, textStyle, isEnabled, isReadOnly, isError, paddingValues, inputTransformation, keyboardOptions, keyboardActionHandler, supportingText, leadingContent, trailingContent, mutableInteractionSource, textFieldIcon, textFieldColors, color, placeholder, this.label, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
