/*
 * Re-runs the BaseStateTextField composable with a fixed set of arguments captured at
 * construction, so that a recomposition scope can restart it later with a new Composer. The
 * constructor stores 25 UI arguments plus four flag words. invoke, called with a Composer and an
 * int, refreshes three of the flag words through RecomposeScopeImplKt.updateChangedFlags and
 * forwards everything by position. The field order must therefore stay aligned with
 * BaseStateTextField's parameter list. Text content comes from a TextFieldState.
 */
package app.compose.recompose;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.OutputTransformation;
import androidx.compose.foundation.text.input.TextFieldLineLimits;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import com.work.app.model.textWrapper.TextWrapper;
import com.work.app.uiCoreCompose.components.inputNew.TextFieldIcon;
import com.work.app.uiCoreCompose.components.inputNew.kit.base.BaseTextFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BaseTextFieldAltContent implements Function2 {
   public final Shape shape;
   public final TextFieldColors colors;
   public final Boolean enabled;
   public final TextWrapper title;
   public final Boolean isError;
   public final TextWrapper helperText;
   public final Modifier modifier;
   public final Boolean readOnly;
   public final TextStyle textStyle;
   public final TextFieldLineLimits lineLimits;
   public final Color color;
   public final TextFieldIcon leadingIcon;
   public final Function2 innerContent;
   public final TextFieldIcon trailingIcon;
   public final TextWrapper hint;
   public final PaddingValues contentPadding;
   public final TextFieldState state;
   public final KeyboardOptions keyboardOptions;
   public final KeyboardActionHandler keyboardActionHandler;
   public final Modifier textModifier;
   public final MutableInteractionSource interactionSource;
   public final InputTransformation inputTransformation;
   public final OutputTransformation outputTransformation;
   public final float minHeight;
   public final float maxHeight;
   /**
    * Change-flag words recorded with the captured arguments. Compose packs several parameters'
    * change state into each int, so 25 arguments span three words: changed, changed1 and changed2.
    */
   public final int changed;
   public final int changed1;
   public final int changed2;
   /**
    * Mask passed through unchanged to BaseStateTextField. It must come from the same call as the
    * captured values, because it describes that argument list.
    */
   public final int defaults;

   /**
    * Parameters arrive in the same order BaseStateTextField expects them. A new argument must be
    * added here, as a field, and at the matching position in the forwarded call.
    */
   public BaseTextFieldAltContent(Shape shape, TextFieldColors colors, Boolean enabled, TextWrapper title, Boolean isError, TextWrapper helperText, Modifier modifier, Boolean readOnly, TextStyle textStyle, TextFieldLineLimits lineLimits, Color color, TextFieldIcon leadingIcon, Function2 innerContent, TextFieldIcon trailingIcon, TextWrapper hint, PaddingValues contentPadding, TextFieldState state, KeyboardOptions keyboardOptions, KeyboardActionHandler keyboardActionHandler, Modifier textModifier, MutableInteractionSource interactionSource, InputTransformation inputTransformation, OutputTransformation outputTransformation, float minHeight, float maxHeight, int changed, int changed1, int changed2, int defaults) {
      this.shape = shape;
      this.colors = colors;
      this.enabled = enabled;
      this.title = title;
      this.isError = isError;
      this.helperText = helperText;
      this.modifier = modifier;
      this.readOnly = readOnly;
      this.textStyle = textStyle;
      this.lineLimits = lineLimits;
      this.color = color;
      this.leadingIcon = leadingIcon;
      this.innerContent = innerContent;
      this.trailingIcon = trailingIcon;
      this.hint = hint;
      this.contentPadding = contentPadding;
      this.state = state;
      this.keyboardOptions = keyboardOptions;
      this.keyboardActionHandler = keyboardActionHandler;
      this.textModifier = textModifier;
      this.interactionSource = interactionSource;
      this.inputTransformation = inputTransformation;
      this.outputTransformation = outputTransformation;
      this.minHeight = minHeight;
      this.maxHeight = maxHeight;
      this.changed = changed;
      this.changed1 = changed1;
      this.changed2 = changed2;
      this.defaults = defaults;
   }

   /**
    * The runtime calls this with the Composer to use and an int. The flag words forwarded are
    * derived from the captured fields.
    */
   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      Composer composer = (Composer)composerObj;
      ((Number)changedObj).intValue();
      int changedValue = this.changed;
      // Only the first word gets bit 0 set before updateChangedFlags; changed1 and changed2 are
      // refreshed as they are. For example, with changed = 0 the first word passed is
      // updateChangedFlags(1).
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedValue | 1);
      int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
      int updatedChanged2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
      int defaults = this.defaults;
      // The Composer goes right after maxHeight, followed by the three refreshed words and the
      // unchanged defaults mask. Returning Unit satisfies the Function2 contract.
      BaseTextFieldKt.BaseStateTextField(this.shape, this.colors, this.enabled, this.title, this.isError, this.helperText, this.modifier, this.readOnly, this.textStyle, this.lineLimits, this.color, this.leadingIcon, this.innerContent, this.trailingIcon, this.hint, this.contentPadding, this.state, this.keyboardOptions, this.keyboardActionHandler, this.textModifier, this.interactionSource, this.inputTransformation, this.outputTransformation, this.minHeight, this.maxHeight, composer, updatedChanged, updatedChanged1, updatedChanged2, defaults);
      return Unit.INSTANCE;
   }
}
