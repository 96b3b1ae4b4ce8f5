package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root layout returned by getRoot and loadingView, a plain View. Both references are
 * final.
 */
public final class ItemShareBetGifLoadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View loadingView;

    public ItemShareBetGifLoadBinding(@NonNull ConstraintLayout rootLayout
            , @NonNull View loadingView) {
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
