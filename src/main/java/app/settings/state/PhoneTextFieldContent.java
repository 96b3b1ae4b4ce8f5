/*
 * Holds every argument of one contract-based PhoneTextField call so that Compose can run the same
 * call again when its scope restarts. The constructor captures the arguments and two words of
 * change flags. invoke, given a Composer, repeats the call with those flags refreshed. All fields
 * are final, so each restart reuses exactly the captured values, and new values can only arrive
 * through a new instance.
 */
package app.settings.state;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.OutputTransformation;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.work.app.model.textWrapper.TextWrapper;
import com.work.app.uiCoreCompose.components.inputNew.TextFieldIcon;
import com.work.app.uiCoreCompose.components.inputNew.kit.phone.PhoneTextFieldContract;
import com.work.app.uiCoreCompose.components.inputNew.kit.phone.PhoneTextFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recompose callback that calls the contract-based phone text field again with the captured arguments.
public final class PhoneTextFieldContent implements Function2 {
   /**
    * Fields appear in the same order as PhoneTextField's parameters, and invoke passes them in
    * that order, so any reordering here must also be made in that call.
    */
   public final PhoneTextFieldContract contract;
   public final Modifier modifier;
   public final Modifier outerModifier;
   public final TextWrapper label;
   public final TextStyle textStyle;
   public final Function2 innerContent;
   public final TextFieldIcon leadingIcon;
   public final KeyboardOptions keyboardOptions;
   public final KeyboardActionHandler keyboardActions;
   public final MutableInteractionSource interactionSource;
   public final InputTransformation inputTransformation;
   public final OutputTransformation outputTransformation;
   public final TextWrapper placeholder;
   public final TextFieldColors colors;
   public final TextFieldIcon trailingIcon;
   public final Function1 onValueChange;
   /**
    * Two flag words are needed because sixteen arguments at three change bits each need 48 bits,
    * more than one int holds; both words come from the original call.
    */
   public final int changedFlags;
   public final int changedFlags2;

   public PhoneTextFieldContent(final PhoneTextFieldContract contract, final Modifier modifier, final Modifier outerModifier, final TextWrapper label, final TextStyle textStyle, final Function2 innerContent, final TextFieldIcon leadingIcon, final KeyboardOptions keyboardOptions, final KeyboardActionHandler keyboardActions, final MutableInteractionSource interactionSource, final InputTransformation inputTransformation, final OutputTransformation outputTransformation, final TextWrapper placeholder, final TextFieldColors colors, final TextFieldIcon trailingIcon, final Function1 onValueChange, final int changedFlags, final int changedFlags2) {
      this.contract = contract;
      this.modifier = modifier;
      this.outerModifier = outerModifier;
      this.label = label;
      this.textStyle = textStyle;
      this.innerContent = innerContent;
      this.leadingIcon = leadingIcon;
      this.keyboardOptions = keyboardOptions;
      this.keyboardActions = keyboardActions;
      this.interactionSource = interactionSource;
      this.inputTransformation = inputTransformation;
      this.outputTransformation = outputTransformation;
      this.placeholder = placeholder;
      this.colors = colors;
      this.trailingIcon = trailingIcon;
      this.onValueChange = onValueChange;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
   }

   /**
    * The second argument is ignored because the flags come from the captured fields. The first
    * argument must be the current Composer, because it is cast without a check.
    */
   @Override
   public final Object invoke(Object composer, Object changed) {
      // OR-ing in 1 sets bit 0, Compose's force flag, so the repeated call runs its body instead
      // of skipping. updateChangedFlags then adjusts the stored per-argument bits for use in a
      // restart.
      int dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      // This word gets no force bit, because bit 0 only carries that meaning in the first word.
      int dirty2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
      PhoneTextFieldKt.PhoneTextField(this.contract, this.modifier, this.outerModifier, this.label, this.textStyle, this.innerContent, this.leadingIcon, this.keyboardOptions, this.keyboardActions, this.interactionSource, this.inputTransformation, this.outputTransformation, this.placeholder, this.colors, this.trailingIcon, this.onValueChange, (Composer) composer, dirty, dirty2);
      // Function2 must return an object, so Unit.INSTANCE stands in for the Kotlin function's
      // empty result.
      return Unit.INSTANCE;
   }
}
