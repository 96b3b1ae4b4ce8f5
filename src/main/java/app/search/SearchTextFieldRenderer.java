/*
 * Captures every argument of a SearchTextField call so the composable can be invoked again later
 * as a two-argument function of a Composer and an Integer. The constructor only copies its
 * parameters into final fields. invoke forwards them in the callee's parameter order, adding the
 * Composer and the flag words at the end. Apart from the flag handling nothing is checked or
 * changed, so any null the caller passed reaches SearchTextField as it is.
 */
package app.search;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.OutputTransformation;
import androidx.compose.foundation.text.input.TextFieldLineLimits;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import com.work.app.model.textWrapper.TextWrapper;
import com.work.app.uiCoreCompose.components.inputNew.TextFieldContract;
import com.work.app.uiCoreCompose.components.inputNew.kit.search.SearchTextFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchTextFieldRenderer implements Function2 {
    /**
     * All three changed-flag words pass through updateChangedFlags on each invoke; only the first
     * also gets its lowest bit set beforehand.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    public final TextFieldColors colors;
    public final boolean enabled;
    public final float innerPaddingX;
    public final float innerPaddingY;
    public final TextWrapper placeholder;
    public final boolean readOnly;
    public final Shape shape;
    public final TextFieldContract textFieldState;
    public final Modifier modifier;
    public final Boolean hasError;
    public final TextStyle textStyle;
    public final TextFieldLineLimits lineLimits;
    public final Function2 leadingContent;
    public final TextWrapper supportingText;
    public final FocusRequester focusRequester;
    public final PaddingValues contentPadding;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActionHandler keyboardActions;
    public final Modifier trailingModifier;
    public final MutableInteractionSource interactionSource;
    public final InputTransformation inputTransformation;
    public final OutputTransformation outputTransformation;
    /**
     * Forwarded to SearchTextField as stored, unlike the changed-flag words.
     */
    public final int defaultFlags;

    /**
     * Parameter order differs from field declaration order. The state, shape, colors and
     * placeholder come first and the booleans, paddings and flag words come last, matching the
     * argument order used in invoke.
     */
    public SearchTextFieldRenderer(TextFieldContract textFieldContract, Shape shape2, TextFieldColors _colors, TextWrapper _placeholder, Modifier _modifier, Boolean _hasError, TextStyle _textStyle, TextFieldLineLimits _lineLimits, Function2 _leadingContent, TextWrapper _supportingText, FocusRequester _focusRequester, PaddingValues _contentPadding, KeyboardOptions _keyboardOptions, KeyboardActionHandler _keyboardActions, Modifier _trailingModifier, MutableInteractionSource _interactionSource, InputTransformation _inputTransformation, OutputTransformation _outputTransformation, boolean _enabled, boolean _readOnly, float _innerPaddingX, float _innerPaddingY, int _changedFlags, int _changedFlags2, int _changedFlags3, int _defaultFlags) {
        this.textFieldState = textFieldContract;
        this.shape = shape2;
        this.colors = _colors;
        this.placeholder = _placeholder;
        this.modifier = _modifier;
        this.hasError = _hasError;
        this.textStyle = _textStyle;
        this.lineLimits = _lineLimits;
        this.leadingContent = _leadingContent;
        this.supportingText = _supportingText;
        this.focusRequester = _focusRequester;
        this.contentPadding = _contentPadding;
        this.keyboardOptions = _keyboardOptions;
        this.keyboardActions = _keyboardActions;
        this.trailingModifier = _trailingModifier;
        this.interactionSource = _interactionSource;
        this.inputTransformation = _inputTransformation;
        this.outputTransformation = _outputTransformation;
        this.enabled = _enabled;
        this.readOnly = _readOnly;
        this.innerPaddingX = _innerPaddingX;
        this.innerPaddingY = _innerPaddingY;
        this.changedFlags = _changedFlags;
        this.changedFlags2 = _changedFlags2;
        this.changedFlags3 = _changedFlags3;
        this.defaultFlags = _defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The Composer is cast from the first parameter. The Integer second parameter is read only
        // through its cast, so a non-Integer fails here before the composable runs. The two
        // Modifiers, two TextWrappers and two float paddings share types, so only their position
        // keeps them matched to the right parameters.
        SearchTextFieldKt.SearchTextField(this.textFieldState, this.shape, this.colors, this.placeholder, this.modifier, this.hasError, this.textStyle, this.lineLimits, this.leadingContent, this.supportingText, this.focusRequester, this.contentPadding, this.keyboardOptions, this.keyboardActions, this.trailingModifier, this.interactionSource, this.inputTransformation, this.outputTransformation, this.enabled, this.readOnly, this.innerPaddingX, this.innerPaddingY, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
