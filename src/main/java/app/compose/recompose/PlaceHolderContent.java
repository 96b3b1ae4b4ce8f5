/*
 * Restarts DefaultPlaceHolder with a captured string resource id, a color packed as a long and a
 * modifier, setting bit 0 of the captured flags before handing them back through
 * updateChangedFlags.
 */
package app.compose.recompose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.components.inputNew.kit.base.DefaultPlaceHolderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaceHolderContent implements Function2 {
   public final Modifier modifier;
   public final int textResId;
   public final long color;
   public final int changed;

   public PlaceHolderContent(Modifier modifier, int textResId, long color, int changed) {
      this.modifier = modifier;
      this.textResId = textResId;
      this.color = color;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      Composer composer = (Composer)composerObj;
      ((Number)changedObj).intValue();
      int changedValue = this.changed;
      // The argument order differs from the constructor: resource id, refreshed flags, color,
      // Composer, then modifier last. For example, changed = 4 is passed as updateChangedFlags(5).
      DefaultPlaceHolderKt.DefaultPlaceHolder(this.textResId, RecomposeScopeImplKt.updateChangedFlags(changedValue | 1), this.color, composer, this.modifier);
      return Unit.INSTANCE;
   }
}
