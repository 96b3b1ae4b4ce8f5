/*
 * Captures all 24 arguments of one PhoneTextFieldWithCountry call, together with three words of
 * change flags, so that Compose can repeat the call when its scope restarts. invoke takes the
 * Composer it is handed, refreshes the flag words and passes every field back in the callee's
 * parameter order. The fields are final, so a restart can never see values other than the ones
 * captured at construction.
 */
package app.settings.state;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.OutputTransformation;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;

import com.work.app.model.CountryInfo;
import com.work.app.model.textWrapper.TextWrapper;
import com.work.app.uiCoreCompose.components.inputNew.TextFieldIcon;
import com.work.app.uiCoreCompose.components.inputNew.kit.phone.PhoneTextFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recompose callback that calls the state-based phone text field with country info again with the captured arguments.
public final class PhoneTextFieldCountryContent implements Function2 {
   public final Modifier modifier;
   public final Modifier outerModifier;
   public final TextFieldState textFieldState;
   public final TextStyle textStyle;
   /**
    * isEnabled, isReadOnly, isError and showCountryCode are boxed Booleans, so each may hold null,
    * and they are passed on exactly as stored without being unboxed here.
    */
   public final Boolean isEnabled;
   public final Boolean isReadOnly;
   public final Boolean isError;
   public final PaddingValues contentPadding;
   public final InputTransformation inputTransformation;
   public final OutputTransformation outputTransformation;
   public final KeyboardOptions keyboardOptions;
   public final KeyboardActionHandler keyboardActions;
   public final TextWrapper label;
   public final Function2 leadingContent;
   public final TextFieldIcon leadingIcon;
   public final MutableInteractionSource interactionSource;
   public final TextFieldIcon trailingIcon;
   public final TextFieldColors colors;
   /**
    * Stored as a Color object rather than a packed long, so it is handed to the callee boxed, in
    * the same form the constructor received it.
    */
   public final Color tint;
   public final TextWrapper placeholder;
   public final TextWrapper supportingText;
   /**
    * Captured as a plain Function0 and forwarded without being called; whether it ever runs
    * depends only on the callee.
    */
   public final Function0 onClick;
   public final Boolean showCountryCode;
   public final CountryInfo countryInfo;
   /**
    * Three flag words are used because 24 arguments at three bits each need 72 bits, which spans
    * three ints.
    */
   public final int changedFlags;
   public final int changedFlags2;
   public final int changedFlags3;

   public PhoneTextFieldCountryContent(final Modifier modifier, final Modifier outerModifier, final TextFieldState textFieldState, final TextStyle textStyle, final Boolean isEnabled, final Boolean isReadOnly, final Boolean isError, final PaddingValues contentPadding, final InputTransformation inputTransformation, final OutputTransformation outputTransformation, final KeyboardOptions keyboardOptions, final KeyboardActionHandler keyboardActions, final TextWrapper label, final Function2 leadingContent, final TextFieldIcon leadingIcon, final MutableInteractionSource interactionSource, final TextFieldIcon trailingIcon, final TextFieldColors colors, final Color tint, final TextWrapper placeholder, final TextWrapper supportingText, final Function0 onClick, final Boolean showCountryCode, final CountryInfo countryInfo, final int changedFlags, final int changedFlags2, final int changedFlags3) {
      this.modifier = modifier;
      this.outerModifier = outerModifier;
      this.textFieldState = textFieldState;
      this.textStyle = textStyle;
      this.isEnabled = isEnabled;
      this.isReadOnly = isReadOnly;
      this.isError = isError;
      this.contentPadding = contentPadding;
      this.inputTransformation = inputTransformation;
      this.outputTransformation = outputTransformation;
      this.keyboardOptions = keyboardOptions;
      this.keyboardActions = keyboardActions;
      this.label = label;
      this.leadingContent = leadingContent;
      this.leadingIcon = leadingIcon;
      this.interactionSource = interactionSource;
      this.trailingIcon = trailingIcon;
      this.colors = colors;
      this.tint = tint;
      this.placeholder = placeholder;
      this.supportingText = supportingText;
      this.onClick = onClick;
      this.showCountryCode = showCountryCode;
      this.countryInfo = countryInfo;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
      this.changedFlags3 = changedFlags3;
   }

   /**
    * The second parameter is unused; all change information comes from the three captured words.
    * The first must be a Composer, or the cast in the call throws.
    */
   @Override
   public final Object invoke(Object composer, Object changed) {
      // Only the first word gets bit 0 set, forcing the repeated call to run rather than skip.
      // Each word is then passed through updateChangedFlags to adapt its stored bits for a
      // restart.
      int dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      int dirty2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
      // The third word is refreshed the same way as the second, with no force bit, since it only
      // holds per-argument bits.
      int dirty3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);
      // The argument order must match PhoneTextFieldWithCountry exactly, because many neighbouring
      // parameters share a type, such as the Booleans, the two Modifiers and the TextWrappers, and
      // a swap would still compile.
      PhoneTextFieldKt.PhoneTextFieldWithCountry(this.modifier, this.outerModifier, this.textFieldState, this.textStyle, this.isEnabled, this.isReadOnly, this.isError, this.contentPadding, this.inputTransformation, this.outputTransformation, this.keyboardOptions, this.keyboardActions, this.label, this.leadingContent, this.leadingIcon, this.interactionSource, this.trailingIcon, this.colors, this.tint, this.placeholder, this.supportingText, this.onClick, this.showCountryCode, this.countryInfo, (Composer) composer, dirty, dirty2, dirty3);
      return Unit.INSTANCE;
   }
}
