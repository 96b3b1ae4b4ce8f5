/*
 * Disposable handle that unregisters a pre-draw listener from a ViewTreeObserver when disposed.
 */
package app.ui.haze;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlinx.coroutines.DisposableHandle;

public final class ViewTreeObserverHandle implements DisposableHandle {
    public final PreDrawListenerAdapter listener;
    public final ViewTreeObserver observer;
    public final View view;

    public ViewTreeObserverHandle(ViewTreeObserver viewTreeObserver, View view, PreDrawListenerAdapter preDrawListenerAdapter) {
        this.observer = viewTreeObserver;
        this.view = view;
        this.listener = preDrawListenerAdapter;
    }

    @Override // kotlinx.coroutines.DisposableHandle
    public final void dispose() {
        ViewTreeObserver viewTreeObserver = this.observer;
        // A ViewTreeObserver that is no longer alive throws IllegalStateException on any call, so
        // it is swapped for the view's current observer.
        if (!viewTreeObserver.isAlive()) {
            viewTreeObserver = null;
        }
        if (viewTreeObserver == null) {
            viewTreeObserver = this.view.getViewTreeObserver();
        }
        // Removing a listener that is not registered has no effect, so a repeated dispose does not
        // fail.
        viewTreeObserver.removeOnPreDrawListener(this.listener);
    }
}
