/*
 * Gives typed access to the fragment_privacy layout: an included web toolbar, exposed as its own
 * binding, and a protocol text view. The inflate overloads create the tree and delegate to bind,
 * which looks up the include first and the text view second and throws on the first one missing.
 */
package com.jaltanor.xspqsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaltanor.xspqsy.R;

public final class FragmentPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeToolbarWebBinding includeTitle;

  @NonNull
  public final TextView tvProtocolText;

  /**
   * Private, so only bind creates instances and both fields are set.
   */
  private FragmentPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeToolbarWebBinding includeTitle, @NonNull TextView tvProtocolText) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.tvProtocolText = tvProtocolText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; the flag check below does it.
    View root = inflater.inflate(R.layout.fragment_privacy, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include is located as a plain View and turned into an IncludeToolbarWebBinding, which
      // holds the toolbar's own views.
      IncludeToolbarWebBinding binding_includeTitle = IncludeToolbarWebBinding.bind(includeTitle);

      id = R.id.tv_protocol_text;
      TextView tvProtocolText = rootView.findViewById(id);
      if (tvProtocolText == null) {
        break missingId;
      }

      // The supplied root must be a LinearLayout for this cast.
      return new FragmentPrivacyBinding((LinearLayout) rootView, binding_includeTitle,
          tvProtocolText);
    }
    // If include_title is missing, id still equals R.id.include_title and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
