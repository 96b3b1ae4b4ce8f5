/*
 * Wraps the item_spacer layout, whose root is itself a FrameLayout. inflate creates it and bind
 * casts it with no child lookups, storing the same object as rootFrame and spacerFrame.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.olimp.app.R;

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

    @NonNull
    public static ItemSpacerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach false returns the FrameLayout root rather than parent; attaching afterwards needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_spacer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpacerBinding bind(@NonNull View rootView) {
        // A root of any other type throws ClassCastException here. Because there is no id lookup,
        // there is no missing-view path.
        FrameLayout spacerFrame = (FrameLayout) rootView;
        return new ItemSpacerBinding((FrameLayout) rootView, spacerFrame);
    }
}
