/*
 * Wraps one NavController in a no-argument function whose behavior is fixed by variant. Variant 0
 * recomputes whether the controller's back-pressed callback is enabled. It counts back stack
 * entries whose destination is not a NavGraph and enables the callback only when more than one
 * exists, and the count is 0 whenever navController.g is false. Any other variant returns a new
 * NavInflater built from two fields of the controller.
 */
package app.navigation.deeplink;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;

import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class NavBackHandler implements Function0 {
    // 0: updates the back-pressed callback, otherwise creates a NavInflater
    public final int variant;
    public final NavController navController;

    public NavBackHandler(NavController navController, int variant) {
        this.variant = variant;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int entryCount;
        NavController navController = this.navController;
        switch (this.variant) {
            case 0:
                OnBackPressedCallback onBackPressedCallback = navController.f;
                if (!navController.g) {
                    entryCount = 0;
                } else {
                    ArrayDeque<NavBackStackEntry> arrayDeque = navController.b.f;
                    // An empty deque skips the loop and gives a count of 0, which disables the
                    // callback.
                    if (arrayDeque == null || !arrayDeque.isEmpty()) {
                        // Counts back stack entries whose destination is not a graph
                        int counted = 0;
                        for (NavBackStackEntry navBackStackEntry : arrayDeque) {
                            // Only non-graph destinations add to the count. A negative result
                            // means the int wrapped past Integer.MAX_VALUE, and that case throws
                            // instead of giving a wrong count.
                            if (!(navBackStackEntry.b instanceof NavGraph) && (counted = counted + 1) < 0) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                        entryCount = counted;
                    } else {
                        entryCount = 0;
                    }
                }
                // For a stack of [graph, A, B] the count is 2, so the callback is enabled. For
                // [graph, A] it is 1, so the callback is disabled and back handling falls through.
                onBackPressedCallback.setEnabled(entryCount > 1);
                return Unit.INSTANCE;
            default:
                return new NavInflater(navController.a_4, navController.b.t);
        }
    }
}
