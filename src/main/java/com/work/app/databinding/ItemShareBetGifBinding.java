/*
 * Gives typed access to the item_share_bet_gif layout: a ConstraintLayout root with an image view,
 * a plain view and a nested ConstraintLayout. inflate builds the tree and bind resolves gif_image,
 * overlay_view and content_layout in that order, returning a binding only when all three exist and
 * throwing otherwise.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.olimp.app.R;

public final class ItemShareBetGifBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView gifImage;
    @NonNull
    public final View overlayView;
    @NonNull
    public final ConstraintLayout contentLayout;

    public ItemShareBetGifBinding(@NonNull ConstraintLayout rootLayout
            , @NonNull AppCompatImageView gifImage
            , @NonNull View overlayView
            , @NonNull ConstraintLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.gifImage = gifImage;
        this.overlayView = overlayView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemShareBetGifBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach false makes inflate return the item root that bind needs; the later addView needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_share_bet_gif, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareBetGifBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so after a break the exception names the first child
        // that was null. Once one fails, later children are not searched.
        missingId: {
            id = R.id.gif_image;
            AppCompatImageView gifImage = ViewBindings.findChildViewById(rootView, id);
            if (gifImage == null) {
                break missingId;
            }
            id = R.id.overlay_view;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }
            id = R.id.content_layout;
            // A content_layout view of another class fails the cast on assignment with
            // ClassCastException rather than the missing-id error.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            return new ItemShareBetGifBinding((ConstraintLayout) rootView, gifImage, overlayView, contentLayout);
        }
        // Resolves the int id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
