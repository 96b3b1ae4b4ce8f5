/*
 * Gives typed access to the item_match_no_filters layout, a ConstraintLayout root with one
 * required text view held as resetButton. inflate builds the tree and bind finds reset_button
 * under the root, returning a binding or throwing when it is absent.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.olimp.app.R;

/**
 * Holds the root layout from getRoot plus resetButton. Both are final, so rebinding means building
 * a new instance.
 */
public final class ItemMatchNoFiltersBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView resetButton;

    public ItemMatchNoFiltersBinding(@NonNull ConstraintLayout rootLayout
            , @NonNull AppCompatTextView resetButton) {
        this.rootLayout = rootLayout;
        this.resetButton = resetButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemMatchNoFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach false makes inflate return the item root rather than parent; addView afterwards
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_match_no_filters, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMatchNoFiltersBinding bind(@NonNull View rootView) {
        int id;
        // id is set before the lookup so that, after a break, the message can name reset_button.
        // The root cast below runs only once the child is found.
        missingId: {
            id = R.id.reset_button;
            AppCompatTextView resetButton = ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }
            return new ItemMatchNoFiltersBinding((ConstraintLayout) rootView, resetButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined to the id's resource name, for example one ending
        // in id/reset_button.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
