package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root layout returned by getRoot and queueText. Both references are final and stored
 * exactly as passed.
 */
public final class ItemLcMessageQueueBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView queueText;

    public ItemLcMessageQueueBinding(@NonNull ConstraintLayout rootLayout
            , @NonNull AppCompatTextView queueText) {
        this.rootLayout = rootLayout;
        this.queueText = queueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
