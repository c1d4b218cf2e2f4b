/*
 * Gives typed access to the views of the fragment_pdf_viewer layout: an error-tips container with
 * its image and message, and a RadiusImageBanner. The inflate overloads inflate the layout and
 * pass the root to bind. bind resolves the four views in field order and throws as soon as one is
 * missing, so an instance exists only when all four were found.
 */
package com.jaltanor.xspqsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.jaltanor.core.widget.RadiusImageBanner;
import com.jaltanor.xspqsy.R;

/**
 * com.jaltanor.xspqsy.databinding.FragmentPdfViewerBinding
 */
public final class FragmentPdfViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorTips;

  @NonNull
  public final RadiusImageBanner radiusImageBanner;

  @NonNull
  public final AppCompatImageView stImage;

  @NonNull
  public final TextView stMessage;

  /**
   * Private so that bind is the only way to build an instance, which keeps the non-null contract
   * of the fields.
   */
  private FragmentPdfViewerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorTips, @NonNull RadiusImageBanner radiusImageBanner,
      @NonNull AppCompatImageView stImage, @NonNull TextView stMessage) {
    this.rootView = rootView;
    this.errorTips = errorTips;
    this.radiusImageBanner = radiusImageBanner;
    this.stImage = stImage;
    this.stMessage = stMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and carries no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; attaching is decided by the check
    // below.
    View root = inflater.inflate(R.layout.fragment_pdf_viewer, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfViewerBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    missingId: {
      id = R.id.errorTips;
      LinearLayout errorTips = rootView.findViewById(id);
      if (errorTips == null) {
        break missingId;
      }

      id = R.id.radiusImageBanner;
      RadiusImageBanner radiusImageBanner = rootView.findViewById(id);
      if (radiusImageBanner == null) {
        break missingId;
      }

      // stImage and stMessage are looked up from the root, not from inside errorTips, so they are
      // found wherever they sit in the layout.
      id = R.id.stImage;
      AppCompatImageView stImage = rootView.findViewById(id);
      if (stImage == null) {
        break missingId;
      }

      id = R.id.stMessage;
      TextView stMessage = rootView.findViewById(id);
      if (stMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentPdfViewerBinding((LinearLayout) rootView, errorTips, radiusImageBanner,
          stImage, stMessage);
    }
    // id holds whichever id was set just before the failing lookup; if stImage is missing, the
    // message names R.id.stImage's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
