/*
 * Turns one query event into either a completed task or a forwarded snapshot, chosen by kind. With
 * kind 0 it removes the listener registration awaited from secondary and then passes the error or
 * the QuerySnapshot to the task source in primary, rejecting the snapshot with UNAVAILABLE when
 * querySnapshot.d.b is set. Any other kind wraps a ViewSnapshot in a QuerySnapshot for the query
 * in primary and hands it to the QueryResultListener in secondary. The kind-0 branch casts its
 * value to QuerySnapshot, which is what the forwarding branch produces, so a forwarding listener
 * can feed a kind-0 one.
 */
package app.firestore.query;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.core.ViewSnapshot;
import com.google.firebase.firestore.util.Assert;

import java.util.concurrent.ExecutionException;

/**
 * An event listener that relays a result either to a given {@code TaskCompletionSource} or, wrapped
 * in a {@code QuerySnapshot}, to another {@code QueryResultListener}.
 */
public final class QueryResultListener implements EventListener {
	/**
	 * 0 selects the task-completing branch; every other value selects the forwarding branch.
	 */
	public final int kind;
	public final Object primary;
	public final Object secondary;

	public QueryResultListener(int kind, Object primary, Object secondary) {
		this.kind = kind;
		this.primary = primary;
		this.secondary = secondary;
	}

	@Override
	public final void onEvent(Object value, FirebaseFirestoreException firebaseFirestoreException) {
		switch (this.kind) {
			case 0: {
				TaskCompletionSource registrationSource = (TaskCompletionSource) this.secondary;
				QuerySnapshot querySnapshot = (QuerySnapshot) value;
				TaskCompletionSource resultSource = (TaskCompletionSource) this.primary;
				// On error only the exception is passed on, and the registration is left as it is.
				if (firebaseFirestoreException != null) {
					resultSource.a(firebaseFirestoreException);
				} else {
					// Tasks.await blocks the calling thread until the registration task in
					// registrationSource finishes; a failure or an interrupt lands in the catch
					// blocks below.
					try {
						// Only one result is needed, so the listener is removed before completing.
						((ListenerRegistration) Tasks.await(registrationSource.a)).remove();
						if (querySnapshot.d.b) {
							resultSource.a(new FirebaseFirestoreException("Failed to get documents from server. (However, these documents may exist in the local cache. Run again without setting source to SERVER to retrieve the cached documents.)", FirebaseFirestoreException.Code.UNAVAILABLE));
						} else {
							resultSource.b(querySnapshot);
						}
					} catch (ExecutionException e) {
						StringBuilder message = new StringBuilder("INTERNAL ASSERTION FAILED: ");
						message.append("Failed to register a listener for a query result");
						AssertionError error = new AssertionError(message.toString());
						error.initCause(e);
						throw error;
					} catch (InterruptedException e) {
						// Restores the interrupt flag that InterruptedException cleared, so code
						// further up can still see it after the AssertionError propagates.
						Thread.currentThread().interrupt();
						StringBuilder message = new StringBuilder("INTERNAL ASSERTION FAILED: ");
						message.append("Failed to register a listener for a query result");
						AssertionError error = new AssertionError(message.toString());
						error.initCause(e);
						throw error;
					}
				}
				return;
			}
			default: {
				ViewSnapshot viewSnapshot = (ViewSnapshot) value;
				// primary is cast to CollectionReference but used only as a Query, both for the
				// new snapshot and for query.b.
				Query query = (CollectionReference) this.primary;
				QueryResultListener queryResultListener = (QueryResultListener) this.secondary;
				if (firebaseFirestoreException != null) {
					queryResultListener.onEvent(null, firebaseFirestoreException);
				} else {
					Assert.b(viewSnapshot != null, "Got event without value or error set");
					queryResultListener.onEvent(new QuerySnapshot(query, viewSnapshot, query.b), null);
				}
				return;
			}
		}
	}
}
