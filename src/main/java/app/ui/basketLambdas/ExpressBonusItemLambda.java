/*
 * Captures the arguments of expressBonusProgress (a spacing float, a Modifier and an
 * AnimationSpec) together with a changed mask. It replays that call whenever invoke receives a
 * Composer, ignoring the changed value passed to invoke in favour of the stored mask.
 */
package app.ui.basketLambdas;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.ui.basketFlow.item.ExpressBonusItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExpressBonusItemLambda implements Function2 {
   public final float spacing;
   public final Modifier modifier;
   public final AnimationSpec animationSpec;
   public final int changedFlags;

   public ExpressBonusItemLambda(float spacing, Modifier modifier, AnimationSpec animationSpec, int changedFlags) {
      this.spacing = spacing;
      this.modifier = modifier;
      this.animationSpec = animationSpec;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object rawComposer, Object rawChanged) {
      Composer composer = (Composer)rawComposer;
      ((Number)rawChanged).intValue();
      // Bit 0 is set before updateChangedFlags; for example, a stored mask of 0 becomes 1.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      ExpressBonusItemKt.expressBonusProgress(this.spacing, this.modifier, this.animationSpec, composer, flags);
      return Unit.INSTANCE;
   }
}
