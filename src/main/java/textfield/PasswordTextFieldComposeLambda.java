/*
 * Stores one call to PasswordTextField, with its contract, colors, text wrappers, slot lambdas,
 * keyboard and focus objects and enabled flag, so the Compose runtime can run it again when its
 * scope restarts. The constructor copies each argument into a final field. invoke casts the
 * Composer, derives fresh change-flag words from the two stored ones and calls PasswordTextField
 * with the stored values and the defaults mask, returning Unit. Objects such as focusRequester and
 * interactionSource are kept by reference, so a replay reaches the same instances as the first
 * call.
 */
package textfield;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.TextStyle;

import com.work.app.model.textWrapper.TextWrapper;
import com.work.app.uiCoreCompose.components.inputNew.TextFieldContract;
import com.work.app.uiCoreCompose.components.inputNew.TextFieldIcon;
import com.work.app.uiCoreCompose.components.inputNew.kit.password.PasswordTextFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition callback that re-invokes PasswordTextField with the captured arguments.
public final class PasswordTextFieldComposeLambda implements Function2 {
    public final TextFieldContract contract;
    public final TextFieldColors colors;
    public final TextWrapper supportingText;
    public final Modifier modifier;
    public final TextStyle textStyle;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final TextFieldIcon icon;
    public final TextWrapper placeholder;
    public final FocusRequester focusRequester;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActionHandler keyboardActionHandler;
    public final MutableInteractionSource interactionSource;
    /**
     * A second Modifier beside modifier; the two go out in separate positions, so their order in
     * invoke decides which parameter each one fills.
     */
    public final Modifier outerModifier;
    public final InputTransformation inputTransformation;
    /**
     * A primitive boolean, unlike the boxed flags in the button callbacks, so it is never null
     * here.
     */
    public final boolean isEnabled;
    public final int changedFlags1;
    public final int changedFlags2;
    /**
     * Forwarded as is; only the change-flag words are recomputed.
     */
    public final int defaultsMask;

    public PasswordTextFieldComposeLambda(TextFieldContract contract, TextFieldColors colors, TextWrapper supportingText, Modifier modifier, TextStyle textStyle, Function2 leadingContent, Function2 trailingContent, TextFieldIcon icon, TextWrapper placeholder, FocusRequester focusRequester, KeyboardOptions keyboardOptions, KeyboardActionHandler keyboardActionHandler, MutableInteractionSource interactionSource, Modifier outerModifier, InputTransformation inputTransformation, boolean isEnabled, int changedFlags1, int changedFlags2, int defaultsMask) {
        this.contract = contract;
        this.colors = colors;
        this.supportingText = supportingText;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.icon = icon;
        this.placeholder = placeholder;
        this.focusRequester = focusRequester;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActionHandler = keyboardActionHandler;
        this.interactionSource = interactionSource;
        this.outerModifier = outerModifier;
        this.inputTransformation = inputTransformation;
        this.isEnabled = isEnabled;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.defaultsMask = defaultsMask;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // A non-Composer fails the cast here. The second argument is then unboxed and discarded,
        // which throws on null or a non-Integer.
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // The 1 sets bit 0, which Compose takes as a forced recompose of this call; stored 0b1000
        // becomes 0b1001 before updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        TextFieldContract textFieldContract = this.contract;
        TextFieldColors textFieldColors = this.colors;
        TextWrapper supportingText = this.supportingText;
        Modifier modifier = this.modifier;
        TextStyle textStyle = this.textStyle;
        Function2 leadingContent = this.leadingContent;
        Function2 trailingContent = this.trailingContent;
        TextFieldIcon textFieldIcon = this.icon;
        TextWrapper placeholder = this.placeholder;
        FocusRequester focusRequester = this.focusRequester;
        KeyboardOptions keyboardOptions = this.keyboardOptions;
        KeyboardActionHandler keyboardActionHandler = this.keyboardActionHandler;
        MutableInteractionSource mutableInteractionSource = this.interactionSource;
        Modifier outerModifier = this.outerModifier;
        InputTransformation inputTransformation = this.inputTransformation;
        boolean isEnabled = this.isEnabled;
        // Positions must line up with PasswordTextField. modifier and outerModifier,
        // supportingText and placeholder, and leadingContent and trailingContent are same-typed
        // pairs, so swapping the two members of a pair still compiles but hands each value to the
        // other parameter.
        PasswordTextFieldKt.PasswordTextField(textFieldContract, textFieldColors, supportingText, modifier, textStyle, leadingContent, trailingContent, textFieldIcon, placeholder, focusRequester, keyboardOptions, keyboardActionHandler, mutableInteractionSource, outerModifier, inputTransformation, isEnabled, composer, changed, changed1, this.defaultsMask);
        return Unit.INSTANCE;
    }
}
