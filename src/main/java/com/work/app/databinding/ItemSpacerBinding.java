package com.work.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Both fields are FrameLayout. getRoot returns rootFrame, while spacerFrame is the second frame,
 * held separately.
 */
public final class ItemSpacerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final FrameLayout spacerFrame;

    public ItemSpacerBinding(@NonNull FrameLayout rootFrame
            , @NonNull FrameLayout spacerFrame) {
        this.rootFrame = rootFrame;
        this.spacerFrame = spacerFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }
}
