/*
 * Builds the graphics-layer block for an enter/exit transition. The constructor stores up to three
 * deferred animations (alpha, scale, transform origin), the parent transition and both the enter
 * and exit transitions. Each init() call turns every animation that is present into animation
 * data, using lambdas built from both transitions. It also picks a pivot from whichever side
 * currently owns a scale. It then wraps the three results in one block function. An absent
 * animation gives null data in place of its slot.
 */
package androidx.compose.animation;

import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.ui.graphics.TransformOrigin;

import kotlin.jvm.functions.Function1;

public final class a_2 implements GraphicsLayerBlockForEnterExit {
    public final Transition.DeferredAnimation a;
    public final Transition.DeferredAnimation b;
    public final Transition c;
    public final EnterTransition d;
    public final ExitTransition e;
    public final Transition.DeferredAnimation f;

    public a_2(Transition.DeferredAnimation alphaAnimation, Transition.DeferredAnimation scaleAnimation, Transition transition, EnterTransition enterTransition, ExitTransition exitTransition, Transition.DeferredAnimation transformOriginAnimation) {
        this.a = alphaAnimation;
        this.b = scaleAnimation;
        this.c = transition;
        this.d = enterTransition;
        this.e = exitTransition;
        this.f = transformOriginAnimation;
    }

    @Override // androidx.compose.animation.GraphicsLayerBlockForEnterExit
    public final Function1 init() {
        ExitTransition exitTransition = this.e;
        EnterTransition enterTransition = this.d;
        TwoWayConverter<TransformOrigin, AnimationVector2D> twoWayConverter = EnterExitTransitionKt.a;
        // Each lambda pair receives both transitions, so it can serve either direction. When
        // this.a is null, no lambdas are built and the alpha slot stays null; the scale line below
        // follows the same rule.
        Transition.DeferredAnimation.DeferredAnimationData alphaData = this.a != null ? this.a.a(new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$alpha$1(enterTransition, exitTransition), new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$alpha$2(enterTransition, exitTransition)) : null;
        Transition.DeferredAnimation.DeferredAnimationData scaleData = this.b != null ? this.b.a(new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$scale$1(enterTransition, exitTransition), new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$scale$2(enterTransition, exitTransition)) : null;
        // The pivot comes from the scale of the side that is currently active, falling back to the other side.
        TransformOrigin transformOrigin;
        // A transition still at PreEnter prefers the enter scale's pivot; any other state prefers
        // the exit scale's pivot. For example, at PreEnter with no enter scale but an exit scale
        // present, the exit scale's origin is used. If neither side has a scale, transformOrigin
        // stays null.
        if (this.c.a.a() == EnterExitState.PreEnter) {
            Scale enterScale = enterTransition.a().d;
            if (enterScale != null) {
                transformOrigin = new TransformOrigin(enterScale.b);
            } else {
                Scale exitScale = exitTransition.a().d;
                transformOrigin = exitScale != null ? new TransformOrigin(exitScale.b) : null;
            }
        } else {
            Scale exitScale = exitTransition.a().d;
            if (exitScale != null) {
                transformOrigin = new TransformOrigin(exitScale.b);
            } else {
                Scale enterScale = enterTransition.a().d;
                transformOrigin = enterScale != null ? new TransformOrigin(enterScale.b) : null;
            }
        }
        Transition.DeferredAnimation deferredAnimation = this.f;
        // The computed pivot, possibly null, is captured in the target lambda together with both
        // transitions. It is evaluated only when a transform-origin animation exists; otherwise
        // the third slot is null.
        return new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$block$1(alphaData, scaleData, deferredAnimation != null ? deferredAnimation.a(EnterExitTransitionKt$createGraphicsLayerBlock$1$1$transformOrigin$1.a, new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$transformOrigin$2(transformOrigin, enterTransition, exitTransition)) : null);
    }
}
