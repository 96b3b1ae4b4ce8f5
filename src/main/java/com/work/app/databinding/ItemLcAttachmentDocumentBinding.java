/*
 * Gives typed access to the item_lc_attachment_document layout: a ConstraintLayout root holding
 * two image views, two text views, a ProgressBar and two plain views. inflate creates the tree and
 * hands it to bind, which looks up each child by id in a fixed order and builds the binding only
 * when all seven are found. If any is absent, bind throws instead of returning a partial binding,
 * so every field of a returned instance is non-null.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.olimp.app.R;

public final class ItemLcAttachmentDocumentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView deleteImageView;
    @NonNull
    public final View documentView;
    @NonNull
    public final AppCompatImageView secondImage;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final View footerView;

    public ItemLcAttachmentDocumentBinding(@NonNull ConstraintLayout rootLayout
            , @NonNull AppCompatImageView deleteImageView
            , @NonNull View documentView
            , @NonNull AppCompatImageView secondImage
            , @NonNull AppCompatTextView titleText
            , @NonNull AppCompatTextView subtitleText
            , @NonNull ProgressBar progressBar
            , @NonNull View footerView) {
        this.rootLayout = rootLayout;
        this.deleteImageView = deleteImageView;
        this.documentView = documentView;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemLcAttachmentDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the item's own root while still using parent to build
        // its layout params. The root is then added by hand only on request, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_lc_attachment_document, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLcAttachmentDocumentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one exit for every failed lookup: id is set before each search,
        // so after a break it still holds the id that came back null. Lookups run in field order,
        // so if both title_text and progress_bar are absent, only title_text is reported.
        missingId: {
            id = R.id.delete_image_view;
            AppCompatImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
            if (deleteImageView == null) {
                break missingId;
            }
            id = R.id.document_view;
            View documentView = ViewBindings.findChildViewById(rootView, id);
            if (documentView == null) {
                break missingId;
            }
            id = R.id.second_image;
            AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }
            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.footer_view;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            // The root cast runs only after all children are found, so a root that is not a
            // ConstraintLayout throws ClassCastException rather than the missing-id error.
            return new ItemLcAttachmentDocumentBinding((ConstraintLayout) rootView, deleteImageView, documentView, secondImage, titleText, subtitleText, progressBar, footerView);
        }
        // getResourceName turns the int id into package:type/entry text, so a missing
        // subtitle_text yields a message ending in id/subtitle_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
