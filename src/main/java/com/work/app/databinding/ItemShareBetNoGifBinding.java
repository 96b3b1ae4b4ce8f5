package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemShareBetNoGifBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View dividerView;

    /**
     * The first two arguments are both ConstraintLayout. getRoot returns the first, so swapping
     * them changes what callers attach.
     */
    public ItemShareBetNoGifBinding(@NonNull ConstraintLayout rootLayout
            , @NonNull ConstraintLayout contentLayout
            , @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
