/*
 * Wraps the view_color_picker layout, a LinearLayout root with ten required child views, in one
 * object with a public final field per child. The inflate overloads only create the view tree and
 * then defer to bind. bind resolves every child by ID and either returns a complete binding or
 * throws. Because the constructor is private and only bind calls it, no instance exists with a
 * child missing. Holders of a binding can read any field without null checks.
 */
package com.jaltanor.xspqsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.jaltanor.core.widget.slide_color_picker.ColorPointer;
import com.jaltanor.xspqsy.R;

public final class ViewColorPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout colorBlockContainer;

  @NonNull
  public final ColorPointer colorPointer;

  @NonNull
  public final LinearLayout opacityPicker;

  @NonNull
  public final AppCompatSeekBar opcityBar;

  @NonNull
  public final TextView opcityLabel;

  @NonNull
  public final LinearLayout shadowAdvanceSettingPanel;

  @NonNull
  public final AppCompatSeekBar shadowAngleDistancePicker;

  @NonNull
  public final ColorPointer shadowAnglePicker;

  @NonNull
  public final TextView txtShadowAngle;

  @NonNull
  public final TextView txtShadowDistance;

  /**
   * Called only from bind after all ten lookups succeeded, so every argument is non-null when it
   * arrives here.
   */
  private ViewColorPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout colorBlockContainer, @NonNull ColorPointer colorPointer,
      @NonNull LinearLayout opacityPicker, @NonNull AppCompatSeekBar opcityBar,
      @NonNull TextView opcityLabel, @NonNull LinearLayout shadowAdvanceSettingPanel,
      @NonNull AppCompatSeekBar shadowAngleDistancePicker, @NonNull ColorPointer shadowAnglePicker,
      @NonNull TextView txtShadowAngle, @NonNull TextView txtShadowDistance) {
    this.rootView = rootView;
    this.colorBlockContainer = colorBlockContainer;
    this.colorPointer = colorPointer;
    this.opacityPicker = opacityPicker;
    this.opcityBar = opcityBar;
    this.opcityLabel = opcityLabel;
    this.shadowAdvanceSettingPanel = shadowAdvanceSettingPanel;
    this.shadowAngleDistancePicker = shadowAngleDistancePicker;
    this.shadowAnglePicker = shadowAnglePicker;
    this.txtShadowAngle = txtShadowAngle;
    this.txtShadowDistance = txtShadowDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the ViewBinding return type to LinearLayout, matching the cast done in bind.
    return rootView;
  }

  @NonNull
  public static ViewColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching; the root then has
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root itself, which bind
    // needs. The optional addView afterwards does the attaching. Passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.view_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewColorPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // Each lookup stores its ID in id before searching, so after a break, id holds the ID of the
      // view that was not found.
      id = R.id.colorBlockContainer;
      LinearLayout colorBlockContainer = rootView.findViewById(id);
      if (colorBlockContainer == null) {
        break missingId;
      }

      id = R.id.colorPointer;
      ColorPointer colorPointer = rootView.findViewById(id);
      if (colorPointer == null) {
        break missingId;
      }

      id = R.id.opacityPicker;
      LinearLayout opacityPicker = rootView.findViewById(id);
      if (opacityPicker == null) {
        break missingId;
      }

      // opcityBar and opcityLabel are the ID names exactly as they appear in R.id.
      id = R.id.opcityBar;
      AppCompatSeekBar opcityBar = rootView.findViewById(id);
      if (opcityBar == null) {
        break missingId;
      }

      id = R.id.opcityLabel;
      TextView opcityLabel = rootView.findViewById(id);
      if (opcityLabel == null) {
        break missingId;
      }

      id = R.id.shadowAdvanceSettingPanel;
      LinearLayout shadowAdvanceSettingPanel = rootView.findViewById(id);
      if (shadowAdvanceSettingPanel == null) {
        break missingId;
      }

      // findViewById casts its result to the declared type, so a view of another class under this
      // ID throws ClassCastException instead of reaching the missing-ID branch.
      id = R.id.shadowAngleDistancePicker;
      AppCompatSeekBar shadowAngleDistancePicker = rootView.findViewById(id);
      if (shadowAngleDistancePicker == null) {
        break missingId;
      }

      id = R.id.shadowAnglePicker;
      ColorPointer shadowAnglePicker = rootView.findViewById(id);
      if (shadowAnglePicker == null) {
        break missingId;
      }

      id = R.id.txtShadowAngle;
      TextView txtShadowAngle = rootView.findViewById(id);
      if (txtShadowAngle == null) {
        break missingId;
      }

      id = R.id.txtShadowDistance;
      TextView txtShadowDistance = rootView.findViewById(id);
      if (txtShadowDistance == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root cast requires a LinearLayout
      // root.
      return new ViewColorPickerBinding((LinearLayout) rootView, colorBlockContainer, colorPointer,
          opacityPicker, opcityBar, opcityLabel, shadowAdvanceSettingPanel,
          shadowAngleDistancePicker, shadowAnglePicker, txtShadowAngle, txtShadowDistance);
    }
    // Runs only after a break. The exception names the first missing ID in lookup order; for
    // example, a layout without shadowAnglePicker or txtShadowAngle reports shadowAnglePicker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
