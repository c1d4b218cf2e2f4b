/*
 * Gives typed access to one grid cell: a SquareRelativeLayout root with a picture image view, an
 * ll_check LinearLayout, and text views for check, duration, gif and long chart. Every path goes
 * through bind, which resolves the six children in sequence and throws on the first missing one,
 * so callers can use every field without null checks.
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

public final class PictureImageGridItemFragmentBinding implements ViewBinding {
  /**
   * Because the root is a SquareRelativeLayout from the imported picture library, getRoot returns
   * that type rather than a plain View, and bind casts the inflated root to it.
   */
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final TextView check;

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

  private PictureImageGridItemFragmentBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull TextView check, @NonNull AppCompatImageView ivPicture,
      @NonNull LinearLayout llCheck, @NonNull TextView tvDuration, @NonNull TextView tvIsGif,
      @NonNull TextView tvLongChart) {
    this.rootView = rootView;
    this.check = check;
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
  public static PictureImageGridItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureImageGridItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only shapes the layout params. The explicit addView
    // below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.picture_image_grid_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureImageGridItemFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup so that after a break it names the child that was not
    // found. For example, if only tv_long_chart is missing, five lookups succeed and the exception
    // reports tv_long_chart.
    missingId: {
      id = R.id.check;
      TextView check = rootView.findViewById(id);
      if (check == null) {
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

      return new PictureImageGridItemFragmentBinding((SquareRelativeLayout) rootView, check,
          ivPicture, llCheck, tvDuration, tvIsGif, tvLongChart);
    }
    // getResourceName turns the integer identifier into a package:type/entry string for the
    // message. It throws Resources.NotFoundException itself if the root's resources do not know
    // the identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
