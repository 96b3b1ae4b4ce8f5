/*
 * Wraps an existing view as a FrameLayout. bind only casts it, with no inflation or child lookups,
 * and getRoot returns that same view; a non-FrameLayout argument throws ClassCastException.
 */
package com.work.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemLoadMiniBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    public ItemLoadMiniBinding(@NonNull FrameLayout rootFrame) {
        this.rootFrame = rootFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }

    @NonNull
    public static ItemLoadMiniBinding bind(@NonNull View rootView) {
        return new ItemLoadMiniBinding((FrameLayout) rootView);
    }
}
