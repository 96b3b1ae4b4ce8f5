/*
 * Holds the two navigation arguments of the force-update screen, an UpdateBy value and a
 * description string, in a string-keyed map. fromBundle reads them from a Bundle, requiring both
 * keys and a non-null UpdateBy, while the description may be null. The getters cast map entries
 * back to their types. equals, hashCode and toString all go through the getters, so instances
 * compare by these two values and by which keys are present.
 */
package com.work.app.ui.updateFlow.forceScreen;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.work.app.model.UpdateBy;

import java.io.Serializable;
import java.util.HashMap;

public class ForceUpdateFragmentArgs {
    /**
     * Keys are "updateBy" and "descriptionText"; a key absent from the map reads as null through
     * the getters.
     */
    public final HashMap arguments = new HashMap();

    private ForceUpdateFragmentArgs() {
    }

    @NonNull
    public static ForceUpdateFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ForceUpdateFragmentArgs forceUpdateFragmentArgs = new ForceUpdateFragmentArgs();
        // Sets the class loader before reading, so the stored UpdateBy object can be rebuilt with
        // this app's classes.
        bundle.setClassLoader(ForceUpdateFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("updateBy")) {
            throw new IllegalArgumentException("Required argument \"updateBy\" is missing and does not have an android:defaultValue");
        }
        // Tests the UpdateBy class, not the value, so it gives the same result on every call.
        if (!Parcelable.class.isAssignableFrom(UpdateBy.class) && !Serializable.class.isAssignableFrom(UpdateBy.class)) {
            throw new UnsupportedOperationException(UpdateBy.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // Bundle.get returns the raw stored object; a value of another type fails this cast with
        // ClassCastException.
        UpdateBy updateBy = (UpdateBy) bundle.get("updateBy");
        if (updateBy == null) {
            throw new IllegalArgumentException("Argument \"updateBy\" is marked as non-null but was passed a null value.");
        }
        forceUpdateFragmentArgs.arguments.put("updateBy", updateBy);
        // The key must be present even though its value may be null.
        if (!bundle.containsKey("descriptionText")) {
            throw new IllegalArgumentException("Required argument \"descriptionText\" is missing and does not have an android:defaultValue");
        }
        // getString returns null for a null entry or a non-String value, and that null is stored
        // as is.
        forceUpdateFragmentArgs.arguments.put("descriptionText", bundle.getString("descriptionText"));
        return forceUpdateFragmentArgs;
    }

    /**
     * Returns null when the description was passed as null.
     */
    public final String getDescriptionText() {
        return (String) this.arguments.get("descriptionText");
    }

    @NonNull
    public final UpdateBy getUpdateBy() {
        // Non-null for instances from fromBundle or Builder, which reject null; the HashMap
        // constructor does no such check.
        return (UpdateBy) this.arguments.get("updateBy");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ForceUpdateFragmentArgs forceUpdateFragmentArgs = (ForceUpdateFragmentArgs) obj;
        // Key presence is compared before each value, so an instance with a key mapped to null
        // differs from one lacking that key.
        if (this.arguments.containsKey("updateBy") != forceUpdateFragmentArgs.arguments.containsKey("updateBy")) {
            return false;
        }
        if (getUpdateBy() == null ? forceUpdateFragmentArgs.getUpdateBy() != null : !getUpdateBy().equals(forceUpdateFragmentArgs.getUpdateBy())) {
            return false;
        }
        if (this.arguments.containsKey("descriptionText") != forceUpdateFragmentArgs.arguments.containsKey("descriptionText")) {
            return false;
        }
        return getDescriptionText() == null ? forceUpdateFragmentArgs.getDescriptionText() == null : getDescriptionText().equals(forceUpdateFragmentArgs.getDescriptionText());
    }

    public final int hashCode() {
        // A 31-based hash over the two values with a seed of 1, where null counts as 0: for
        // updateBy hash 5 and description hash 2, (5 + 31) * 31 + 2 = 1118.
        return ((getUpdateBy() != null ? getUpdateBy().hashCode() : 0) + 31) * 31 + (getDescriptionText() != null ? getDescriptionText().hashCode() : 0);
    }

    public final String toString() {
        return "ForceUpdateFragmentArgs{updateBy=" + getUpdateBy() + ", descriptionText=" + getDescriptionText() + "}";
    }

    /**
     * Copies the entries into this instance's own map, so later changes to the given map do not
     * reach it; keys and values are not checked.
     */
    public ForceUpdateFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    public static final class Builder {
        public final HashMap arguments = new HashMap();

        /**
         * Rejects a null UpdateBy but accepts a null description, the same rules fromBundle
         * applies.
         */
        public Builder(@NonNull UpdateBy updateBy, String str) {
            if (updateBy == null) {
                throw new IllegalArgumentException("Argument \"updateBy\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("updateBy", updateBy);
            this.arguments.put("descriptionText", str);
        }
    }
}
