/*
 * Bridges ConnectivityMonitor updates to the RemoteStore: each NetworkStatus received is not
 * applied directly but wrapped with the RemoteStore in a com.google.firebase.firestore.remote.c
 * task constructed with 2 and enqueued on the AsyncQueue.
 */
package app.firestore.channel;

import com.google.firebase.firestore.remote.ConnectivityMonitor;
import com.google.firebase.firestore.remote.RemoteStore;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.firestore.util.Consumer;

public final class NetworkStatusConsumer implements Consumer {
    public final AsyncQueue queue;
    public final RemoteStore remoteStore;

    public NetworkStatusConsumer(RemoteStore remoteStore2, AsyncQueue asyncQueue) {
        remoteStore = remoteStore2;
        queue = asyncQueue;
    }

    @Override
    public final void accept(Object obj) {
        ConnectivityMonitor.NetworkStatus networkStatus = (ConnectivityMonitor.NetworkStatus) obj;
        RemoteStore remoteStore2 = remoteStore;
        // Fails fast with NullPointerException if remoteStore is null, before anything is
        // enqueued.
        remoteStore2.getClass();
        queue.b(new com.google.firebase.firestore.remote.c(2, remoteStore2, networkStatus));
    }
}
