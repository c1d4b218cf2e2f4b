/*
 * Wraps the xui_adapter_radius_image layout, a LinearLayout root around a single RadiusImageView,
 * so the image is reached as a field. inflate builds the tree and calls bind. bind finds the one
 * child or throws an exception naming its ID.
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
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class XuiAdapterRadiusImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusImageView riv;

  private XuiAdapterRadiusImageBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusImageView riv) {
    this.rootView = rootView;
    this.riv = riv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XuiAdapterRadiusImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XuiAdapterRadiusImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the root itself, and addView then attaches it.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.xui_adapter_radius_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XuiAdapterRadiusImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // riv is the only required child, so this lookup alone decides between success and the
      // exception.
      id = R.id.riv;
      RadiusImageView riv = rootView.findViewById(id);
      if (riv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new XuiAdapterRadiusImageBinding((LinearLayout) rootView, riv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
