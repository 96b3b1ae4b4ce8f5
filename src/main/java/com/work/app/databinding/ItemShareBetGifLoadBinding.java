/*
 * Exposes the item_share_bet_gif_load layout, a ConstraintLayout root with one required plain
 * view. inflate creates the tree and bind finds loading_view under the root, returning a binding
 * or throwing when it is absent.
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

public final class ItemShareBetGifLoadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View loadingView;

    public ItemShareBetGifLoadBinding(@NonNull ConstraintLayout rootLayout
            , @NonNull View loadingView) {
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemShareBetGifLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach false returns the item root for bind; with attachToParent true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.item_share_bet_gif_load, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareBetGifLoadBinding bind(@NonNull View rootView) {
        int id;
        // Only loading_view is required, so a break here always reports that id. The root cast
        // follows the successful lookup.
        missingId: {
            id = R.id.loading_view;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            return new ItemShareBetGifLoadBinding((ConstraintLayout) rootView, loadingView);
        }
        // The id becomes its resource name in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
