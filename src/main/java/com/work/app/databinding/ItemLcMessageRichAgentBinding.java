package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Both fields are FlexboxLayout. getRoot returns rootFlexbox, and contentFlexbox is the second
 * one, held separately.
 */
public final class ItemLcMessageRichAgentBinding implements ViewBinding {
    @NonNull
    public final FlexboxLayout rootFlexbox;
    @NonNull
    public final FlexboxLayout contentFlexbox;

    public ItemLcMessageRichAgentBinding(@NonNull FlexboxLayout rootFlexbox
            , @NonNull FlexboxLayout contentFlexbox) {
        this.rootFlexbox = rootFlexbox;
        this.contentFlexbox = contentFlexbox;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFlexbox;
    }
}
