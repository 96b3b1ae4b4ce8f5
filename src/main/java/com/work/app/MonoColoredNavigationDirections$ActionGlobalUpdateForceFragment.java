/*
 * Describes the navigation action R.id.action_global_updateForceFragment with a required UpdateBy
 * value and an optional description string. The constructor rejects a null updateBy but stores
 * descriptionText as given, null included, so both keys end up in the map. getArguments writes
 * updateBy according to its declared type and descriptionText as a plain string. equals, hashCode
 * and toString combine both values with the action id.
 */
package com.work.app;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.olimp.app.R;
import com.work.app.model.UpdateBy;

import java.io.Serializable;
import java.util.HashMap;

public class MonoColoredNavigationDirections$ActionGlobalUpdateForceFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    public MonoColoredNavigationDirections$ActionGlobalUpdateForceFragment(UpdateBy updateBy, String descriptionText) {
        if (updateBy == null) {
            throw new IllegalArgumentException("Argument \"updateBy\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("updateBy", updateBy);
        // No null check here: descriptionText may be null, and storing null still creates the key,
        // so getArguments writes the key even when its value is null.
        this.arguments.put("descriptionText", descriptionText);
    }

    @Override
    public final int getActionId() {
        return R.id.action_global_updateForceFragment;
    }

    @Override
    @NonNull
    public final Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.arguments.containsKey("updateBy")) {
            UpdateBy updateBy = (UpdateBy) this.arguments.get("updateBy");
            // The declared UpdateBy type decides the storage; a null value reaches putParcelable
            // because casting null succeeds.
            if (Parcelable.class.isAssignableFrom(UpdateBy.class) || updateBy == null) {
                __outBundle.putParcelable("updateBy", Parcelable.class.cast(updateBy));
            } else if (Serializable.class.isAssignableFrom(UpdateBy.class)) {
                __outBundle.putSerializable("updateBy", Serializable.class.cast(updateBy));
            } else {
                throw new UnsupportedOperationException(new StringBuilder().append(UpdateBy.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
            }
        }
        if (this.arguments.containsKey("descriptionText")) {
            // Written with putString, which stores a null value as-is.
            __outBundle.putString("descriptionText", (String) this.arguments.get("descriptionText"));
        }
        return __outBundle;
    }

    @NonNull
    public final UpdateBy getUpdateBy() {
        return (UpdateBy) this.arguments.get("updateBy");
    }

    /**
     * Unlike getUpdateBy, this getter is not marked non-null, which matches the unchecked
     * constructor argument.
     */
    public final String getDescriptionText() {
        return (String) this.arguments.get("descriptionText");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        MonoColoredNavigationDirections$ActionGlobalUpdateForceFragment that = (MonoColoredNavigationDirections$ActionGlobalUpdateForceFragment) object;
        if (this.arguments.containsKey("updateBy") != that.arguments.containsKey("updateBy")) {
            return false;
        }
        if (getUpdateBy() != null) {
            if (!getUpdateBy().equals(that.getUpdateBy())) {
                return false;
            }
        } else if (that.getUpdateBy() != null) {
            return false;
        }
        if (this.arguments.containsKey("descriptionText") != that.arguments.containsKey("descriptionText")) {
            return false;
        }
        // Null-safe comparison: two null descriptions are equal, while a null on only one side
        // makes the instances unequal.
        if (getDescriptionText() != null) {
            if (!getDescriptionText().equals(that.getDescriptionText())) {
                return false;
            }
        } else if (that.getDescriptionText() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: with an updateBy hash of 0 and a null description, result is 31*31 = 961, and
        // the final value is 31*961 + actionId = 29791 + actionId.
        int result = (31 * ((getUpdateBy() != null ? getUpdateBy().hashCode() : 0) + 31)) + (getDescriptionText() != null ? getDescriptionText().hashCode() : 0);
        return (31 * result) + getActionId();
    }

    @Override
    public final String toString() {
        return "ActionGlobalUpdateForceFragment(actionId=" + getActionId() + "){updateBy=" + getUpdateBy() + ", descriptionText=" + getDescriptionText() + "}";
    }
}
