package com.work.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a FrameLayout. getRoot returns it as a plain View, so callers needing its layout
 * type must cast to FrameLayout.
 */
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
     * There are two FrameLayout and three AppCompatTextView parameters. Swapping same-typed
     * arguments compiles and binds the wrong view.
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
}
