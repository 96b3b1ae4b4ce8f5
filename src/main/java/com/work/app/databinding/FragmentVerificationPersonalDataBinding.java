/*
 * Binds fragment_verification_personal_data: the NestedScrollView root is stored as both rootView
 * and detailsScrollView, and bind finds ten required descendants by ID, among them five
 * EditTextWrapper inputs, a LoadingButton and the views around the secret question. inflate builds
 * the tree against an optional parent, attaches it only when asked and calls bind; the first
 * missing ID aborts with a NullPointerException naming it.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.olimp.app.R;

import com.work.app.uiCore.widget.EditTextWrapper;
import com.work.app.uiCore.widget.LoadingButton;

public final class FragmentVerificationPersonalDataBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final EditTextWrapper lastNameEditText;

  @NonNull
  public final EditTextWrapper firstNameEditText;

  @NonNull
  public final EditTextWrapper patronymicEditText;

  @NonNull
  public final EditTextWrapper documentNumberEditText;

  @NonNull
  public final EditTextWrapper secretQuestionAnswerEditText;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatTextView secretQuestionButtonTextView;

  @NonNull
  public final LoadingButton continueButton;

  /**
   * bind sets this to the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final NestedScrollView detailsScrollView;

  /**
   * secretQuestionButtonScrollView, secretQuestionButtonTextView and secretQuestionButtonView have
   * three different types, so they cannot be swapped with each other.
   */
  @NonNull
  public final HorizontalScrollView secretQuestionButtonScrollView;

  @NonNull
  public final FrameLayout secretQuestionButtonView;

  /**
   * Parameter order differs from field order: secretQuestionAnswerEditText comes after detailsScrollView, and
   * secretQuestionButtonView is last. Five EditTextWrapper parameters share a type, as do rootView and
   * detailsScrollView, so a misplaced argument compiles and binds the wrong field.
   */
  public FragmentVerificationPersonalDataBinding(@NonNull final NestedScrollView rootView,
      @NonNull final ConstraintLayout content,
      @NonNull final LoadingButton continueButton,
      @NonNull final EditTextWrapper lastNameEditText, @NonNull final EditTextWrapper firstNameEditText,
      @NonNull final EditTextWrapper patronymicEditText, @NonNull final EditTextWrapper documentNumberEditText,
      @NonNull final NestedScrollView detailsScrollView,
      @NonNull final EditTextWrapper secretQuestionAnswerEditText,
      @NonNull final HorizontalScrollView secretQuestionButtonScrollView, @NonNull final AppCompatTextView secretQuestionButtonTextView,
      @NonNull final FrameLayout secretQuestionButtonView) {
    // Assignments are by name, so reordering them has no effect; only the positional call in bind
    // must match.
    this.rootView = rootView;
    this.content = content;
    this.continueButton = continueButton;
    this.lastNameEditText = lastNameEditText;
    this.firstNameEditText = firstNameEditText;
    this.patronymicEditText = patronymicEditText;
    this.documentNumberEditText = documentNumberEditText;
    this.detailsScrollView = detailsScrollView;
    this.secretQuestionAnswerEditText = secretQuestionAnswerEditText;
    this.secretQuestionButtonScrollView = secretQuestionButtonScrollView;
    this.secretQuestionButtonTextView = secretQuestionButtonTextView;
    this.secretQuestionButtonView = secretQuestionButtonView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationPersonalDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The tree is inflated with parent but not attached, so parent gives LayoutParams; addView
    // below is the only attaching step.
    View root = inflater.inflate(R.layout.fragment_verification_personal_data, parent, false);
    // attachToParent true with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationPersonalDataBinding bind(@NonNull View rootView) {
    // The root cast runs first; a root that is not a NestedScrollView fails with
    // ClassCastException before any lookup.
    NestedScrollView detailsScrollView = (NestedScrollView) rootView;
    int id;
    missingId: {
      // Lookup order is content, continue_button, then the five EditTextWrapper IDs last_name,
      // first_name, patronymic, document_number and secret_question_answer, then the three
      // secret-question button views. If document_number_edit_text is missing, the message names
      // it and secret_question_answer_edit_text is never searched.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.continue_button;
      LoadingButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      id = R.id.last_name_edit_text;
      // The five EditTextWrapper lookups differ only by ID, so exchanging two IDs compiles and
      // fills the wrong fields.
      EditTextWrapper lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }
      id = R.id.first_name_edit_text;
      EditTextWrapper firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }
      id = R.id.patronymic_edit_text;
      EditTextWrapper patronymicEditText = ViewBindings.findChildViewById(rootView, id);
      if (patronymicEditText == null) {
        break missingId;
      }
      id = R.id.document_number_edit_text;
      EditTextWrapper documentNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberEditText == null) {
        break missingId;
      }
      id = R.id.secret_question_answer_edit_text;
      // secret_question_answer_edit_text is looked up here, before the button scroll view,
      // although the constructor takes detailsScrollView before it.
      EditTextWrapper secretQuestionAnswerEditText = ViewBindings.findChildViewById(rootView, id);
      if (secretQuestionAnswerEditText == null) {
        break missingId;
      }
      id = R.id.secret_question_button_scroll_view;
      HorizontalScrollView secretQuestionButtonScrollView = ViewBindings.findChildViewById(rootView, id);
      if (secretQuestionButtonScrollView == null) {
        break missingId;
      }
      id = R.id.secret_question_button_text_view;
      AppCompatTextView secretQuestionButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (secretQuestionButtonTextView == null) {
        break missingId;
      }
      id = R.id.secret_question_button_view;
      // A class other than FrameLayout under secret_question_button_view fails here with
      // ClassCastException.
      FrameLayout secretQuestionButtonView = ViewBindings.findChildViewById(rootView, id);
      if (secretQuestionButtonView == null) {
        break missingId;
      }
      // detailsScrollView here is the cast root, so rootView and detailsScrollView get the same
      // reference; the remaining arguments follow the parameter list.
      return new FragmentVerificationPersonalDataBinding((NestedScrollView) rootView, content, continueButton, lastNameEditText, firstNameEditText, patronymicEditText, documentNumberEditText, detailsScrollView, secretQuestionAnswerEditText, secretQuestionButtonScrollView, secretQuestionButtonTextView, secretQuestionButtonView);
    }
    // id holds the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
