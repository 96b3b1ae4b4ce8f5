/*
 * Delivers one deferred DRM session event to a listener. run reads windowIndex and mediaPeriodId
 * from the dispatcher when it executes, not at construction. It passes them to one of three
 * listener methods, chosen by eventType.
 */
package app.drm;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

public final class DrmEventDispatchRunnable implements Runnable {
    public final int eventType;
    public final DrmSessionEventListener.EventDispatcher dispatcher;
    /**
     * Stored as Object and cast back in run. The constructor accepts only a
     * DrmSessionEventListener, so the cast holds.
     */
    public final Object listener;

    public DrmEventDispatchRunnable(DrmSessionEventListener.EventDispatcher dispatcher, DrmSessionEventListener listener, int eventType) {
        this.eventType = eventType;
        this.dispatcher = dispatcher;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // eventType 0 and 1 each pick their own method. Any other value, such as 2 or -1, takes
        // the default branch.
        switch (eventType) {
            case 0: {
                DrmSessionEventListener.EventDispatcher dispatcher = this.dispatcher;
                int index = dispatcher.windowIndex;
                ((DrmSessionEventListener) listener).J(index, dispatcher.mediaPeriodId);
                return;
            }
            case 1: {
                DrmSessionEventListener.EventDispatcher dispatcher = this.dispatcher;
                int index = dispatcher.windowIndex;
                ((DrmSessionEventListener) listener).H(index, dispatcher.mediaPeriodId);
                return;
            }
            default: {
                DrmSessionEventListener.EventDispatcher dispatcher = this.dispatcher;
                int index = dispatcher.windowIndex;
                ((DrmSessionEventListener) listener).y(index, dispatcher.mediaPeriodId);
                return;
            }
        }
    }
}
