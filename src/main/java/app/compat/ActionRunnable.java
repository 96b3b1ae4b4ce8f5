/*
 * Wraps one of four deferred callbacks as a Runnable: each instance keeps an int tag in kind, a
 * target in res, an int in request and an argument in launcher, and run() dispatches on kind. The
 * general constructor takes the tag from its caller and is used with activity-result registry
 * targets. The other two constructors fix the tag at 2 for a profile writer and at 3 for a DRM
 * event dispatcher. Because res and launcher are typed Object, run() casts them back by kind, so
 * the tag and the stored types must agree.
 */
package app.compat;

import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.ComponentActivity$activityResultRegistry$1;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.profileinstaller.DeviceProfileWriter;

import java.io.Serializable;

public final class ActionRunnable implements Runnable {
    public final int kind;

    public ActionRunnable(ComponentActivity$activityResultRegistry$1 res, int request, Object launcher, int type) {
        this.kind = type;
        this.res = res;
        this.request = request;
        this.launcher = launcher;
    }


    public final Object res;
    public final int request;
    public final Object launcher;

    public final void run() {
        int type = this.kind;
        int code = this.request;
        Object payload = this.launcher;
        Object target = this.res;
        // Only 0, 1 and 2 are matched; any other kind value takes the DRM dispatcher branch.
        switch (type) {
            case 0:
                // static field read kept; its value is not used
                int staticValue = ComponentActivity$activityResultRegistry$1.j;
                // Kind 0 expects launcher to be a SynchronousResult whose field a holds a
                // Serializable, which goes to the registry with the request code.
                Serializable result = (Serializable) ((ActivityResultContract.SynchronousResult) payload).a;
                ((ComponentActivity$activityResultRegistry$1) target).a(code, result);
                return;
            case 1:
                int staticValueAgain = ComponentActivity$activityResultRegistry$1.j;
                // Kind 1 puts the SendIntentException into a new intent under the contract's
                // intent-sender action and exception extra, then passes it on with the request
                // code and 0.
                Intent intent = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException)payload);
                ((ComponentActivity$activityResultRegistry$1) target).b(code, 0, intent);
                return;
            case 2:
                ((DeviceProfileWriter) target).b.a(code, (Serializable)((Serializable)payload));
                return;
            default:
                DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher)target;
                ((DrmSessionEventListener)payload).A(dispatcher.a, dispatcher.b, code);
                return;
        }
    }

    public ActionRunnable(DrmSessionEventListener.EventDispatcher dispatcher, DrmSessionEventListener handler, int windowIndex) {
        kind = 3;
        this.res = dispatcher;
        this.launcher = handler;
        this.request = windowIndex;
    }

    public ActionRunnable(DeviceProfileWriter writer, int code, Serializable serializable) {
        kind = 2;
        this.res = writer;
        this.request = code;
        this.launcher = serializable;
    }
}
