/*
 * Guava predicate that checks for null, chosen by variant. Variant 0 accepts a Map.Entry whose key
 * is non-null, and any other variant accepts any non-null String.
 */
package predicates;

import com.google.common.base.Predicate;

import java.util.Map;

public final class NonNullPredicate implements Predicate<Object> {
    // 0: checks a map entry's key, otherwise checks a string
    public final int variant;

    public NonNullPredicate(int variant) {
        this.variant = variant;
    }

    @Override // com.google.common.base.Predicate
    public final boolean apply(Object obj) {
        switch (this.variant) {
            case 0:
                // In variant 0 a null entry throws NullPointerException at getKey, and a non-Entry
                // object throws ClassCastException. Variant 1 returns false for null.
                Map.Entry entry = (Map.Entry) obj;
                return entry.getKey() != null;
            default:
                String s = (String) obj;
                return s != null;
        }
    }
}
