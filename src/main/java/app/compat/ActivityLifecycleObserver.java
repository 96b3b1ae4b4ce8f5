/*
 * Forwards each lifecycle event of an observed owner to one of two static ComponentActivity
 * handlers, along with the activity it was built with; kind 0 selects L.
 */
package app.compat;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityLifecycleObserver implements LifecycleEventObserver {
    public final int kind;

    public ActivityLifecycleObserver(ComponentActivity componentActivity, int type) {
        this.kind = type;
        this.activity = componentActivity;
    }


    public final ComponentActivity activity;

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int i = this.kind;
        ComponentActivity componentActivity = this.activity;
        // Only 0 is matched, so every other kind value, including negatives, goes to R.
        switch (i) {
            case 0:
                ComponentActivity.L(componentActivity, lifecycleOwner, event);
                return;
            default:
                ComponentActivity.R(componentActivity, lifecycleOwner, event);
                return;
        }
    }
}
