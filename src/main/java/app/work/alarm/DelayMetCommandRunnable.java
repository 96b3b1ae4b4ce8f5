/*
 * Wraps one of two static DelayMetCommandHandler callbacks, b or c, as a Runnable so it can be
 * posted to run later; the kind given at construction chooses which one run() calls with the
 * stored handler.
 */
package app.work.alarm;

import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

public final class DelayMetCommandRunnable implements Runnable {
    // Selects which handler callback run() performs.
    public final int kind;
    public final DelayMetCommandHandler handler;

    public DelayMetCommandRunnable(DelayMetCommandHandler delayMetCommandHandler, int i) {
        this.kind = i;
        this.handler = delayMetCommandHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DelayMetCommandHandler.b(this.handler);
                return;
            default:
                DelayMetCommandHandler.c(this.handler);
                return;
        }
    }
}
