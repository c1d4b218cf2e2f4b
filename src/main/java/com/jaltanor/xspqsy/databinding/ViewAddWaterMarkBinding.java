/*
 * Holds typed references to the root and four child views of the view_add_water_mark layout, so
 * callers use fields instead of repeated ID lookups. Both inflate overloads inflate the layout and
 * pass its root to bind, which looks up each child by ID and builds the instance. bind can also be
 * called on a view that is already inflated. All fields are set once in the private constructor.
 */
package com.jaltanor.xspqsy.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaltanor.core.widget.SketchCanvasView;
import com.jaltanor.xspqsy.R;
import com.joanzapata.iconify.widget.IconTextView;

public final class ViewAddWaterMarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView btnPlayToggle;

  @NonNull
  public final LinearLayout scatchWrapper;

  @NonNull
  public final SketchCanvasView sketchCanvas;

  @NonNull
  public final SurfaceView surfaceView;

  private ViewAddWaterMarkBinding(@NonNull LinearLayout rootView,
      @NonNull IconTextView btnPlayToggle, @NonNull LinearLayout scatchWrapper,
      @NonNull SketchCanvasView sketchCanvas, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.btnPlayToggle = btnPlayToggle;
    this.scatchWrapper = scatchWrapper;
    this.sketchCanvas = sketchCanvas;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the concrete LinearLayout type in place of the ViewBinding return type, so callers
    // can use LinearLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static ViewAddWaterMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddWaterMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. Attaching is left
    // off so the result is the layout root rather than the parent. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_add_water_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddWaterMarkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // Lookups run in field order, and the first one that returns null decides which ID the
      // exception names.
      id = R.id.btnPlayToggle;
      IconTextView btnPlayToggle = rootView.findViewById(id);
      if (btnPlayToggle == null) {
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

      id = R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewAddWaterMarkBinding((LinearLayout) rootView, btnPlayToggle, scatchWrapper,
          sketchCanvas, surfaceView);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
