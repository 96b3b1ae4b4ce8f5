/*
 * Gives typed access to the item_share_bet_no_gif layout, a ConstraintLayout root with a nested
 * ConstraintLayout and a plain view. inflate builds the tree and bind resolves content_layout,
 * then divider_view, by id. It returns a binding only when both exist and otherwise throws with
 * the first missing id.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.olimp.app.R;

public final class ItemShareBetNoGifBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View dividerView;

    public ItemShareBetNoGifBinding(@NonNull ConstraintLayout rootLayout
            , @NonNull ConstraintLayout contentLayout
            , @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemShareBetNoGifBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach false makes inflate return the item root rather than parent; addView then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_share_bet_no_gif, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareBetNoGifBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so the exit below knows the failing one. With both children
        // absent, content_layout is reported, since it is searched first.
        missingId: {
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            // The root cast runs only after both lookups succeed.
            return new ItemShareBetNoGifBinding((ConstraintLayout) rootView, contentLayout, dividerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
