/*
 * Exposes the item_crutch_point layout, whose root is a plain View with no child views looked up.
 * Creation goes through inflate, then bind, which stores the root twice.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.olimp.app.R;

public final class ItemCrutchPointBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final View secondView;

    public ItemCrutchPointBinding(@NonNull View rootView, @NonNull View secondView) {
        this.rootView = rootView;
        this.secondView = secondView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCrutchPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_crutch_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCrutchPointBinding bind(@NonNull View rootView) {
        // secondView is the very same object as rootView, not a child. No lookup happens, so this
        // bind cannot fail for a missing id.
        View secondView = rootView;
        return new ItemCrutchPointBinding(rootView, secondView);
    }
}
