/*
 * An animator update listener with two modes chosen by kind. Kind 0 forwards each frame to a
 * ViewPropertyAnimatorUpdateListener through a(). Any other kind passes the animator's current
 * float through j to the captured MaterialShapeDrawable, and to the AppBarLayout's u drawable when
 * that is also a MaterialShapeDrawable. It then calls a() on each lift-on-scroll listener in q.
 */
package app.ui.windowing;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.ArrayList;

public final class LiftOnScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;
    public final Object shapeDrawable;

    public LiftOnScrollAnimatorListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.shapeDrawable = obj2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                ((ViewPropertyAnimatorUpdateListener) this.target).a();
                break;
            default:
                AppBarLayout appBarLayout = (AppBarLayout) this.target;
                int i = AppBarLayout.y;
                appBarLayout.getClass();
                // The animator must produce Float values, otherwise this cast throws
                // ClassCastException.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ((MaterialShapeDrawable) this.shapeDrawable).j(floatValue);
                Drawable drawable = appBarLayout.u;
                if (drawable instanceof MaterialShapeDrawable) {
                    ((MaterialShapeDrawable) drawable).j(floatValue);
                }
                ArrayList arrayList = appBarLayout.q;
                // The size is read once, so listeners added to q during this loop are not called
                // on this frame.
                int size = arrayList.size();
                for (int index = 0; index < size; index++) {
                    ((AppBarLayout.LiftOnScrollListener) arrayList.get(index)).a();
                }
                break;
        }
    }
}
