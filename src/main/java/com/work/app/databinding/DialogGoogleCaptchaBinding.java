/*
 * Binds dialog_google_captcha: a FrameLayout root holding a ProgressBar and a WebView, which bind
 * finds by ID and inflate produces, attaching the root to a parent first only when asked.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.olimp.app.R;

public final class DialogGoogleCaptchaBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  public DialogGoogleCaptchaBinding(@NonNull final FrameLayout rootView,
      @NonNull final ProgressBar progressBar, @NonNull final WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoogleCaptchaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflation only derives LayoutParams from parent; attaching
    // is done explicitly below.
    View root = inflater.inflate(R.layout.dialog_google_captcha, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoogleCaptchaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // progress_bar is looked up first, so a missing progress_bar is reported even if web_view is
      // also absent.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.web_view;
      // A view under web_view that is not a WebView fails here with ClassCastException, not with
      // the missing-view message.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      return new DialogGoogleCaptchaBinding((FrameLayout) rootView, progressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
