/*
 * Holds the async listener, client and query listener of one active query so that a single
 * remove() call can act on all three. remove() sets the listener's c flag first, then passes the
 * client's d member a new a_2 built from the client, the query listener and 0.
 */
package app.firestore.query;

import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.core.AsyncEventListener;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.QueryListener;

/**
 * A ListenerRegistration implementation which mutes the async listener and removes the query
 * listener from the FirestoreClient when its remove() method is called.
 */
public final class QueryListenerRegistration implements ListenerRegistration {

    public final AsyncEventListener asyncListener;
    public final FirestoreClient client;
    public final QueryListener queryListener;

    public QueryListenerRegistration(AsyncEventListener asyncListener, FirestoreClient client, QueryListener queryListener) {
        this.asyncListener = asyncListener;
        this.client = client;
        this.queryListener = queryListener;
    }

    @Override
    public final void remove() {
        AsyncEventListener asyncEventListener = this.asyncListener;
        FirestoreClient firestoreClient = this.client;
        QueryListener queryListener = this.queryListener;
        // The flag is set before the client call, so it is already set by the time the client work
        // is handed off.
        asyncEventListener.c = true;
        // getClass() only makes a null client throw NullPointerException before the a_2 is built.
        firestoreClient.getClass();
        firestoreClient.d.b(new com.google.firebase.firestore.core.a_2(firestoreClient, queryListener, 0));
    }
}
