/*
 * Describes one navigation action, identified by R.id.action_global_enableNotifications, that
 * carries a required Screen under the key "from". The constructor rejects null and stores the
 * value in the arguments map. getArguments copies it into a Bundle, choosing Parcelable or
 * Serializable storage from the Screen type, while getFrom reads it straight back from the map.
 * equals, hashCode and toString are built from getFrom and the action id, so two instances holding
 * equal Screens compare equal.
 */
package com.work.app;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.olimp.app.R;
import com.work.app.model.Screen;

import java.io.Serializable;
import java.util.HashMap;

public class MonoColoredNavigationDirections$ActionGlobalEnableNotifications implements NavDirections {
    /**
     * Maps argument name to value; the map is public and mutable, so entries added or removed by
     * other code change what getArguments, equals and hashCode see.
     */
    public final HashMap arguments = new HashMap();

    public MonoColoredNavigationDirections$ActionGlobalEnableNotifications(Screen screen) {
        // Null is refused before storing, so getFrom returns a non-null Screen unless the map is
        // altered afterwards.
        if (screen == null) {
            throw new IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("from", screen);
    }

    @Override
    public final int getActionId() {
        return R.id.action_global_enableNotifications;
    }

    @Override
    @NonNull
    public final Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.arguments.containsKey("from")) {
            Screen from = (Screen) this.arguments.get("from");
            // The type test is made on Screen.class, not on the runtime object, so the branch is
            // fixed per type; a null value also takes this branch because casting null succeeds
            // for any type.
            if (Parcelable.class.isAssignableFrom(Screen.class) || from == null) {
                __outBundle.putParcelable("from", Parcelable.class.cast(from));
            } else if (Serializable.class.isAssignableFrom(Screen.class)) {
                __outBundle.putSerializable("from", Serializable.class.cast(from));
            } else {
                // Reached only when Screen implements neither interface; the failure comes when
                // getArguments is called, not at construction.
                throw new UnsupportedOperationException(new StringBuilder().append(Screen.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
            }
        }
        return __outBundle;
    }

    @NonNull
    public final Screen getFrom() {
        return (Screen) this.arguments.get("from");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        MonoColoredNavigationDirections$ActionGlobalEnableNotifications that = (MonoColoredNavigationDirections$ActionGlobalEnableNotifications) object;
        if (this.arguments.containsKey("from") != that.arguments.containsKey("from")) {
            return false;
        }
        if (getFrom() != null) {
            if (!getFrom().equals(that.getFrom())) {
                return false;
            }
        } else if (that.getFrom() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: with a null Screen the result is 31, giving 31*31 + actionId = 961 + actionId.
        int result = (31 * 1) + (getFrom() != null ? getFrom().hashCode() : 0);
        return (31 * result) + getActionId();
    }

    @Override
    public final String toString() {
        return "ActionGlobalEnableNotifications(actionId=" + getActionId() + "){from=" + getFrom() + "}";
    }
}
