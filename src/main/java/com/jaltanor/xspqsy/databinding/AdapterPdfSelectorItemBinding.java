/*
 * Binds one grid cell of a PDF selector whose root keeps a square shape. It exposes seven child
 * views as typed final fields: the thumbnail image, file name, check label and its container, and
 * three badge text views. The inflate overloads create the tree from the layout resource and hand
 * it to bind. bind finds each child by ID and throws a NullPointerException naming the first one
 * missing; otherwise it returns an immutable holder over the given root.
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

import com.jaltanor.xspqsy.R;
import com.luck.picture.lib.widget.SquareRelativeLayout;

public final class AdapterPdfSelectorItemBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final TextView check;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final AppCompatImageView ivPicture;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvIsGif;

  @NonNull
  public final TextView tvLongChart;

  private AdapterPdfSelectorItemBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull TextView check, @NonNull TextView fileName,
      @NonNull AppCompatImageView ivPicture, @NonNull LinearLayout llCheck,
      @NonNull TextView tvDuration, @NonNull TextView tvIsGif, @NonNull TextView tvLongChart) {
    this.rootView = rootView;
    this.check = check;
    this.fileName = fileName;
    this.ivPicture = ivPicture;
    this.llCheck = llCheck;
    this.tvDuration = tvDuration;
    this.tvIsGif = tvIsGif;
    this.tvLongChart = tvLongChart;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPdfSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the cell has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPdfSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only gives the root matching layout parameters. Attaching is left to
    // addView below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_pdf_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPdfSelectorItemBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, control jumps past this block with id still holding the ID that
    // failed, so the exception names the right view. The check runs first and the long-chart badge
    // last, so only the earliest missing view in that order is reported.
    missingId: {
      id = R.id.check;
      TextView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppCompatImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ll_check;
      LinearLayout llCheck = rootView.findViewById(id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_isGif;
      TextView tvIsGif = rootView.findViewById(id);
      if (tvIsGif == null) {
        break missingId;
      }

      id = R.id.tv_long_chart;
      TextView tvLongChart = rootView.findViewById(id);
      if (tvLongChart == null) {
        break missingId;
      }

      // A root that is not a SquareRelativeLayout fails this cast with ClassCastException, but
      // only after all seven children have been found.
      return new AdapterPdfSelectorItemBinding((SquareRelativeLayout) rootView, check, fileName,
          ivPicture, llCheck, tvDuration, tvIsGif, tvLongChart);
    }
    // The numeric ID is turned into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
