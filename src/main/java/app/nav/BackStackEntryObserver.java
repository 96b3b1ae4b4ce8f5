/*
 * Keeps a snapshot-state list in step with the lifecycle of one back-stack entry. The entry is
 * added when it starts and removed when it stops, and with keepOnStart set it is also added on any
 * other event.
 */
package app.nav;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;

public final class BackStackEntryObserver implements LifecycleEventObserver
{
    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event)
    {
        NavBackStackEntry entry = this.entry;
        boolean keepOnStart = this.keepOnStart;

        SnapshotStateList backStack = this.backStack;

        // The contains checks keep the entry from appearing twice. With keepOnStart set, an
        // ON_STOP event first adds a missing entry and then the remove below takes it out again,
        // so the entry ends up absent.
        if(keepOnStart)
        {
            if(!backStack.contains(entry))
            {
                backStack.add(entry);
            }
        }

        if(event == Lifecycle.Event.ON_START)
        {
            if(!backStack.contains(entry))
            {
                backStack.add(entry);
            }
        }

        if(event == Lifecycle.Event.ON_STOP)
        {
            backStack.remove(entry);
        }
    }

    public
    BackStackEntryObserver(SnapshotStateList backStack, NavBackStackEntry entry, boolean keepOnStart)
    {
        this.keepOnStart = keepOnStart;

        this.backStack = backStack;
        this.entry = entry;
    }

    public final boolean keepOnStart;
    public final SnapshotStateList backStack;
    public final NavBackStackEntry entry;
}
