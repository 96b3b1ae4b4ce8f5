/*
 * Holds the quick-login screen's two navigation arguments, authBundle and quickLoginBundle, in a
 * string-keyed map. Callers either assemble them with Builder or read them back from an Android
 * Bundle through fromBundle, which checks presence, type and non-null values before filling the
 * map. The getters read from that map, and equals, hashCode and toString are all defined over the
 * same two keys.
 */
package com.work.app.ui.qlFlow.quickLogin;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.work.app.model.AuthBundle;
import com.work.app.model.QuickLoginBundle;

import java.io.Serializable;
import java.util.HashMap;

public class QuickLoginFragmentArgs {
    public final HashMap arguments;

    /**
     * Takes both required arguments up front and null-checks each one before storing it, so a null
     * fails with IllegalArgumentException.
     */
    public static final class Builder {

        public final HashMap arguments;

        public Builder(@NonNull AuthBundle authBundle, @NonNull QuickLoginBundle quickLoginBundle) {
            HashMap map = new HashMap();
            this.arguments = map;
            if (authBundle == null) {
                throw new IllegalArgumentException("Argument \"authBundle\" is marked as non-null but was passed a null value.");
            }
            map.put("authBundle", authBundle);
            if (quickLoginBundle == null) {
                throw new IllegalArgumentException("Argument \"quickLoginBundle\" is marked as non-null but was passed a null value.");
            }
            map.put("quickLoginBundle", quickLoginBundle);
        }
    }

    private QuickLoginFragmentArgs() {
        this.arguments = new HashMap();
    }

    @NonNull
    public static QuickLoginFragmentArgs fromBundle(@NonNull Bundle bundle) {
        QuickLoginFragmentArgs quickLoginFragmentArgs = new QuickLoginFragmentArgs();
        // Sets this class's loader on the bundle so the app's own Parcelable or Serializable
        // argument classes can be unmarshalled by bundle.get.
        bundle.setClassLoader(QuickLoginFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("authBundle")) {
            throw new IllegalArgumentException("Required argument \"authBundle\" is missing and does not have an android:defaultValue");
        }
        // Rejects an argument class that a Bundle cannot carry, throwing
        // UnsupportedOperationException before any read.
        if (!Parcelable.class.isAssignableFrom(AuthBundle.class) && !Serializable.class.isAssignableFrom(AuthBundle.class)) {
            throw new UnsupportedOperationException(AuthBundle.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // A key that is present but mapped to null still fails, because the next check throws
        // rather than storing null.
        AuthBundle authBundle = (AuthBundle) bundle.get("authBundle");
        if (authBundle == null) {
            throw new IllegalArgumentException("Argument \"authBundle\" is marked as non-null but was passed a null value.");
        }
        quickLoginFragmentArgs.arguments.put("authBundle", authBundle);
        if (!bundle.containsKey("quickLoginBundle")) {
            throw new IllegalArgumentException("Required argument \"quickLoginBundle\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(QuickLoginBundle.class) && !Serializable.class.isAssignableFrom(QuickLoginBundle.class)) {
            throw new UnsupportedOperationException(QuickLoginBundle.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        QuickLoginBundle quickLoginBundle = (QuickLoginBundle) bundle.get("quickLoginBundle");
        if (quickLoginBundle == null) {
            throw new IllegalArgumentException("Argument \"quickLoginBundle\" is marked as non-null but was passed a null value.");
        }
        quickLoginFragmentArgs.arguments.put("quickLoginBundle", quickLoginBundle);
        return quickLoginFragmentArgs;
    }

    /**
     * Returns null when the key is absent, which can happen only for instances made with the
     * HashMap constructor, since fromBundle either stores both keys or throws.
     */
    @NonNull
    public final AuthBundle getAuthBundle() {
        return (AuthBundle) this.arguments.get("authBundle");
    }

    @NonNull
    public final QuickLoginBundle getQuickLoginBundle() {
        return (QuickLoginBundle) this.arguments.get("quickLoginBundle");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The comparison uses the exact runtime class, so a subclass instance never equals a
        // QuickLoginFragmentArgs.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        QuickLoginFragmentArgs quickLoginFragmentArgs = (QuickLoginFragmentArgs) obj;
        HashMap hashMap = this.arguments;
        // Key presence is compared before values, so a missing key and a key mapped to null count
        // as different.
        boolean containsKey = hashMap.containsKey("authBundle");
        HashMap hashMap2 = quickLoginFragmentArgs.arguments;
        if (containsKey != hashMap2.containsKey("authBundle")) {
            return false;
        }
        if (getAuthBundle() != null ? !getAuthBundle().equals(quickLoginFragmentArgs.getAuthBundle()) : quickLoginFragmentArgs.getAuthBundle() != null) {
            return false;
        }
        if (hashMap.containsKey("quickLoginBundle") != hashMap2.containsKey("quickLoginBundle")) {
            return false;
        }
        return getQuickLoginBundle() == null ? quickLoginFragmentArgs.getQuickLoginBundle() == null : getQuickLoginBundle().equals(quickLoginFragmentArgs.getQuickLoginBundle());
    }

    @Override
    public final int hashCode() {
        // Combines both hashes with the usual 31 multiplier; when both values are null the result
        // is (0 + 31) * 31 + 0 = 961.
        return ((getAuthBundle() != null ? getAuthBundle().hashCode() : 0) + 31) * 31 + (getQuickLoginBundle() != null ? getQuickLoginBundle().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "QuickLoginFragmentArgs{authBundle=" + getAuthBundle() + ", quickLoginBundle=" + getQuickLoginBundle() + "}";
    }

    /**
     * Copies the given map's entries into a new HashMap, so later changes to the caller's map do
     * not alter these arguments; the values themselves are shared, not copied.
     */
    public QuickLoginFragmentArgs(HashMap hashMap) {
        HashMap hashMap2 = new HashMap();
        this.arguments = hashMap2;
        hashMap2.putAll(hashMap);
    }
}
