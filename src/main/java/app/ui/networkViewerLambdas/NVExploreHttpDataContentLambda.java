/*
 * Replays a JsonValueText call with a stored Modifier, level, text, color and enabled flag, plus
 * two masks. The changed mask is adjusted on each invoke, while defaultFlags is passed through
 * unchanged as the final argument.
 */
package app.ui.networkViewerLambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.ui.networkViewerFlow.exploreHttpData.component.NVExploreHttpDataContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NVExploreHttpDataContentLambda implements Function2 {
   public final Modifier modifier;
   public final int level;
   public final String text;
   public final long color;
   public final boolean enabled;
   public final int changedFlags;
   /**
    * Passed as-is on every call; unlike changedFlags, it is neither ORed nor run through
    * updateChangedFlags.
    */
   public final int defaultFlags;

   public NVExploreHttpDataContentLambda(Modifier modifier, int level, String text, long color, boolean enabled, int changedFlags, int defaultFlags) {
      this.modifier = modifier;
      this.level = level;
      this.text = text;
      this.color = color;
      this.enabled = enabled;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object rawComposer, Object rawChanged) {
      Composer composer = (Composer)rawComposer;
      ((Number)rawChanged).intValue();
      // For example, changedFlags 8 becomes 9 before updateChangedFlags normalizes it.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      Modifier modifier = this.modifier;
      int level = this.level;
      String text = this.text;
      long color = this.color;
      boolean enabled = this.enabled;
      NVExploreHttpDataContentKt.JsonValueText(modifier, level, text, color, enabled, composer, flags, this.defaultFlags);
      return Unit.INSTANCE;
   }
}
