/*
 * Exposes the item_lc_message_document_customer layout, whose root is a FrameLayout holding a
 * bubble ConstraintLayout, a nested FrameLayout, an image view and three text views. inflate
 * builds the tree and passes it to bind, which resolves six children by id in field order and
 * wraps the root only when all are present. Any absent child makes bind throw, so a binding
 * returned from bind never has a null field.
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

public final class ItemLcMessageDocumentCustomerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final ConstraintLayout bubbleLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView fileNameText;
    @NonNull
    public final FrameLayout iconFrame;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView timeText;

    /**
     * The constructor stores its arguments as given and checks nothing; bind is where each child
     * is confirmed to exist.
     */
    public ItemLcMessageDocumentCustomerBinding(@NonNull FrameLayout rootFrame
            , @NonNull ConstraintLayout bubbleLayout
            , @NonNull AppCompatTextView titleText
            , @NonNull AppCompatTextView fileNameText
            , @NonNull FrameLayout iconFrame
            , @NonNull AppCompatImageView iconImage
            , @NonNull AppCompatTextView timeText) {
        this.rootFrame = rootFrame;
        this.bubbleLayout = bubbleLayout;
        this.titleText = titleText;
        this.fileNameText = fileNameText;
        this.iconFrame = iconFrame;
        this.iconImage = iconImage;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }

    @NonNull
    public static ItemLcMessageDocumentCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach false returns the FrameLayout root itself for bind. When attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_lc_message_document_customer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLcMessageDocumentCustomerBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search so the failure path can name the first missing view. The
        // order is bubble_layout, title_text, file_name_text, icon_frame, icon_image, time_text.
        missingId: {
            id = R.id.bubble_layout;
            ConstraintLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
            if (bubbleLayout == null) {
                break missingId;
            }
            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.file_name_text;
            AppCompatTextView fileNameText = ViewBindings.findChildViewById(rootView, id);
            if (fileNameText == null) {
                break missingId;
            }
            id = R.id.icon_frame;
            // A view with id icon_frame that is not a FrameLayout fails the cast on assignment
            // with ClassCastException, which is not routed through the missing-id path.
            FrameLayout iconFrame = ViewBindings.findChildViewById(rootView, id);
            if (iconFrame == null) {
                break missingId;
            }
            id = R.id.icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.time_text;
            AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            // The root is cast only here, after every child lookup has succeeded.
            return new ItemLcMessageDocumentCustomerBinding((FrameLayout) rootView, bubbleLayout, titleText, fileNameText, iconFrame, iconImage, timeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
