package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A root layout plus a bubble layout and four text views. getRoot returns rootLayout, not
 * bubbleLayout.
 */
public final class ItemLcMessageDocumentAgentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ConstraintLayout bubbleLayout;
    @NonNull
    public final AppCompatTextView fileNameText;
    @NonNull
    public final AppCompatTextView fileSizeText;
    @NonNull
    public final AppCompatTextView timeText;

    /**
     * There are two ConstraintLayout and four AppCompatTextView parameters. Argument order is the
     * only thing tying each one to its field.
     */
    public ItemLcMessageDocumentAgentBinding(@NonNull ConstraintLayout rootLayout
            , @NonNull AppCompatTextView titleText
            , @NonNull ConstraintLayout bubbleLayout
            , @NonNull AppCompatTextView fileNameText
            , @NonNull AppCompatTextView fileSizeText
            , @NonNull AppCompatTextView timeText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.bubbleLayout = bubbleLayout;
        this.fileNameText = fileNameText;
        this.fileSizeText = fileSizeText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
