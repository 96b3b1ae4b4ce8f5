/*
 * Restarts one of two visibility-text composables with captured arguments. The constructor taking
 * a HideBy fixes variant 0, which leads to HideableVisibilityText; the one taking an Alignment
 * fixes variant 1, which leads to AlignedVisibilityText. Both paths set bit 0 of the captured
 * flags before updateChangedFlags and pass the defaults mask unchanged.
 */
package app.visibilityText;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.work.app.uiCoreCompose.components.betting.text.component.HideBy;
import com.work.app.uiCoreCompose.components.betting.text.component.VisibilityTextComponentKt;
import com.work.app.uiCoreCompose.components.betting.text.model.TextWithVisibility;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VisibilityTextContent implements Function2 {
   public final Modifier modifier;
   public final TextWithVisibility text;
   public final long color;
   public final TextStyle style;
   // a HideBy for variant 0, an Alignment otherwise
   public final Object hideByOrAlignment;
   public final Modifier contentModifier;
   public final int changed;
   public final int defaults;
   /**
    * Final and set only by the two constructors, so it always agrees with the type stored in
    * hideByOrAlignment. The casts in invoke rely on that pairing.
    */
   public final int variant;

   public VisibilityTextContent(Modifier modifier, TextWithVisibility text, long color, TextStyle style, HideBy hideBy, Modifier contentModifier, int changed, int defaults) {
      this.variant = 0;
      this.modifier = modifier;
      this.text = text;
      this.color = color;
      this.style = style;
      this.hideByOrAlignment = hideBy;
      this.contentModifier = contentModifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   public VisibilityTextContent(Modifier modifier, TextWithVisibility text, long color, TextStyle style, Alignment alignment, Modifier contentModifier, int changed, int defaults) {
      this.variant = 1;
      this.modifier = modifier;
      this.text = text;
      this.color = color;
      this.style = style;
      this.hideByOrAlignment = alignment;
      this.contentModifier = contentModifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      // Any variant other than 0 takes the Alignment path. With only these two constructors, that
      // means exactly variant 1.
      switch(this.variant) {
      case 0:
         Composer hideByComposer = (Composer)composerObj;
         ((Number)changedObj).intValue();
         int hideByChanged = this.changed;
         // The Composer follows the content modifier and precedes the flags. For example, changed
         // = 2 is passed as updateChangedFlags(3).
         VisibilityTextComponentKt.HideableVisibilityText(this.modifier, this.text, this.color, this.style, (HideBy)this.hideByOrAlignment, this.contentModifier, hideByComposer, RecomposeScopeImplKt.updateChangedFlags(hideByChanged | 1), this.defaults);
         return Unit.INSTANCE;
      default:
         Composer alignmentComposer = (Composer)composerObj;
         ((Number)changedObj).intValue();
         int alignmentChanged = this.changed;
         // Same argument layout as variant 0. Only the callee differs, and the fifth argument is
         // cast to Alignment.
         VisibilityTextComponentKt.AlignedVisibilityText(this.modifier, this.text, this.color, this.style, (Alignment)this.hideByOrAlignment, this.contentModifier, alignmentComposer, RecomposeScopeImplKt.updateChangedFlags(alignmentChanged | 1), this.defaults);
         return Unit.INSTANCE;
      }
   }
}
