/*
 * Gives typed access to the item_lc_empty_chat layout, which exposes only its ConstraintLayout
 * root. inflate creates it and bind wraps it after a cast, with no child lookups.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.olimp.app.R;

public final class ItemLcEmptyChatBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemLcEmptyChatBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemLcEmptyChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_lc_empty_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLcEmptyChatBinding bind(@NonNull View rootView) {
        // No id is checked, so the only failure here is a ClassCastException when the layout root
        // is not a ConstraintLayout.
        return new ItemLcEmptyChatBinding((ConstraintLayout) rootView);
    }
}
