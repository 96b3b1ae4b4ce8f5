/*
 * One object serves two roles, and each role reads target as a different type. As an accessibility
 * command it passes value to w on the side sheet held in target. As a task continuation it treats
 * target as a Firestore auth credentials provider and value as the provider state captured when
 * the request began.
 */
package app.auth.tokens;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider;
import com.google.firebase.firestore.util.Logger;

public final class TokenContinuation implements AccessibilityViewCommand, Continuation {
    public final Object target;
    public final int value;

    public TokenContinuation(Object target, int value) {
        this.value = value;
        this.target = target;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean a(View view) {
        ((SideSheetBehavior) this.target).w(this.value);
        // Returns true whatever w does with the value.
        return true;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        FirebaseAuthCredentialsProvider provider = (FirebaseAuthCredentialsProvider) this.target;
        int expectedVersion = this.value;
        // The comparison and the choice of result both run while holding the provider's monitor.
        synchronized (provider) {
            if (expectedVersion == provider.c) {
                if (task.p()) {
                    // fails when the task produced no token result
                    return Tasks.e(((GetTokenResult) task.l()).getToken());
                }
                return Tasks.d(task.k());
            }
            // A mismatch, for example a captured 3 against a current 4, logs the abort and returns
            // provider.a() instead of anything built from this task.
            Logger.a("FirebaseAuthCredentialsProvider", "getToken aborted due to token change");
            return provider.a();
        }
    }
}
