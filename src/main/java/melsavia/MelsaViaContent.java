/*
 * Captures the arguments of one MelsaVia call so that Compose can replay it with the Composer it
 * passes in. The constructor stores ten values and two flag words. invoke refreshes only the first
 * word before forwarding everything in the callee's order.
 */
package melsavia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.work.app.uiCoreCompose.components.button.component.MelsaViaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recompose callback that calls MelsaVia again with the captured arguments.
public final class MelsaViaContent implements Function2 {
   public final Modifier modifier;
   public final String text;
   public final float textSize;
   public final int maxLines;
   /**
    * startIconRes and endIconRes are boxed Integers, so either may be null and is forwarded
    * without unboxing.
    */
   public final Integer startIconRes;
   public final Integer endIconRes;
   public final TextStyle textStyle;
   public final int colorRes;
   /**
    * Kept as a long and passed in that primitive form, not wrapped in an object.
    */
   public final long backgroundColor;
   public final boolean isEnabled;
   public final int changedFlags;
   /**
    * Unlike changedFlags, this word is passed to MelsaVia unchanged, with no force bit and no
    * updateChangedFlags step.
    */
   public final int changedFlags2;

   public MelsaViaContent(final Modifier modifier, final String text, final float textSize, final int maxLines, final Integer startIconRes, final Integer endIconRes, final TextStyle textStyle, final int colorRes, final long backgroundColor, final boolean isEnabled, final int changedFlags, final int changedFlags2) {
      this.modifier = modifier;
      this.text = text;
      this.textSize = textSize;
      this.maxLines = maxLines;
      this.startIconRes = startIconRes;
      this.endIconRes = endIconRes;
      this.textStyle = textStyle;
      this.colorRes = colorRes;
      this.backgroundColor = backgroundColor;
      this.isEnabled = isEnabled;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // OR-ing in 1 sets the force bit, so the replayed call runs its body; updateChangedFlags
      // adapts the stored per-argument bits for the restart.
      int dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      // The first argument is cast to Composer without a check; the second Function2 argument is
      // never read.
      MelsaViaKt.MelsaVia(this.modifier, this.text, this.textSize, this.maxLines, this.startIconRes, this.endIconRes, this.textStyle, this.colorRes, this.backgroundColor, this.isEnabled, (Composer) composer, dirty, this.changedFlags2);
      return Unit.INSTANCE;
   }
}
