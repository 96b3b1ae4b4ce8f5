/*
 * Sets the shared AtomicBoolean to true when run, from any thread. Both switch branches do the
 * same thing, so variant never changes the outcome.
 */
package app.flags;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SetTrueRunnable implements Runnable {
    public final int variant;
    public final AtomicBoolean flag;

    public SetTrueRunnable(AtomicBoolean flag, int variant) {
        this.variant = variant;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                this.flag.set(true);
                break;
            default:
                this.flag.set(true);
                break;
        }
    }
}
