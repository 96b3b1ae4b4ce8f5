package app.firebase.providers;

import com.google.firebase.inject.Provider;

import java.util.Collections;

/**
 * Firebase component provider: an empty set for kind 0, otherwise null.
 */
public final class SetProvider implements Provider {

    public final int kind;

    public SetProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Any kind other than 0 yields null, so callers must handle a missing value. Kind 0
        // returns the shared immutable empty set.
        return switch (kind) {
            case 0 -> Collections.emptySet();
            default -> null;
        };
    }
}
