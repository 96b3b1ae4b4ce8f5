package com.work.app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps only three references. Nothing here configures webView, so its settings come from whoever
 * uses the binding.
 */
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
}
