/*
 * Holds the enable-notifications screen's arguments in a map under the single key "from", whose
 * value is a Screen. fromBundle reads and validates that key from a Bundle. The Builder and the
 * map constructor fill the map directly. getFrom, equals, hashCode and toString all read the same
 * entry.
 */
package com.work.app.ui.enableNotificationsFlow;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.work.app.model.Screen;

import java.io.Serializable;
import java.util.HashMap;

public class EnableNotificationsFragmentArgs {
    public final HashMap arguments;

    public static final class Builder {
        public final HashMap arguments;

        /**
         * Rejects a null screen before it can be stored.
         */
        public Builder(@NonNull Screen screen) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            if (screen == null) {
                throw new IllegalArgumentException(
                        "Argument \"from\" is marked as non-null but was passed a null value.");
            }
            hashMap.put("from", screen);
        }
    }

    private EnableNotificationsFragmentArgs() {
        this.arguments = new HashMap();
    }

    @NonNull
    public static EnableNotificationsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        EnableNotificationsFragmentArgs enableNotificationsFragmentArgs = new EnableNotificationsFragmentArgs();
        // The bundle needs the app's class loader to unpack the stored Screen object.
        bundle.setClassLoader(EnableNotificationsFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("from")) {
            throw new IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue");
        }
        // This check throws only when Screen implements neither Parcelable nor Serializable. A
        // Java enum is always Serializable, so an enum passes.
        if (!Parcelable.class.isAssignableFrom(Screen.class) && !Serializable.class.isAssignableFrom(Screen.class)) {
            throw new UnsupportedOperationException(Screen.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // A key mapped to null is present but yields null here, which is why a null check still
        // follows the containsKey check.
        Screen screen = (Screen) bundle.get("from");
        if (screen == null) {
            throw new IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.");
        }
        enableNotificationsFragmentArgs.arguments.put("from", screen);
        return enableNotificationsFragmentArgs;
    }

    @NonNull
    public final Screen getFrom() {
        return (Screen) this.arguments.get("from");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EnableNotificationsFragmentArgs enableNotificationsFragmentArgs = (EnableNotificationsFragmentArgs) obj;
        // Two instances differ when only one holds the key, even if getFrom returns null for both.
        if (this.arguments.containsKey("from") != enableNotificationsFragmentArgs.arguments.containsKey("from")) {
            return false;
        }
        return getFrom() == null ? enableNotificationsFragmentArgs.getFrom() == null : getFrom().equals(enableNotificationsFragmentArgs.getFrom());
    }

    @Override
    public final int hashCode() {
        // For example, a from value whose hash is 5 gives 36, and a missing or null value gives
        // 31.
        return 31 + (getFrom() != null ? getFrom().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "EnableNotificationsFragmentArgs{from=" + getFrom() + "}";
    }

    /**
     * Copies the entries of the given map, so later puts to the caller's map do not reach this
     * instance. Unlike the Builder and fromBundle, this constructor does not check the from value.
     */
    public EnableNotificationsFragmentArgs(HashMap hashMap) {
        HashMap hashMap2 = new HashMap();
        this.arguments = hashMap2;
        hashMap2.putAll(hashMap);
    }
}
