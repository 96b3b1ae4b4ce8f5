/*
 * Restarts the InternalTextField composable with the 22 arguments captured at construction, so
 * that a recomposition scope can re-run it with a new Composer. The field reads a TextFieldState
 * and shows a TextWrapper hint, leading and trailing icons, and a Color. invoke refreshes the
 * three change-flag words, setting bit 0 only on the first, and forwards all values by position
 * with the Composer placed after maxHeight. Field order, constructor order and call order must
 * match InternalTextField's parameter list.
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
import com.work.app.uiCoreCompose.components.inputNew.kit.base.InternalTextFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InternalTextFieldContent implements Function2 {
   public final Modifier modifier;
   public final Shape shape;
   public final Boolean enabled;
   public final Boolean readOnly;
   public final Boolean isError;
   public final TextStyle textStyle;
   public final TextFieldState state;
   public final PaddingValues contentPadding;
   public final InputTransformation inputTransformation;
   public final OutputTransformation outputTransformation;
   public final KeyboardOptions keyboardOptions;
   public final KeyboardActionHandler keyboardActionHandler;
   public final Function2 innerContent;
   public final TextWrapper hint;
   public final TextFieldIcon leadingIcon;
   public final TextFieldIcon trailingIcon;
   public final TextFieldColors colors;
   public final TextFieldLineLimits lineLimits;
   /**
    * Stored as the Color class rather than a packed long. It is forwarded as it is.
    */
   public final Color color;
   public final MutableInteractionSource interactionSource;
   public final float minHeight;
   public final float maxHeight;
   /**
    * Three change-flag words. Twenty-two arguments exceed what one or two packed ints hold, so the
    * third word carries the tail of the list.
    */
   public final int changed;
   public final int changed1;
   public final int changed2;
   public final int defaults;

   public InternalTextFieldContent(Modifier modifier, Shape shape, Boolean enabled, Boolean readOnly, Boolean isError, TextStyle textStyle, TextFieldState state, PaddingValues contentPadding, InputTransformation inputTransformation, OutputTransformation outputTransformation, KeyboardOptions keyboardOptions, KeyboardActionHandler keyboardActionHandler, Function2 innerContent, TextWrapper hint, TextFieldIcon leadingIcon, TextFieldIcon trailingIcon, TextFieldColors colors, TextFieldLineLimits lineLimits, Color color, MutableInteractionSource interactionSource, float minHeight, float maxHeight, int changed, int changed1, int changed2, int defaults) {
      this.modifier = modifier;
      this.shape = shape;
      this.enabled = enabled;
      this.readOnly = readOnly;
      this.isError = isError;
      this.textStyle = textStyle;
      this.state = state;
      this.contentPadding = contentPadding;
      this.inputTransformation = inputTransformation;
      this.outputTransformation = outputTransformation;
      this.keyboardOptions = keyboardOptions;
      this.keyboardActionHandler = keyboardActionHandler;
      this.innerContent = innerContent;
      this.hint = hint;
      this.leadingIcon = leadingIcon;
      this.trailingIcon = trailingIcon;
      this.colors = colors;
      this.lineLimits = lineLimits;
      this.color = color;
      this.interactionSource = interactionSource;
      this.minHeight = minHeight;
      this.maxHeight = maxHeight;
      this.changed = changed;
      this.changed1 = changed1;
      this.changed2 = changed2;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      Composer composer = (Composer)composerObj;
      ((Number)changedObj).intValue();
      // flags is read into updatedChanged before it is overwritten with the refreshed changed2.
      // Swapping these two statements would send changed2's value in the first flag slot.
      int flags = this.changed;
      // Only this word gets bit 0 set; for example, changed = 8 is passed as
      // updateChangedFlags(9).
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
      int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
      flags = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
      float maxHeight = this.maxHeight;
      int defaults = this.defaults;
      // maxHeight and defaults come from the locals above, and flags now holds the refreshed
      // changed2. The Composer sits between maxHeight and the flag words.
      InternalTextFieldKt.InternalTextField(this.modifier, this.shape, this.enabled, this.readOnly, this.isError, this.textStyle, this.state, this.contentPadding, this.inputTransformation, this.outputTransformation, this.keyboardOptions, this.keyboardActionHandler, this.innerContent, this.hint, this.leadingIcon, this.trailingIcon, this.colors, this.lineLimits, this.color, this.interactionSource, this.minHeight, maxHeight, composer, updatedChanged, updatedChanged1, flags, defaults);
      return Unit.INSTANCE;
   }
}
