/*
 * Binds the activity_livechat layout: a FrameLayout root holding one required ComposeView, which
 * bind finds under R.id.compose_view or reports by name in a NullPointerException.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.olimp.app.R;

/**
 * The root is a FrameLayout. The Compose content lives in composeView, which getRoot never
 * returns.
 */
public final class ActivityLivechatBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  public ActivityLivechatBinding(@NonNull final FrameLayout rootView,
      @NonNull final ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivechatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from its XML attributes until it is
    // attached.
    return bind(inflater.inflate(R.layout.activity_livechat, null, false));
  }

  @NonNull
  public static ActivityLivechatBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so any failure names compose_view.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }
      // The FrameLayout cast runs only after the child is found, so a missing compose_view is
      // reported before a wrong root type would raise ClassCastException.
      return new ActivityLivechatBinding((FrameLayout) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
