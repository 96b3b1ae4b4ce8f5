/*
 * Watches a view's layout bounds and, when any edge moves, posts a CarouselUpdateTask for the
 * carousel layout manager to the view's message queue, so the update runs after the current layout
 * pass instead of inside it.
 */
package app.ui.carousel;

import app.compat.CarouselUpdateTask;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {
    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutChangeListener(CarouselLayoutManager carouselLayoutManager) {
        this.layoutManager = carouselLayoutManager;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        carouselLayoutManager.getClass();
        // Equal old and new bounds post nothing.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            view.post(new CarouselUpdateTask(carouselLayoutManager, 19));
        }
    }
}
