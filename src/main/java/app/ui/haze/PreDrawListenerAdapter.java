/*
 * Bridges a haze OnPreDrawListener to the View system's pre-draw callback.
 */
package app.ui.haze;

import android.view.ViewTreeObserver;

import dev.chrisbanes.haze.OnPreDrawListener;

public final class PreDrawListenerAdapter implements ViewTreeObserver.OnPreDrawListener {
    public final OnPreDrawListener handler;

    public PreDrawListenerAdapter(OnPreDrawListener hazePreDrawListener) {
        this.handler = hazePreDrawListener;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        this.handler.invoke();
        // Returning true lets the current draw pass proceed; false would cancel it.
        return true;
    }
}
