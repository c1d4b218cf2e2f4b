/*
 * Gives typed access to the view_scatch_image_wrapper layout: its LinearLayout root plus five
 * child views, looked up once and kept in final fields. inflate creates the view tree and passes
 * it to bind, which checks each child in turn. bind stops at the first missing child and throws an
 * exception naming it. On success it builds the binding through the private constructor.
 */
package com.jaltanor.xspqsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaltanor.core.widget.SketchCanvasView;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.widget.resizable_bounding_box.BoxView;

public final class ViewScatchImageWrapperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoxView boxContainer;

  @NonNull
  public final LinearLayout boxWrapper;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout scatchWrapper;

  @NonNull
  public final SketchCanvasView sketchCanvas;

  /**
   * Reached only from bind, which has already checked each argument for null.
   */
  private ViewScatchImageWrapperBinding(@NonNull LinearLayout rootView,
      @NonNull BoxView boxContainer, @NonNull LinearLayout boxWrapper, @NonNull ImageView image,
      @NonNull LinearLayout scatchWrapper, @NonNull SketchCanvasView sketchCanvas) {
    this.rootView = rootView;
    this.boxContainer = boxContainer;
    this.boxWrapper = boxWrapper;
    this.image = image;
    this.scatchWrapper = scatchWrapper;
    this.sketchCanvas = sketchCanvas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned as LinearLayout, which is safe because bind cast the root to that type before
    // constructing.
    return rootView;
  }

  @NonNull
  public static ViewScatchImageWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach the root and supply layout params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScatchImageWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching here would make inflate return the
    // parent instead of the root. With attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.view_scatch_image_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScatchImageWrapperBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // findViewById also checks the root itself and searches all descendants, so nesting depth in
      // the layout does not matter.
      id = R.id.boxContainer;
      BoxView boxContainer = rootView.findViewById(id);
      if (boxContainer == null) {
        break missingId;
      }

      id = R.id.boxWrapper;
      LinearLayout boxWrapper = rootView.findViewById(id);
      if (boxWrapper == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.scatchWrapper;
      LinearLayout scatchWrapper = rootView.findViewById(id);
      if (scatchWrapper == null) {
        break missingId;
      }

      id = R.id.sketchCanvas;
      SketchCanvasView sketchCanvas = rootView.findViewById(id);
      if (sketchCanvas == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view exception.
      return new ViewScatchImageWrapperBinding((LinearLayout) rootView, boxContainer, boxWrapper,
          image, scatchWrapper, sketchCanvas);
    }
    // The message uses the resource entry name, which tells which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
