package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns rootLayout. bubbleLayout is a second ConstraintLayout held separately.
 */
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

    /**
     * rootLayout and bubbleLayout share a type, as do captionText and timeText. Their argument
     * positions decide which field gets which view.
     */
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
}
