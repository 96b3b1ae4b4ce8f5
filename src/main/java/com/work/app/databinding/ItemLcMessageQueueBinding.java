/*
 * Gives typed access to the item_lc_message_queue layout, a ConstraintLayout root with one
 * required text view. inflate creates the tree and bind finds queue_text under it, returning a
 * binding when found and throwing otherwise.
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

    @NonNull
    public static ItemLcMessageQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach false makes inflate return the item root for bind; addView then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_lc_message_queue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLcMessageQueueBinding bind(@NonNull View rootView) {
        int id;
        // With one required child, a break here can only mean queue_text was not found, and id
        // already holds it for the message.
        missingId: {
            id = R.id.queue_text;
            AppCompatTextView queueText = ViewBindings.findChildViewById(rootView, id);
            if (queueText == null) {
                break missingId;
            }
            // The root is cast after the lookup, so a non-ConstraintLayout root throws
            // ClassCastException.
            return new ItemLcMessageQueueBinding((ConstraintLayout) rootView, queueText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
