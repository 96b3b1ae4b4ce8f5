/*
 * Exposes the item_lc_attachment_image layout, a ConstraintLayout root with three image views, a
 * ProgressBar and two plain views. inflate produces the tree and bind resolves the six children by
 * id, returning a binding only when all are present and otherwise throwing, so a returned instance
 * never has a null field.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.olimp.app.R;

public final class ItemLcAttachmentImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatImageView overlayImage;
    @NonNull
    public final View dividerView;
    @NonNull
    public final AppCompatImageView thumbnailImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final View footerView;

    public ItemLcAttachmentImageBinding(@NonNull ConstraintLayout rootLayout
            , @NonNull AppCompatImageView imageView
            , @NonNull AppCompatImageView overlayImage
            , @NonNull View dividerView
            , @NonNull AppCompatImageView thumbnailImage
            , @NonNull ProgressBar progressBar
            , @NonNull View footerView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.overlayImage = overlayImage;
        this.dividerView = dividerView;
        this.thumbnailImage = thumbnailImage;
        this.progressBar = progressBar;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemLcAttachmentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent for layout params but attach false, so it returns the item
        // root. Adding it is left to the explicit addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_lc_attachment_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLcAttachmentImageBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned just before each search so the shared failure path below can name the
        // first child that came back null. The order is image_view, overlay_image, divider_view,
        // thumbnail_image, progress_bar, footer_view.
        missingId: {
            id = R.id.image_view;
            // The generic result is cast to the local's type on assignment, so a view with this id
            // but of another class throws ClassCastException here, not the missing-id error.
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.overlay_image;
            AppCompatImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
            if (overlayImage == null) {
                break missingId;
            }
            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.thumbnail_image;
            AppCompatImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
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
            return new ItemLcAttachmentImageBinding((ConstraintLayout) rootView, imageView, overlayImage, dividerView, thumbnailImage, progressBar, footerView);
        }
        // Reached only through a break; the exception message carries the resolved resource name
        // of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
