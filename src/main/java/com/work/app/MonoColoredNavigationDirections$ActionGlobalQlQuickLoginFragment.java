/*
 * Describes the navigation action R.id.action_global_qlQuickLoginFragment, which carries two
 * required objects, an AuthBundle and a QuickLoginBundle, under keys of the same names. The
 * constructor checks and stores them in that order. getArguments copies each into a Bundle with
 * storage chosen from its declared type, and the typed getters read them back from the map.
 * equals, hashCode and toString combine both values with the action id, handling authBundle first
 * and quickLoginBundle second.
 */
package com.work.app;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.olimp.app.R;
import com.work.app.model.AuthBundle;
import com.work.app.model.QuickLoginBundle;

import java.io.Serializable;
import java.util.HashMap;

public class MonoColoredNavigationDirections$ActionGlobalQlQuickLoginFragment implements NavDirections {
    /**
     * Holds both arguments by key name; the map is public, so outside changes feed straight into
     * getArguments, equals and hashCode.
     */
    public final HashMap arguments = new HashMap();

    public MonoColoredNavigationDirections$ActionGlobalQlQuickLoginFragment(AuthBundle authBundle, QuickLoginBundle quickLoginBundle) {
        // Each argument is checked just before it is stored; a throw aborts construction, so no
        // instance ever exists with only one of the two entries.
        if (authBundle == null) {
            throw new IllegalArgumentException("Argument \"authBundle\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("authBundle", authBundle);
        if (quickLoginBundle == null) {
            throw new IllegalArgumentException("Argument \"quickLoginBundle\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("quickLoginBundle", quickLoginBundle);
    }

    @Override
    public final int getActionId() {
        return R.id.action_global_qlQuickLoginFragment;
    }

    @Override
    @NonNull
    public final Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.arguments.containsKey("authBundle")) {
            AuthBundle authBundle = (AuthBundle) this.arguments.get("authBundle");
            // Storage is decided by the declared AuthBundle type, with Parcelable tested before
            // Serializable; a null value goes to putParcelable because casting null succeeds.
            if (Parcelable.class.isAssignableFrom(AuthBundle.class) || authBundle == null) {
                __outBundle.putParcelable("authBundle", Parcelable.class.cast(authBundle));
            } else if (Serializable.class.isAssignableFrom(AuthBundle.class)) {
                __outBundle.putSerializable("authBundle", Serializable.class.cast(authBundle));
            } else {
                // Thrown from getArguments, not from the constructor, when AuthBundle implements
                // neither interface.
                throw new UnsupportedOperationException(new StringBuilder().append(AuthBundle.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
            }
        }
        // Applies the same type-based choice to QuickLoginBundle; the two keys are written
        // independently, so a key missing from the map is simply absent from the Bundle.
        if (this.arguments.containsKey("quickLoginBundle")) {
            QuickLoginBundle quickLoginBundle = (QuickLoginBundle) this.arguments.get("quickLoginBundle");
            if (Parcelable.class.isAssignableFrom(QuickLoginBundle.class) || quickLoginBundle == null) {
                __outBundle.putParcelable("quickLoginBundle", Parcelable.class.cast(quickLoginBundle));
            } else if (Serializable.class.isAssignableFrom(QuickLoginBundle.class)) {
                __outBundle.putSerializable("quickLoginBundle", Serializable.class.cast(quickLoginBundle));
            } else {
                throw new UnsupportedOperationException(new StringBuilder().append(QuickLoginBundle.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
            }
        }
        return __outBundle;
    }

    @NonNull
    public final AuthBundle getAuthBundle() {
        return (AuthBundle) this.arguments.get("authBundle");
    }

    @NonNull
    public final QuickLoginBundle getQuickLoginBundle() {
        return (QuickLoginBundle) this.arguments.get("quickLoginBundle");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        MonoColoredNavigationDirections$ActionGlobalQlQuickLoginFragment that = (MonoColoredNavigationDirections$ActionGlobalQlQuickLoginFragment) object;
        // Presence is compared first because get returns null both for a missing key and for a
        // stored null; this check tells those two cases apart.
        if (this.arguments.containsKey("authBundle") != that.arguments.containsKey("authBundle")) {
            return false;
        }
        if (getAuthBundle() != null) {
            if (!getAuthBundle().equals(that.getAuthBundle())) {
                return false;
            }
        } else if (that.getAuthBundle() != null) {
            return false;
        }
        if (this.arguments.containsKey("quickLoginBundle") != that.arguments.containsKey("quickLoginBundle")) {
            return false;
        }
        if (getQuickLoginBundle() != null) {
            if (!getQuickLoginBundle().equals(that.getQuickLoginBundle())) {
                return false;
            }
        } else if (that.getQuickLoginBundle() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds authBundle, then quickLoginBundle, then the action id, each step multiplying by
        // 31; with both hashes 0 it yields 31*(31*31) + actionId = 29791 + actionId.
        return (31 * ((31 * ((getAuthBundle() != null ? getAuthBundle().hashCode() : 0) + 31)) + (getQuickLoginBundle() != null ? getQuickLoginBundle().hashCode() : 0))) + getActionId();
    }

    @Override
    public final String toString() {
        return "ActionGlobalQlQuickLoginFragment(actionId=" + getActionId() + "){authBundle=" + getAuthBundle() + ", quickLoginBundle=" + getQuickLoginBundle() + "}";
    }
}
