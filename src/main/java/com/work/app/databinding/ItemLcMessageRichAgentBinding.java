/*
 * Wraps the item_lc_message_rich_agent layout, whose root is itself a FlexboxLayout. inflate
 * creates the view and bind casts it with no child lookups.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.olimp.app.R;

/**
 * Both fields are FlexboxLayout. getRoot returns rootFlexbox, and flexboxLayout is the second
 * one, held separately.
 */
public final class ItemLcMessageRichAgentBinding implements ViewBinding {
    @NonNull
    public final FlexboxLayout rootFlexbox;
    @NonNull
    public final FlexboxLayout flexboxLayout;

    public ItemLcMessageRichAgentBinding(@NonNull FlexboxLayout rootFlexbox
            , @NonNull FlexboxLayout flexboxLayout) {
        this.rootFlexbox = rootFlexbox;
        this.flexboxLayout = flexboxLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFlexbox;
    }

    @NonNull
    public static ItemLcMessageRichAgentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach false returns the FlexboxLayout root rather than parent; attaching later requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.item_lc_message_rich_agent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLcMessageRichAgentBinding bind(@NonNull View rootView) {
        // Both fields receive the same cast root, so after bind flexboxLayout and rootFlexbox are
        // one object. A root of another type throws ClassCastException.
        FlexboxLayout flexboxLayout = (FlexboxLayout) rootView;
        return new ItemLcMessageRichAgentBinding((FlexboxLayout) rootView, flexboxLayout);
    }
}
