package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns rootLayout. contentLayout is a second ConstraintLayout held separately.
 */
public final class ItemShareBetGifBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView gifImage;
    @NonNull
    public final View overlayView;
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * rootLayout and contentLayout share a type, so their positions must not be swapped. gifImage
     * and overlayView are kept as passed.
     */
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
}
