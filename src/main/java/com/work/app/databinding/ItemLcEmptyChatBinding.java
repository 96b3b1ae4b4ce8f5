package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds no child views, only the root layout returned by getRoot.
 */
public final class ItemLcEmptyChatBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemLcEmptyChatBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
