package com.work.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a FrameLayout. The avatar, bubble, image frame, image and time views are exposed as
 * public final fields.
 */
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

    /**
     * The two AppCompatImageView parameters are interchangeable to the compiler, as are the two
     * FrameLayout ones. Order alone keeps avatarImage and imageView apart.
     */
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
}
