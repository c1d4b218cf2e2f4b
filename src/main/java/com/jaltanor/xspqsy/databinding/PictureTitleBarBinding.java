/*
 * Maps the picture title bar layout onto typed fields: a LinearLayout root with a back image view,
 * two text views and the RelativeLayout rl_picture_title. Callers get an instance through inflate
 * or bind. bind resolves the four children in order and throws on the first missing one, so a
 * returned binding holds all of them.
 */
package com.jaltanor.xspqsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.jaltanor.xspqsy.R;

public final class PictureTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView pictureLeftBack;

  @NonNull
  public final TextView pictureRight;

  @NonNull
  public final TextView pictureTitle;

  @NonNull
  public final RelativeLayout rlPictureTitle;

  private PictureTitleBarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView pictureLeftBack, @NonNull TextView pictureRight,
      @NonNull TextView pictureTitle, @NonNull RelativeLayout rlPictureTitle) {
    this.rootView = rootView;
    this.pictureLeftBack = pictureLeftBack;
    this.pictureRight = pictureRight;
    this.pictureTitle = pictureTitle;
    this.rlPictureTitle = rlPictureTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params. The manual
    // addView afterwards means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.picture_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureTitleBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the child being searched. If picture_title is absent, picture_left_back and
    // picture_right have already been found but are dropped, and the exception names
    // picture_title.
    missingId: {
      id = R.id.picture_left_back;
      AppCompatImageView pictureLeftBack = rootView.findViewById(id);
      if (pictureLeftBack == null) {
        break missingId;
      }

      id = R.id.picture_right;
      TextView pictureRight = rootView.findViewById(id);
      if (pictureRight == null) {
        break missingId;
      }

      id = R.id.picture_title;
      TextView pictureTitle = rootView.findViewById(id);
      if (pictureTitle == null) {
        break missingId;
      }

      id = R.id.rl_picture_title;
      RelativeLayout rlPictureTitle = rootView.findViewById(id);
      if (rlPictureTitle == null) {
        break missingId;
      }

      // The root cast succeeds only for a LinearLayout root. Any other view throws
      // ClassCastException, and only after all four lookups have passed.
      return new PictureTitleBarBinding((LinearLayout) rootView, pictureLeftBack, pictureRight,
          pictureTitle, rlPictureTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
