package com.work.app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The root is the ConstraintLayout that getRoot returns. The other six views are reached through
 * their public final fields.
 */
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

    /**
     * Three AppCompatImageView and two View parameters sit close together. Passing them out of
     * order compiles but binds the wrong widget.
     */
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
}
