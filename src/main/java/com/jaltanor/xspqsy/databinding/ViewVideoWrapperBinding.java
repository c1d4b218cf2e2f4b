/*
 * Exposes the view_video_wrapper layout as one object: its LinearLayout root and six child views,
 * including an ExoPlayer PlayerView. inflate only creates the view tree, and bind does the
 * lookups. bind checks the six IDs in a fixed order and throws for the first one not found. When
 * all six resolve, it builds an instance whose fields are all non-null.
 */
package com.jaltanor.xspqsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jaltanor.core.widget.SketchCanvasView;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.widget.resizable_bounding_box.BoxView;
import com.joanzapata.iconify.widget.IconTextView;

public final class ViewVideoWrapperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoxView boxContainer;

  @NonNull
  public final LinearLayout boxWrapper;

  @NonNull
  public final IconTextView btnPlayToggle;

  /**
   * The field is named exoPlay2 but is looked up under the ID exo_play_2, so searching the layout
   * means using the underscored name.
   */
  @NonNull
  public final PlayerView exoPlay2;

  @NonNull
  public final LinearLayout scatchWrapper;

  @NonNull
  public final SketchCanvasView sketchCanvas;

  /**
   * Only bind calls this, and only once every lookup returned a view.
   */
  private ViewVideoWrapperBinding(@NonNull LinearLayout rootView, @NonNull BoxView boxContainer,
      @NonNull LinearLayout boxWrapper, @NonNull IconTextView btnPlayToggle,
      @NonNull PlayerView exoPlay2, @NonNull LinearLayout scatchWrapper,
      @NonNull SketchCanvasView sketchCanvas) {
    this.rootView = rootView;
    this.boxContainer = boxContainer;
    this.boxWrapper = boxWrapper;
    this.btnPlayToggle = btnPlayToggle;
    this.exoPlay2 = exoPlay2;
    this.scatchWrapper = scatchWrapper;
    this.sketchCanvas = sketchCanvas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout, the type bind casts it to.
    return rootView;
  }

  @NonNull
  public static ViewVideoWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the root rather than the parent. The parent still lets the
    // inflater build layout params, and the later addView requires it to be non-null.
    View root = inflater.inflate(R.layout.view_video_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoWrapperBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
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

      // Each found view is cast to its declared type, so a view of another class under an ID
      // throws ClassCastException rather than reaching the missing-view branch.
      id = R.id.btnPlayToggle;
      IconTextView btnPlayToggle = rootView.findViewById(id);
      if (btnPlayToggle == null) {
        break missingId;
      }

      // Android ID names may contain underscores, and this one is read as exo_play_2 even though
      // the field is exoPlay2.
      id = R.id.exo_play_2;
      PlayerView exoPlay2 = rootView.findViewById(id);
      if (exoPlay2 == null) {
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

      // All six children were found. The cast requires a LinearLayout root.
      return new ViewVideoWrapperBinding((LinearLayout) rootView, boxContainer, boxWrapper,
          btnPlayToggle, exoPlay2, scatchWrapper, sketchCanvas);
    }
    // id still holds the ID whose lookup broke out of the block, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
