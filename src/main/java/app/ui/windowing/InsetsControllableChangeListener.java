/*
 * Copies one bit of the controllable-insets types into a shared AtomicBoolean whenever the
 * platform reports a change.
 */
package app.ui.windowing;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsControllableChangeListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean controllable;

    public InsetsControllableChangeListener(AtomicBoolean atomicBoolean) {
        this.controllable = atomicBoolean;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController windowInsetsController, int i) {
        // Tests bit 8 only: a mask of 9 sets true, and 7 sets false.
        this.controllable.set((i & 8) != 0);
    }
}
