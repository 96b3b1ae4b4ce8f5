/*
 * Exposes the item_mock layout, whose root is a plain View with no child lookups. inflate builds
 * it and bind stores the one root in both fields.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.olimp.app.R;

public final class ItemMockBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final View secondView;

    public ItemMockBinding(@NonNull View rootView, @NonNull View secondView) {
        this.rootView = rootView;
        this.secondView = secondView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach false returns the item view itself for bind. When attachToParent is true, parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.item_mock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMockBinding bind(@NonNull View rootView) {
        // secondView is the root object itself, so bind has no failure path.
        View secondView = rootView;
        return new ItemMockBinding(rootView, secondView);
    }
}
