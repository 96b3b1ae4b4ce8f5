/*
 * Recolors an app bar's shape background on each animation frame. The animated Float and the
 * default colors of the start and end lists go to MaterialColors.d, and the resulting int is set
 * on the drawable as a one-color ColorStateList. On the same frame that int may also become the
 * tint of appBarLayout.u, and the listeners in appBarLayout.q may be called, each under its own
 * check in onAnimationUpdate.
 */
package app.appbar;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.ArrayList;
import java.util.Iterator;

public final class AppBarColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final ColorStateList startColors;
    public final ColorStateList endColors;
    public final MaterialShapeDrawable background;
    /**
     * Compared with appBarLayout.v on every frame; the frame's color becomes the tint of
     * appBarLayout.u only when the two are equal, so a null here never matches.
     */
    public final Integer tintColor;

    public AppBarColorAnimator(AppBarLayout appBarLayout, ColorStateList colorStateList, ColorStateList colorStateList2, MaterialShapeDrawable materialShapeDrawable, Integer num) {
        this.appBarLayout = appBarLayout;
        this.startColors = colorStateList;
        this.endColors = colorStateList2;
        this.background = materialShapeDrawable;
        this.tintColor = num;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int i = AppBarLayout.y;
        AppBarLayout appBarLayout = this.appBarLayout;
        appBarLayout.getClass();
        // Only the default colors of both lists are read, so state-specific entries have no
        // effect; the animated value must be a Float or the cast throws.
        int intValue = MaterialColors.d(
                ((Float) animation.getAnimatedValue()).floatValue(),
                this.startColors.getDefaultColor(),
                this.endColors.getDefaultColor()
        );
        ColorStateList valueOf = ColorStateList.valueOf(intValue);
        MaterialShapeDrawable materialShapeDrawable = this.background;
        materialShapeDrawable.k(valueOf);
        // The tint is skipped entirely when appBarLayout.u is null, even if the colors match.
        if (appBarLayout.u != null) {
            Integer num = appBarLayout.v;
            if (num != null && num.equals(this.tintColor)) {
                appBarLayout.u.setTint(intValue);
            }
        }
        ArrayList<AppBarLayout.LiftOnScrollListener> arrayList = appBarLayout.q;
        if (!arrayList.isEmpty()) {
            Iterator<AppBarLayout.LiftOnScrollListener> it = arrayList.iterator();
            while (it.hasNext()) {
                AppBarLayout.LiftOnScrollListener next = it.next();
                // The drawable's a.c is checked again for each listener, so no listener is called
                // while it is null.
                if (materialShapeDrawable.a.c != null) {
                    next.a();
                }
            }
        }
    }
}
