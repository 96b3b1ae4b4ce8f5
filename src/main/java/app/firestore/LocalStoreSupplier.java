/*
 * Gives deferred access to one of two LocalStore fields, chosen by variant: 0 returns field b and
 * any other value returns field f.
 */
package app.firestore;

import com.google.common.base.Supplier;
import com.google.firebase.firestore.local.LocalStore;

public final class LocalStoreSupplier implements Supplier {
    public final LocalStore localStore;
    public final int variant;

    public LocalStoreSupplier(LocalStore localStore, int i) {
        this.variant = i;
        this.localStore = localStore;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                // The field is read at each get, so a later reassignment of it is seen.
                return this.localStore.b;
            default:
                return this.localStore.f;
        }
    }
}
