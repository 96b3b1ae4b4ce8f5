/*
 * Holds the one required navigation argument, the boolean "isLike", in a key-value map. fromBundle
 * reads it from a Bundle and rejects a bundle that lacks it. The getter, equals, hashCode and
 * toString all read the value back through that same map.
 */
package com.work.app.ui.feedback.step2;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class Step2FragmentArgs {
    public final HashMap arguments = new HashMap();

    private Step2FragmentArgs() {
    }

    @NonNull
    public static Step2FragmentArgs fromBundle(@NonNull Bundle bundle) {
        Step2FragmentArgs __result = new Step2FragmentArgs();
        // Sets the bundle's class loader to this class's loader before any value is read from the
        // bundle.
        bundle.setClassLoader(Step2FragmentArgs.class.getClassLoader());
        if (bundle.containsKey("isLike")) {
            boolean isLike;
            isLike = bundle.getBoolean("isLike");
            __result.arguments.put("isLike", isLike);
        } else {
            // A missing key is an error rather than defaulting to false, because no default value
            // is defined for this argument.
            throw new IllegalArgumentException("Required argument \"isLike\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public final boolean getIsLike() {
        // Needs "isLike" to be present in the map: a missing key gives null, and unboxing null
        // throws NullPointerException.
        return (boolean) arguments.get("isLike");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        Step2FragmentArgs that = (Step2FragmentArgs) object;
        // Two instances differ if only one of them holds the key; otherwise they are compared by
        // the flag's value.
        if (arguments.containsKey("isLike") != that.arguments.containsKey("isLike")) {
            return false;
        }
        return getIsLike() == that.getIsLike();
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Starts from 1 and folds in the flag with the 31 multiplier: true gives 32 and false
        // gives 31.
        result = 31 * result + (getIsLike() ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "Step2FragmentArgs{"
                + "isLike=" + getIsLike()
                + "}";
    }

    @SuppressWarnings("unchecked")
    public Step2FragmentArgs(HashMap argumentsMap) {
        // Copies the entries of the given map, and no key is checked here, so "isLike" may be
        // absent.
        this.arguments.putAll(argumentsMap);
    }

    public static final class Builder {
        public final HashMap arguments = new HashMap();

        /**
         * Stores the flag under the same key that fromBundle and getIsLike use.
         */
        public Builder(boolean isLike) {
            this.arguments.put("isLike", isLike);
        }
    }
}
