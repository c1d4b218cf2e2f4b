/*
 * Ties the feedback layout to a typed holder that exposes the submit button and the multi-line
 * input for the feedback text. The inflate overloads build the tree and hand it to bind. bind
 * finds both children by ID and throws if either is missing, so every holder that gets built has
 * both fields set.
 */
package com.jaltanor.xspqsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaltanor.xspqsy.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton btnSubmit;

  @NonNull
  public final MultiLineEditText edtFeedbackContent;

  private FragmentFeedbackBinding(@NonNull LinearLayout rootView, @NonNull SuperButton btnSubmit,
      @NonNull MultiLineEditText edtFeedbackContent) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtFeedbackContent = edtFeedbackContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so that this layout's root, not the parent, is returned and
    // bound. A null parent is allowed only when attachToParent is false, because addView would
    // otherwise be called on null.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run btnSubmit first, then edtFeedbackContent, and id is reassigned before each one.
    // If both views are absent, the exception therefore names btnSubmit.
    missingId: {
      id = R.id.btnSubmit;
      SuperButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtFeedbackContent;
      MultiLineEditText edtFeedbackContent = rootView.findViewById(id);
      if (edtFeedbackContent == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the layout's top element is not a
      // LinearLayout.
      return new FragmentFeedbackBinding((LinearLayout) rootView, btnSubmit, edtFeedbackContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
