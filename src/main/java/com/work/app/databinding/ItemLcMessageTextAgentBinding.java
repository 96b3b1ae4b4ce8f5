package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns rootLayout, not bubbleLayout, though both are ConstraintLayout.
 */
public final class ItemLcMessageTextAgentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final ConstraintLayout bubbleLayout;
    @NonNull
    public final AppCompatTextView messageText;
    @NonNull
    public final AppCompatTextView timeText;

    /**
     * nameText, messageText and timeText share a type. Their order in the call determines which
     * text view each field refers to.
     */
    public ItemLcMessageTextAgentBinding(@NonNull ConstraintLayout rootLayout
            , @NonNull AppCompatTextView nameText
            , @NonNull ConstraintLayout bubbleLayout
            , @NonNull AppCompatTextView messageText
            , @NonNull AppCompatTextView timeText) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.bubbleLayout = bubbleLayout;
        this.messageText = messageText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
