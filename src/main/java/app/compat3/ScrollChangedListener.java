/*
 * Refreshes the compose view's cached position and dispatches the update each time the view tree
 * reports a scroll. Scrolling an ancestor moves the view on screen without a layout pass.
 */
package app.compat3;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final AndroidComposeView owner;

    public ScrollChangedListener(AndroidComposeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollChanged() {
        AndroidComposeView.Companion companion = AndroidComposeView.Companion;
        owner.updatePositionCacheAndDispatch();
    }
}
