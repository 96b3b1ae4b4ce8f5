/*
 * Stores the arguments of a JsonValueComponent call (key, level, value, color and enabled flag)
 * with a changed mask. It re-issues that call each time invoke gets a Composer, ignoring the
 * changed value it is handed.
 */
package app.ui.networkViewerLambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.work.app.ui.networkViewerFlow.exploreHttpData.component.NVExploreHttpDataContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NVExploreHttpDataLabelLambda implements Function2 {
   public final String key;
   public final int level;
   public final String value;
   public final long color;
   public final boolean enabled;
   public final int changedFlags;

   /**
    * The parameter order (level, changedFlags, color, key, value, enabled) differs from the field
    * order and the call order, so callers must match it by position.
    */
   public NVExploreHttpDataLabelLambda(int level, int changedFlags, long color, String key, String value, boolean enabled) {
      this.key = key;
      this.level = level;
      this.value = value;
      this.color = color;
      this.enabled = enabled;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object rawComposer, Object rawChanged) {
      Composer composer = (Composer)rawComposer;
      ((Number)rawChanged).intValue();
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      String key = this.key;
      int level = this.level;
      String value = this.value;
      long color = this.color;
      boolean enabled = this.enabled;
      NVExploreHttpDataContentKt.JsonValueComponent(key, level, value, color, enabled, composer, flags);
      return Unit.INSTANCE;
   }
}
