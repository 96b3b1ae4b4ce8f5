/*
 * Runnable whose work depends on kind. Kind 0 calls b with argument on a
 * ResourcesCompat.FontCallback target. Any other kind reads a view from the SideSheetBehavior
 * target's p field and, when that view is non-null, calls z with the view, argument and false.
 */
package app.ui.callbacks3;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int argument;

    public CallbackRunnable(Object target, int argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // target must match the kind, or the cast throws ClassCastException; a null view from p in
        // the default branch skips the call.
        switch (this.kind) {
            case 0:
                ((ResourcesCompat.FontCallback) this.target).b(this.argument);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                View view = (View) sideSheetBehavior.p.get();
                if (view != null) {
                    sideSheetBehavior.z(view, this.argument, false);
                    return;
                }
                return;
        }
    }
}
