/*
 * Wraps a layout whose root is itself a SimpleImageBanner. bind therefore does no child lookup,
 * and no id can be reported missing. inflate creates the layout and passes its root to bind, which
 * checks for null and casts.
 */
package com.jaltanor.xspqsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaltanor.xspqsy.R;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

public final class IncludeHeadViewBannerBinding implements ViewBinding {
  @NonNull
  private final SimpleImageBanner rootView;

  @NonNull
  public final SimpleImageBanner sibSimpleUsage;

  private IncludeHeadViewBannerBinding(@NonNull SimpleImageBanner rootView,
      @NonNull SimpleImageBanner sibSimpleUsage) {
    this.rootView = rootView;
    this.sibSimpleUsage = sibSimpleUsage;
  }

  @Override
  @NonNull
  public SimpleImageBanner getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHeadViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHeadViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_head_view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHeadViewBannerBinding bind(@NonNull View rootView) {
    // There is no findViewById call, so nothing else would touch rootView before the cast. A cast
    // of null succeeds, so without this check a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a SimpleImageBanner throws ClassCastException here.
    SimpleImageBanner rootView_ = (SimpleImageBanner) rootView;
    // sibSimpleUsage is the same object as the root, not a child, so both fields refer to one
    // banner.
    SimpleImageBanner sibSimpleUsage = (SimpleImageBanner) rootView;

    return new IncludeHeadViewBannerBinding(rootView_, sibSimpleUsage);
  }
}
