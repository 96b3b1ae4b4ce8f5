/*
 * Restarts the BaseTextField composable with arguments frozen at construction, so that a
 * recomposition scope can call it again with a new Composer. Unlike the state-based variant, this
 * one is driven by a TextFieldContract and a FocusRequester. Its readOnly is a primitive boolean,
 * while enabled stays a Boolean object. invoke refreshes the captured flag words, copies every
 * field into a local, and forwards them by position, so constructor, field and call order must all
 * match BaseTextField's parameter list.
 */
package app.compose.recompose;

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
import com.work.app.uiCoreCompose.components.inputNew.TextFieldIcon;
import com.work.app.uiCoreCompose.components.inputNew.kit.base.BaseTextFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BaseTextFieldContent implements Function2 {
   public final TextFieldContract contract;
   public final Shape shape;
   public final TextFieldColors colors;
   public final TextWrapper title;
   public final Modifier modifier;
   public final Boolean enabled;
   public final TextStyle textStyle;
   public final TextFieldLineLimits lineLimits;
   public final TextFieldIcon leadingIcon;
   public final Function2 innerContent;
   public final TextFieldIcon trailingIcon;
   public final TextWrapper helperText;
   /**
    * Handed straight to BaseTextField. The same requester instance is reused on every restart,
    * because it is captured once here.
    */
   public final FocusRequester focusRequester;
   public final PaddingValues contentPadding;
   public final KeyboardOptions keyboardOptions;
   public final KeyboardActionHandler keyboardActionHandler;
   public final Modifier textModifier;
   public final MutableInteractionSource interactionSource;
   public final InputTransformation inputTransformation;
   public final OutputTransformation outputTransformation;
   /**
    * Primitive, so it always holds true or false, unlike enabled, which is a Boolean object and
    * may be null.
    */
   public final boolean readOnly;
   public final float minHeight;
   public final float maxHeight;
   /**
    * Flag words from the captured call. The 23 UI arguments still need three words under Compose's
    * packing of several parameters per int.
    */
   public final int changed;
   public final int changed1;
   public final int changed2;
   /**
    * Mask forwarded untouched as the last argument. It belongs to the same call as the captured
    * values, so it must never be paired with a different argument set.
    */
   public final int defaults;

   /**
    * The argument order matches BaseTextField's, with readOnly, minHeight and maxHeight last.
    * Inserting a parameter means changing the constructor, a field and the call in step.
    */
   public BaseTextFieldContent(TextFieldContract contract, Shape shape, TextFieldColors colors, TextWrapper title, Modifier modifier, Boolean enabled, TextStyle textStyle, TextFieldLineLimits lineLimits, TextFieldIcon leadingIcon, Function2 innerContent, TextFieldIcon trailingIcon, TextWrapper helperText, FocusRequester focusRequester, PaddingValues contentPadding, KeyboardOptions keyboardOptions, KeyboardActionHandler keyboardActionHandler, Modifier textModifier, MutableInteractionSource interactionSource, InputTransformation inputTransformation, OutputTransformation outputTransformation, boolean readOnly, float minHeight, float maxHeight, int changed, int changed1, int changed2, int defaults) {
      this.contract = contract;
      this.shape = shape;
      this.colors = colors;
      this.title = title;
      this.modifier = modifier;
      this.enabled = enabled;
      this.textStyle = textStyle;
      this.lineLimits = lineLimits;
      this.leadingIcon = leadingIcon;
      this.innerContent = innerContent;
      this.trailingIcon = trailingIcon;
      this.helperText = helperText;
      this.focusRequester = focusRequester;
      this.contentPadding = contentPadding;
      this.keyboardOptions = keyboardOptions;
      this.keyboardActionHandler = keyboardActionHandler;
      this.textModifier = textModifier;
      this.interactionSource = interactionSource;
      this.inputTransformation = inputTransformation;
      this.outputTransformation = outputTransformation;
      this.readOnly = readOnly;
      this.minHeight = minHeight;
      this.maxHeight = maxHeight;
      this.changed = changed;
      this.changed1 = changed1;
      this.changed2 = changed2;
      this.defaults = defaults;
   }

   /**
    * Invoked by the runtime with the Composer to render into and an int. The flags forwarded come
    * from the captured words.
    */
   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      Composer composer = (Composer)composerObj;
      ((Number)changedObj).intValue();
      int changedValue = this.changed;
      // Bit 0 is set on the first word only. For example, changed = 6 becomes
      // updateChangedFlags(7), while changed1 and changed2 are refreshed without change.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedValue | 1);
      int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
      int updatedChanged2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
      // Copying the fields into locals does not alter any value passed. The only ordering that
      // matters is the argument order at the call below.
      float maxHeight = this.maxHeight;
      int defaults = this.defaults;
      TextFieldContract contract = this.contract;
      Shape shape = this.shape;
      TextFieldColors colors = this.colors;
      TextWrapper title = this.title;
      Modifier modifier = this.modifier;
      Boolean enabled = this.enabled;
      TextStyle textStyle = this.textStyle;
      TextFieldLineLimits lineLimits = this.lineLimits;
      TextFieldIcon leadingIcon = this.leadingIcon;
      Function2 innerContent = this.innerContent;
      TextFieldIcon trailingIcon = this.trailingIcon;
      TextWrapper helperText = this.helperText;
      FocusRequester focusRequester = this.focusRequester;
      PaddingValues contentPadding = this.contentPadding;
      KeyboardOptions keyboardOptions = this.keyboardOptions;
      KeyboardActionHandler keyboardActionHandler = this.keyboardActionHandler;
      Modifier textModifier = this.textModifier;
      MutableInteractionSource interactionSource = this.interactionSource;
      InputTransformation inputTransformation = this.inputTransformation;
      OutputTransformation outputTransformation = this.outputTransformation;
      boolean readOnly = this.readOnly;
      float minHeight = this.minHeight;
      // Forwards the 23 captured values, then the Composer, the three refreshed words and the
      // defaults mask, and returns Unit for the Function2 contract.
      BaseTextFieldKt.BaseTextField(contract, shape, colors, title, modifier, enabled, textStyle, lineLimits, leadingIcon, innerContent, trailingIcon, helperText, focusRequester, contentPadding, keyboardOptions, keyboardActionHandler, textModifier, interactionSource, inputTransformation, outputTransformation, readOnly, minHeight, maxHeight, composer, updatedChanged, updatedChanged1, updatedChanged2, defaults);
      return Unit.INSTANCE;
   }
}
