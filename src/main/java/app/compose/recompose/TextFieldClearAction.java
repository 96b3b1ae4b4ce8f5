/*
 * Clears or reads a TextFieldState according to the id fixed at construction. Id 1 returns the
 * current text unchanged; every other id empties the field and places the cursor at the end.
 */
package app.compose.recompose;

import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.foundation.text.input.TextFieldStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextFieldClearAction implements Function0 {
   public final int actionId;
   public final TextFieldState state;

   public TextFieldClearAction(TextFieldState state, int actionId) {
      this.actionId = actionId;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      // The default branch repeats case 0, so an id such as 7 still clears the field. A caller
      // expecting text back must pass exactly 1.
      switch(this.actionId) {
      case 0:
         TextFieldStateKt.setTextAndPlaceCursorAtEnd(this.state, "");
         return Unit.INSTANCE;
      case 1:
         return this.state.getText();
      default:
         TextFieldStateKt.setTextAndPlaceCursorAtEnd(this.state, "");
         return Unit.INSTANCE;
      }
   }
}
