/*
 * Refreshes the compose view's cached position and dispatches the update each time the view tree
 * finishes a global layout pass, so positions stay current after any layout change.
 */
package app.compat3;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AndroidComposeView owner;

    public GlobalLayoutListener(AndroidComposeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        AndroidComposeView.Companion companion = AndroidComposeView.Companion;
        owner.updatePositionCacheAndDispatch();
    }
}
