/*
 * Gives typed access to the item_lc_message_image_agent layout: a ConstraintLayout root with a
 * caption text view, an image view, a nested bubble ConstraintLayout and a time text view. inflate
 * creates the tree and bind resolves the four children by id, building the binding only if none is
 * absent and throwing otherwise.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.olimp.app.R;

public final class ItemLcMessageImageAgentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView captionText;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final ConstraintLayout bubbleLayout;
    @NonNull
    public final AppCompatTextView timeText;

    public ItemLcMessageImageAgentBinding(@NonNull ConstraintLayout rootLayout
            , @NonNull AppCompatTextView captionText
            , @NonNull AppCompatImageView imageView
            , @NonNull ConstraintLayout bubbleLayout
            , @NonNull AppCompatTextView timeText) {
        this.rootLayout = rootLayout;
        this.captionText = captionText;
        this.imageView = imageView;
        this.bubbleLayout = bubbleLayout;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemLcMessageImageAgentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach false makes inflate return the item root rather than parent, which bind needs.
        // Attaching is done afterwards only when asked, so parent must then be non-null.
        View root = inflater.inflate(R.layout.item_lc_message_image_agent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLcMessageImageAgentBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before searching, and a break carries that id to the exception
        // below. If caption_text is missing, image_view and the rest are never searched.
        missingId: {
            id = R.id.caption_text;
            AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }
            id = R.id.image_view;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.bubble_layout;
            ConstraintLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
            if (bubbleLayout == null) {
                break missingId;
            }
            id = R.id.time_text;
            AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            // The root cast to ConstraintLayout happens after all four lookups succeed, so a wrong
            // root type throws ClassCastException here.
            return new ItemLcMessageImageAgentBinding((ConstraintLayout) rootView, captionText, imageView, bubbleLayout, timeText);
        }
        // Builds the message from the resource name of the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
