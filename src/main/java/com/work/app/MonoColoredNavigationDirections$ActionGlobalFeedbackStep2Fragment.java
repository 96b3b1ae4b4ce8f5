/*
 * Describes the navigation action R.id.action_global_feedbackStep2Fragment with one boolean
 * argument, isLike, which the constructor boxes into the arguments map. getArguments writes it to
 * the Bundle as a primitive boolean, and getIsLike, equals, hashCode and toString all read it back
 * through the map.
 */
package com.work.app;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.olimp.app.R;

import java.util.HashMap;

public class MonoColoredNavigationDirections$ActionGlobalFeedbackStep2Fragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    public MonoColoredNavigationDirections$ActionGlobalFeedbackStep2Fragment(boolean isLike) {
        this.arguments.put("isLike", Boolean.valueOf(isLike));
    }

    @Override
    public final int getActionId() {
        return R.id.action_global_feedbackStep2Fragment;
    }

    @Override
    @NonNull
    public final Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.arguments.containsKey("isLike")) {
            // Unboxes the stored Boolean, so a present key mapped to null would throw
            // NullPointerException here.
            __outBundle.putBoolean("isLike", ((Boolean) this.arguments.get("isLike")).booleanValue());
        }
        return __outBundle;
    }

    public final boolean getIsLike() {
        // Relies on the entry the constructor put; if it is removed from the public map, unboxing
        // null throws NullPointerException.
        return ((Boolean) this.arguments.get("isLike")).booleanValue();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        MonoColoredNavigationDirections$ActionGlobalFeedbackStep2Fragment that = (MonoColoredNavigationDirections$ActionGlobalFeedbackStep2Fragment) object;
        if (this.arguments.containsKey("isLike") != that.arguments.containsKey("isLike")) {
            return false;
        }
        if (getIsLike() != that.getIsLike()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Maps true to 1 and false to 0 before mixing: true gives 31*32 + actionId = 992 +
        // actionId, false gives 961 + actionId.
        return (31 * (31 + (getIsLike() ? 1 : 0))) + getActionId();
    }

    @Override
    public final String toString() {
        return "ActionGlobalFeedbackStep2Fragment(actionId=" + getActionId() + "){isLike=" + getIsLike() + "}";
    }
}
