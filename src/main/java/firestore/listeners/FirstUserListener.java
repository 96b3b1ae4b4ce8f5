/*
 * Receives Firestore user changes. The first user to arrive completes a shared task, and every
 * later one is posted to the async queue together with the client. The AtomicBoolean is shared
 * with whoever created the task, so compareAndSet lets exactly one call win the switch from false
 * to true, even when callbacks race.
 */
package firestore.listeners;

import app.compat.ClientUserTask;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.auth.User;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.util.Assert;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.firestore.util.Listener;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FirstUserListener implements Listener {
    public final AsyncQueue asyncQueue;
    public final FirestoreClient client;
    public final AtomicBoolean fulfilled;
    public final TaskCompletionSource taskSource;

    public FirstUserListener(FirestoreClient firestoreClient, AtomicBoolean atomicBoolean, TaskCompletionSource taskCompletionSource, AsyncQueue asyncQueue) {
        this.client = firestoreClient;
        this.fulfilled = atomicBoolean;
        this.taskSource = taskCompletionSource;
        this.asyncQueue = asyncQueue;
    }

    @Override // com.google.firebase.firestore.util.Listener
    public final void a(User user) {
        FirestoreClient firestoreClient = this.client;
        // getClass acts as a null check on the client before either branch runs.
        firestoreClient.getClass();
        if (this.fulfilled.compareAndSet(false, true)) {
            TaskCompletionSource taskCompletionSource = this.taskSource;
            // The task must still be unfinished at this point, because completing a
            // TaskCompletionSource a second time fails.
            Assert.b(!taskCompletionSource.a.o(), "Already fulfilled first user task");
            taskCompletionSource.b(user);
            return;
        }
        // Every user after the first is wrapped with the client and queued, instead of touching
        // the already completed task.
        this.asyncQueue.b(new ClientUserTask(26, firestoreClient, user));
    }
}
