/*
 * Holds one inflated membership-advantage row and exposes its six child views as typed final
 * fields, so callers avoid repeated lookups. Both inflate overloads build the view tree from the
 * layout resource and pass it to bind. bind checks each required child by ID and throws if one is
 * missing; otherwise it creates the holder. getRoot returns the same view that bind received.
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
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public final class AdapterMembershipAdvantageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XUILinearLayout contentContainer;

  @NonNull
  public final TextView index;

  @NonNull
  public final XUILinearLayout indexContainer;

  @NonNull
  public final TextView leftContent;

  @NonNull
  public final TextView rightContent;

  @NonNull
  public final TextView title;

  private AdapterMembershipAdvantageBinding(@NonNull LinearLayout rootView,
      @NonNull XUILinearLayout contentContainer, @NonNull TextView index,
      @NonNull XUILinearLayout indexContainer, @NonNull TextView leftContent,
      @NonNull TextView rightContent, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.index = index;
    this.indexContainer = indexContainer;
    this.leftContent = leftContent;
    this.rightContent = rightContent;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMembershipAdvantageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container-specific layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMembershipAdvantageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout parameters that match it.
    // Attaching always happens through the explicit addView below, so when attachToParent is true
    // the parent must not be null.
    View root = inflater.inflate(R.layout.adapter_membership_advantage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMembershipAdvantageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the ID just tried. The
    // code after the block can then name the missing view. Lookups run in field order, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.contentContainer;
      XUILinearLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.index;
      TextView index = rootView.findViewById(id);
      if (index == null) {
        break missingId;
      }

      id = R.id.indexContainer;
      XUILinearLayout indexContainer = rootView.findViewById(id);
      if (indexContainer == null) {
        break missingId;
      }

      id = R.id.leftContent;
      TextView leftContent = rootView.findViewById(id);
      if (leftContent == null) {
        break missingId;
      }

      id = R.id.rightContent;
      TextView rightContent = rootView.findViewById(id);
      if (rightContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new AdapterMembershipAdvantageBinding((LinearLayout) rootView, contentContainer, index,
          indexContainer, leftContent, rightContent, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
