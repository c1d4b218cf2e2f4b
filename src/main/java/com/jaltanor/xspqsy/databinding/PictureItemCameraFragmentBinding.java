/*
 * Binds the camera cell layout, a SquareRelativeLayout holding a camera image view and a title
 * text view, to two typed fields. inflate builds the tree, attaches it only when asked and then
 * calls bind. bind resolves camera and tv_title_camera and returns a binding only when both exist.
 */
package com.jaltanor.xspqsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.jaltanor.xspqsy.R;
import com.luck.picture.lib.widget.SquareRelativeLayout;

public final class PictureItemCameraFragmentBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView camera;

  @NonNull
  public final TextView tvTitleCamera;

  private PictureItemCameraFragmentBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull AppCompatImageView camera, @NonNull TextView tvTitleCamera) {
    this.rootView = rootView;
    this.camera = camera;
    this.tvTitleCamera = tvTitleCamera;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureItemCameraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureItemCameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can derive layout params. Attachment happens
    // separately, so requesting it with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.picture_item_camera_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureItemCameraFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The camera lookup runs first, so if both views are absent the exception reports camera.
    // tv_title_camera is reported only when camera was found.
    missingId: {
      id = R.id.camera;
      AppCompatImageView camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.tv_title_camera;
      TextView tvTitleCamera = rootView.findViewById(id);
      if (tvTitleCamera == null) {
        break missingId;
      }

      return new PictureItemCameraFragmentBinding((SquareRelativeLayout) rootView, camera,
          tvTitleCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
