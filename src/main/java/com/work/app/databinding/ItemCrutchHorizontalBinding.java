/*
 * Gives typed access to the item_crutch_horizontal layout, whose root is a plain View with no
 * child lookups. inflate builds the view and passes it to bind, which stores that one root in both
 * fields.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.olimp.app.R;

public final class ItemCrutchHorizontalBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final View secondView;

    public ItemCrutchHorizontalBinding(@NonNull View rootView, @NonNull View secondView) {
        this.rootView = rootView;
        this.secondView = secondView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCrutchHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, so bind gets the item view. The parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_crutch_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCrutchHorizontalBinding bind(@NonNull View rootView) {
        View secondView = rootView;
        return new ItemCrutchHorizontalBinding(rootView, secondView);
    }
}
