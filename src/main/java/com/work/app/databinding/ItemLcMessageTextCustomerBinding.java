/*
 * Exposes the item_lc_message_text_customer layout: a ConstraintLayout root holding two nested
 * ConstraintLayouts, an image view and two text views. inflate builds the tree and hands it to
 * bind, which resolves five children by id in the order bubble_layout, time_text, content_layout,
 * avatar_image, message_text. The binding is built only when all are found; the first absent one
 * makes bind throw with its resource name.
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

public final class ItemLcMessageTextCustomerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout bubbleLayout;
    @NonNull
    public final AppCompatTextView timeText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final AppCompatTextView messageText;

    /**
     * The constructor checks nothing and stores its arguments as given; bind is where each child
     * is confirmed to exist.
     */
    public ItemLcMessageTextCustomerBinding(@NonNull ConstraintLayout rootLayout
            , @NonNull ConstraintLayout bubbleLayout
            , @NonNull AppCompatTextView timeText
            , @NonNull ConstraintLayout contentLayout
            , @NonNull AppCompatImageView avatarImage
            , @NonNull AppCompatTextView messageText) {
        this.rootLayout = rootLayout;
        this.bubbleLayout = bubbleLayout;
        this.timeText = timeText;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemLcMessageTextCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach false makes inflate return the item root for bind. Attaching later via addView
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_lc_message_text_customer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLcMessageTextCustomerBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each lookup keeps the failing id available after a break. A layout
        // missing both content_layout and message_text reports content_layout, which is searched
        // first.
        missingId: {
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
            id = R.id.content_layout;
            // The assignment casts the generic result, so a view with id content_layout that is
            // not a ConstraintLayout throws ClassCastException here instead of taking the
            // missing-id path.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.avatar_image;
            AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.message_text;
            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            return new ItemLcMessageTextCustomerBinding((ConstraintLayout) rootView, bubbleLayout, timeText, contentLayout, avatarImage, messageText);
        }
        // Reached only via break; turns the id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
