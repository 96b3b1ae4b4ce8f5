package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * There are three ConstraintLayout fields. getRoot always returns rootLayout, while bubbleLayout
 * and contentLayout are reached only through their fields.
 */
public final class ItemLcMessageTextCustomerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout bubbleLayout;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final AppCompatTextView messageText;

    /**
     * Layout and view parameters alternate. Passing the three layouts in a different order
     * compiles but binds them to the wrong fields.
     */
    public ItemLcMessageTextCustomerBinding(@NonNull ConstraintLayout rootLayout
            , @NonNull ConstraintLayout bubbleLayout
            , @NonNull AppCompatTextView nameText
            , @NonNull ConstraintLayout contentLayout
            , @NonNull AppCompatImageView avatarImage
            , @NonNull AppCompatTextView messageText) {
        this.rootLayout = rootLayout;
        this.bubbleLayout = bubbleLayout;
        this.nameText = nameText;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
