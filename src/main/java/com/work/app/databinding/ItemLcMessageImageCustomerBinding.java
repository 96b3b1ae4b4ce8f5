/*
 * Exposes the item_lc_message_image_customer layout, whose root is a FrameLayout with two image
 * views, a bubble ConstraintLayout, a nested FrameLayout and a time text view. inflate builds the
 * tree and bind resolves the five children by id in a fixed order, wrapping the root only when
 * each is found. Any absent child makes bind throw, naming that child's id.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.olimp.app.R;

public final class ItemLcMessageImageCustomerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final ConstraintLayout bubbleLayout;
    @NonNull
    public final FrameLayout imageFrame;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatTextView timeText;

    public ItemLcMessageImageCustomerBinding(@NonNull FrameLayout rootFrame
            , @NonNull AppCompatImageView avatarImage
            , @NonNull ConstraintLayout bubbleLayout
            , @NonNull FrameLayout imageFrame
            , @NonNull AppCompatImageView imageView
            , @NonNull AppCompatTextView timeText) {
        this.rootFrame = rootFrame;
        this.avatarImage = avatarImage;
        this.bubbleLayout = bubbleLayout;
        this.imageFrame = imageFrame;
        this.imageView = imageView;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }

    @NonNull
    public static ItemLcMessageImageCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach false returns the FrameLayout root instead of the parent. With attachToParent
        // true the root is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_lc_message_image_customer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLcMessageImageCustomerBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned right before each search so the shared failure path knows which one was
        // null. The order is avatar_image, bubble_layout, image_frame, image_view, time_text, and
        // the first absent one stops the scan.
        missingId: {
            id = R.id.avatar_image;
            AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.bubble_layout;
            ConstraintLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
            if (bubbleLayout == null) {
                break missingId;
            }
            id = R.id.image_frame;
            // Assignment casts the generic result, so a non-FrameLayout view with this id throws
            // ClassCastException here.
            FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
            if (imageFrame == null) {
                break missingId;
            }
            id = R.id.image_view;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.time_text;
            AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            // The root cast to FrameLayout runs only after all five lookups pass.
            return new ItemLcMessageImageCustomerBinding((FrameLayout) rootView, avatarImage, bubbleLayout, imageFrame, imageView, timeText);
        }
        // Turns the int id into its resource name, such as text ending in id/image_frame, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
