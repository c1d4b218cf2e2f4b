/*
 * Wraps the adapter_customservice_qq layout, a LinearLayout root with a single SuperTextView,
 * qqservice. inflate builds the tree, and bind finds qqservice by id, returning the holder or
 * throwing with that id's resource name when it is absent.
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
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class AdapterCustomserviceQqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView qqservice;

  private AdapterCustomserviceQqBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView qqservice) {
    this.rootView = rootView;
    this.qqservice = qqservice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCustomserviceQqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCustomserviceQqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_customservice_qq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCustomserviceQqBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.qqservice;
      SuperTextView qqservice = rootView.findViewById(id);
      if (qqservice == null) {
        break missingId;
      }

      // The id lookup does not check the root's type, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new AdapterCustomserviceQqBinding((LinearLayout) rootView, qqservice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
