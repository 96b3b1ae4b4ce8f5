/*
 * Adapts a platform back-invocation callback to one of two handlers stored as a plain Object: with
 * kind 0 the target is invoked as a Kotlin Function0, otherwise it is cast to a
 * MaterialBackHandler and its d method is called.
 */
package app.compat;

import android.window.OnBackInvokedCallback;

import androidx.activity.OnBackPressedDispatcher;

import com.google.android.material.motion.MaterialBackHandler;

import kotlin.jvm.functions.Function0;

public final class BackInvokeCallback implements OnBackInvokedCallback {
    public final int kind;

    public BackInvokeCallback(Object obj, int type) {
        this.kind = type;
        this.target = obj;
    }


    public final Object target;

    @Override
    public final void onBackInvoked() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The cast happens on each back event, so a target of the wrong type for its kind
                // fails only then, with a ClassCastException.
                Function0 function0 = (Function0) obj;
                // static field read kept; its value is not used
                OnBackPressedDispatcher.Api33Impl api33Impl = OnBackPressedDispatcher.Api33Impl.a;
                function0.invoke();
                return;
            default:
                ((MaterialBackHandler) obj).d();
                return;
        }
    }
}
