/*
 * Keeps the arguments of one InternalSecureTextField call, so the Compose runtime can replay the
 * call on recomposition. These run from the modifier and text state through styling, keyboard
 * handling, slot lambdas, icon, colors and interaction source to the two minimum sizes. There is
 * no defaults mask, so invoke passes the Composer and two reworked change-flag words after the
 * values. The constructor only stores. invoke reads each field once, calls InternalSecureTextField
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
import com.work.app.uiCoreCompose.components.inputNew.kit.password.InternalSecureTextFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition callback that re-invokes InternalSecureTextField with the captured arguments.
public final class SecureTextFieldComposeLambda implements Function2 {
    public final Modifier modifier;
    /**
     * The same TextFieldState instance is passed on every replay, so edits made to it since
     * construction are visible to the replayed call.
     */
    public final TextFieldState state;
    public final Boolean isEnabled;
    public final Boolean isReadOnly;
    public final Boolean isError;
    public final TextStyle textStyle;
    public final PaddingValues contentPadding;
    public final InputTransformation inputTransformation;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActionHandler keyboardActionHandler;
    public final Function2 leadingContent;
    public final TextWrapper supportingText;
    public final Function2 trailingContent;
    public final TextFieldIcon icon;
    public final TextFieldColors colors;
    public final Color cursorColor;
    public final MutableInteractionSource interactionSource;
    /**
     * minWidth and minHeight are primitive floats, so they cannot be null, unlike the boxed
     * Boolean flags above.
     */
    public final float minWidth;
    public final float minHeight;
    public final int changedFlags1;
    /**
     * Change-flag words of the recorded call; invoke never passes them on raw.
     */
    public final int changedFlags2;

    public SecureTextFieldComposeLambda(Modifier modifier, TextFieldState state, Boolean isEnabled, Boolean isReadOnly, Boolean isError, TextStyle textStyle, PaddingValues contentPadding, InputTransformation inputTransformation, KeyboardOptions keyboardOptions, KeyboardActionHandler keyboardActionHandler, Function2 leadingContent, TextWrapper supportingText, Function2 trailingContent, TextFieldIcon icon, TextFieldColors colors, Color cursorColor, MutableInteractionSource interactionSource, float minWidth, float minHeight, int changedFlags1, int changedFlags2) {
        this.modifier = modifier;
        this.state = state;
        this.isEnabled = isEnabled;
        this.isReadOnly = isReadOnly;
        this.isError = isError;
        this.textStyle = textStyle;
        this.contentPadding = contentPadding;
        this.inputTransformation = inputTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActionHandler = keyboardActionHandler;
        this.leadingContent = leadingContent;
        this.supportingText = supportingText;
        this.trailingContent = trailingContent;
        this.icon = icon;
        this.colors = colors;
        this.cursorColor = cursorColor;
        this.interactionSource = interactionSource;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // A non-Composer fails this cast. The second argument is then unboxed and thrown away, so
        // null or a non-Integer raises an exception before InternalSecureTextField runs.
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // The | 1 sets bit 0, the Compose forced-recompose bit: stored 0b0010 becomes 0b0011, and
        // updateChangedFlags then reworks it as it does the second word.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        Modifier modifier = this.modifier;
        TextFieldState state = this.state;
        Boolean isEnabled = this.isEnabled;
        Boolean isReadOnly = this.isReadOnly;
        Boolean isError = this.isError;
        TextStyle textStyle = this.textStyle;
        PaddingValues contentPadding = this.contentPadding;
        InputTransformation inputTransformation = this.inputTransformation;
        KeyboardOptions keyboardOptions = this.keyboardOptions;
        KeyboardActionHandler keyboardActionHandler = this.keyboardActionHandler;
        Function2 leadingContent = this.leadingContent;
        TextWrapper supportingText = this.supportingText;
        Function2 trailingContent = this.trailingContent;
        TextFieldIcon textFieldIcon = this.icon;
        TextFieldColors textFieldColors = this.colors;
        Color color = this.cursorColor;
        MutableInteractionSource mutableInteractionSource = this.interactionSource;
        float minWidth = this.minWidth;
        float minHeight = this.minHeight;
        // Order must match InternalSecureTextField. minWidth and minHeight are both float, and the
        // three Boolean flags and the two Function2 slots share types. leadingContent sits before
        // supportingText while trailingContent comes after it, so a swap among these compiles
        // unnoticed and quietly hands values to the wrong parameters.
        InternalSecureTextFieldKt.InternalSecureTextField(modifier, state, isEnabled, isReadOnly, isError, textStyle, contentPadding, inputTransformation, keyboardOptions, keyboardActionHandler, leadingContent, supportingText, trailingContent, textFieldIcon, textFieldColors, color, mutableInteractionSource, minWidth, minHeight, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
