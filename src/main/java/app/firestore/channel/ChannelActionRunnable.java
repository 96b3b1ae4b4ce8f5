/*
 * Runs one of several channel actions for a GrpcCallProvider, chosen by kind. Kinds 0 and 3 hand
 * the channel to the provider's a method, and kind 2 enqueues kind 3 on the provider's AsyncQueue
 * b. Kind 1 calls a() on the provider's d field if it is set, nulls it, and enqueues kind 4. Any
 * other kind calls l() on the channel and stores in provider.a a new task that builds a
 * replacement channel through IndexedCallable kind 0, which then enqueues kind 0 with that
 * channel.
 */
package app.firestore.channel;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.remote.GrpcCallProvider;
import com.google.firebase.firestore.util.Executors;
import com.google.firebase.firestore.util.Logger;

import io.grpc.ManagedChannel;

public final class ChannelActionRunnable implements Runnable {
    public final ManagedChannel channel;
    public final int kind;
    public final GrpcCallProvider provider;

    public ChannelActionRunnable(GrpcCallProvider provider2, ManagedChannel managedChannel, int i) {
        this.kind = i;
        this.provider = provider2;
        this.channel = managedChannel;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                provider.a(this.channel);
                return;
            }
            case 1: {
                GrpcCallProvider callProvider = this.provider;
                // getClass() only forces a NullPointerException here if provider is null.
                callProvider.getClass();
                Logger.a("GrpcCallProvider", "connectivityAttemptTimer elapsed. Resetting the channel.");
                if (callProvider.d != null) {
                    Logger.a("GrpcCallProvider", "Clearing the connectivityAttemptTimer");
                    callProvider.d.a();
                    // Nulling d after a() means a later run finds no timer and skips this block.
                    callProvider.d = null;
                }
                callProvider.b.b(new ChannelActionRunnable(callProvider, this.channel, 4));
                return;
            }
            case 2: {
                GrpcCallProvider callProvider = this.provider;
                callProvider.getClass();
                callProvider.b.b(new ChannelActionRunnable(callProvider, this.channel, 3));
                return;
            }
            case 3: {
                provider.a(this.channel);
                return;
            }
            default: {
                // Shuts the channel down and schedules creation of a new one.
                GrpcCallProvider callProvider = this.provider;
                callProvider.getClass();
                this.channel.l();
                callProvider.a = Tasks.c(Executors.c, new IndexedCallable(callProvider, 0));
                return;
            }
        }
    }
}
