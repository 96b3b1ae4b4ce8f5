/*
 * Gives typed access to the item_lc_chat_transferred layout, a ConstraintLayout root with one
 * required text view. inflate builds the tree and bind finds message_text under the root,
 * returning a binding or throwing if that view is absent.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.olimp.app.R;

public final class ItemLcChatTransferredBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView messageText;

    public ItemLcChatTransferredBinding(@NonNull ConstraintLayout rootLayout
            , @NonNull AppCompatTextView messageText) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemLcChatTransferredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach false makes inflate return the item root, which bind needs. The optional addView
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_lc_chat_transferred, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLcChatTransferredBinding bind(@NonNull View rootView) {
        int id;
        // With a single required child, the break path can only report message_text. The root cast
        // happens after the lookup succeeds.
        missingId: {
            id = R.id.message_text;
            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            return new ItemLcChatTransferredBinding((ConstraintLayout) rootView, messageText);
        }
        // Converts the int id to its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
