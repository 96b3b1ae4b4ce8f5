/*
 * Binds dialog_share_bet: a ConstraintLayout root with two Lottie animations, close and save
 * controls, a progress bar and text, three social-media views and a title. bind finds twelve
 * children by ID, in the constructor's parameter order, and throws a NullPointerException naming
 * the first missing one; inflate creates the tree against an optional parent and attaches it only
 * when asked.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.olimp.app.R;
import com.work.app.uiCore.widget.SocialMediaOtherView;
import com.work.app.uiCore.widget.SocialMediaView;

public final class DialogShareBetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieLoadingAnimationView;

  @NonNull
  public final LottieAnimationView lottieLoadedAnimationView;

  @NonNull
  public final AppCompatImageView closeImageView;

  /**
   * This is a text view under the ID save_button; saveButtonImageView is a separate image found
   * under save_button_image_view.
   */
  @NonNull
  public final AppCompatTextView saveButton;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView progressTextView;

  /**
   * socialMediaOtherView has its own class, so it cannot be swapped with socialMedia1View or
   * socialMedia2View.
   */
  @NonNull
  public final SocialMediaOtherView socialMediaOtherView;

  @NonNull
  public final AppCompatImageView saveButtonImageView;

  @NonNull
  public final SocialMediaView socialMedia1View;

  @NonNull
  public final SocialMediaView socialMedia2View;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Parameter order differs from field order: saveButton precedes closeImageView, and socialMediaOtherView
   * follows the two SocialMediaView arguments. Same-typed arguments swap silently, namely lottieLoadingAnimationView
   * with lottieLoadedAnimationView, socialMedia1View with socialMedia2View, and the four AppCompatTextView ones.
   * Match this order, not the field list.
   */
  public DialogShareBetBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView saveButton, @NonNull final AppCompatImageView closeImageView,
      @NonNull final LottieAnimationView lottieLoadingAnimationView, @NonNull final LottieAnimationView lottieLoadedAnimationView,
      @NonNull final ProgressBar progressBar,
      @NonNull final AppCompatTextView cancelButton,
      @NonNull final AppCompatTextView progressTextView,
      @NonNull final AppCompatImageView saveButtonImageView,
      @NonNull final SocialMediaView socialMedia1View, @NonNull final SocialMediaView socialMedia2View,
      @NonNull final SocialMediaOtherView socialMediaOtherView,
      @NonNull final AppCompatTextView titleTextView) {
    // Assignments run in field order and read the parameters by name, so reordering parameters
    // needs no change here.
    this.rootView = rootView;
    this.lottieLoadingAnimationView = lottieLoadingAnimationView;
    this.lottieLoadedAnimationView = lottieLoadedAnimationView;
    this.closeImageView = closeImageView;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.progressBar = progressBar;
    this.progressTextView = progressTextView;
    this.socialMediaOtherView = socialMediaOtherView;
    this.saveButtonImageView = saveButtonImageView;
    this.socialMedia1View = socialMedia1View;
    this.socialMedia2View = socialMedia2View;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The tree is inflated with parent but attachToRoot false, so parent supplies LayoutParams
    // while attachment stays under attachToParent.
    View root = inflater.inflate(R.layout.dialog_share_bet, parent, false);
    // This requires parent to be non-null when attachToParent is true; otherwise addView is called
    // on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBetBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is the constructor's parameter order, saveButton first and titleTextView
    // last, so the first missing ID in that order is reported; with save_button present and
    // close_image_view missing, the message names close_image_view.
    missingId: {
      id = R.id.save_button;
      AppCompatTextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.close_image_view;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }
      // The loading and loaded animations share LottieAnimationView, so only their IDs tell them
      // apart; exchanging the two lookups still compiles.
      id = R.id.lottie_loading_animation_view;
      LottieAnimationView lottieLoadingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoadingAnimationView == null) {
        break missingId;
      }
      id = R.id.lottie_loaded_animation_view;
      LottieAnimationView lottieLoadedAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoadedAnimationView == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.cancel_button;
      // cancel_button, progress_text_view and title_text_view, with save_button, all resolve to
      // AppCompatTextView, so a wrong ID among them still compiles and binds a different text
      // view.
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.progress_text_view;
      AppCompatTextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }
      id = R.id.save_button_image_view;
      AppCompatImageView saveButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonImageView == null) {
        break missingId;
      }
      id = R.id.social_media1_view;
      // social_media1_view and social_media2_view both resolve to SocialMediaView; the numbered
      // IDs decide which field each lands in.
      SocialMediaView socialMedia1View = ViewBindings.findChildViewById(rootView, id);
      if (socialMedia1View == null) {
        break missingId;
      }
      id = R.id.social_media2_view;
      SocialMediaView socialMedia2View = ViewBindings.findChildViewById(rootView, id);
      if (socialMedia2View == null) {
        break missingId;
      }
      id = R.id.social_media_other_view;
      SocialMediaOtherView socialMediaOtherView = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaOtherView == null) {
        break missingId;
      }
      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      // Positional arguments must follow the parameter list, not the field list; the root cast
      // happens last, after all twelve children are found.
      return new DialogShareBetBinding((ConstraintLayout) rootView, saveButton, closeImageView, lottieLoadingAnimationView, lottieLoadedAnimationView, progressBar, cancelButton, progressTextView, saveButtonImageView, socialMedia1View, socialMedia2View, socialMediaOtherView, titleTextView);
    }
    // This is only reached through a break; id names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
