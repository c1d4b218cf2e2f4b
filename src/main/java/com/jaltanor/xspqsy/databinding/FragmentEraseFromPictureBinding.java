/*
 * Binds the fifteen required views of the fragment_erase_from_picture layout under a LinearLayout
 * root. The inflate overloads inflate the layout without letting the inflater attach it,
 * optionally add it to a parent, and then call bind. bind looks each id up in the same order the
 * fields are declared, stops at the first one not found, and throws a NullPointerException
 * carrying that id's resource name. Only when all fifteen resolve does it build the instance,
 * whose public fields are then all non-null.
 */
package com.jaltanor.xspqsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaltanor.core.widget.ScatchImageViewWrapper;
import com.jaltanor.xspqsy.R;
import com.joanzapata.iconify.widget.IconTextView;

public final class FragmentEraseFromPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout brushPanel;

  /**
   * The six brush wrappers are separate fields with ids brushWrapper1 to brushWrapper6, the same
   * six ids that FragmentAddWatermarkBinding binds.
   */
  @NonNull
  public final LinearLayout brushWrapper1;

  @NonNull
  public final LinearLayout brushWrapper2;

  @NonNull
  public final LinearLayout brushWrapper3;

  @NonNull
  public final LinearLayout brushWrapper4;

  @NonNull
  public final LinearLayout brushWrapper5;

  @NonNull
  public final LinearLayout brushWrapper6;

  @NonNull
  public final LinearLayout btnDrawBox;

  @NonNull
  public final LinearLayout btnDrawBrush;

  @NonNull
  public final IconTextView iconBox;

  @NonNull
  public final IconTextView iconDraw;

  /**
   * Typed LinearLayout here, while the add-watermark binding expects a FrameLayout under the same
   * id name, so each binding matches only its own layout.
   */
  @NonNull
  public final LinearLayout panelView;

  @NonNull
  public final TextView radioBox;

  @NonNull
  public final TextView radioDraw;

  @NonNull
  public final ScatchImageViewWrapper scatchImageView;

  /**
   * Private, with sixteen parameters of which eleven, including the root, are LinearLayouts. The
   * order must match the call in bind exactly, or views are swapped without any compile error.
   */
  private FragmentEraseFromPictureBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout brushPanel, @NonNull LinearLayout brushWrapper1,
      @NonNull LinearLayout brushWrapper2, @NonNull LinearLayout brushWrapper3,
      @NonNull LinearLayout brushWrapper4, @NonNull LinearLayout brushWrapper5,
      @NonNull LinearLayout brushWrapper6, @NonNull LinearLayout btnDrawBox,
      @NonNull LinearLayout btnDrawBrush, @NonNull IconTextView iconBox,
      @NonNull IconTextView iconDraw, @NonNull LinearLayout panelView, @NonNull TextView radioBox,
      @NonNull TextView radioDraw, @NonNull ScatchImageViewWrapper scatchImageView) {
    this.rootView = rootView;
    this.brushPanel = brushPanel;
    this.brushWrapper1 = brushWrapper1;
    this.brushWrapper2 = brushWrapper2;
    this.brushWrapper3 = brushWrapper3;
    this.brushWrapper4 = brushWrapper4;
    this.brushWrapper5 = brushWrapper5;
    this.brushWrapper6 = brushWrapper6;
    this.btnDrawBox = btnDrawBox;
    this.btnDrawBrush = btnDrawBrush;
    this.iconBox = iconBox;
    this.iconDraw = iconDraw;
    this.panelView = panelView;
    this.radioBox = radioBox;
    this.radioDraw = radioDraw;
    this.scatchImageView = scatchImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes are not applied and the
   * result is detached.
   */
  @NonNull
  public static FragmentEraseFromPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEraseFromPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind casts to
    // LinearLayout; with true it would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_erase_from_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search rootView and its descendants, but rootView itself must be this layout's
   * LinearLayout root, or the cast on return throws ClassCastException.
   */
  @NonNull
  public static FragmentEraseFromPictureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: with btnDrawBox missing, brushPanel and the six wrappers are found, id holds
    // R.id.btnDrawBox at the break, the remaining seven lookups are skipped, and the message ends
    // with that entry's name.
    missingId: {
      id = R.id.brushPanel;
      LinearLayout brushPanel = rootView.findViewById(id);
      if (brushPanel == null) {
        break missingId;
      }

      id = R.id.brushWrapper1;
      LinearLayout brushWrapper1 = rootView.findViewById(id);
      if (brushWrapper1 == null) {
        break missingId;
      }

      id = R.id.brushWrapper2;
      LinearLayout brushWrapper2 = rootView.findViewById(id);
      if (brushWrapper2 == null) {
        break missingId;
      }

      id = R.id.brushWrapper3;
      LinearLayout brushWrapper3 = rootView.findViewById(id);
      if (brushWrapper3 == null) {
        break missingId;
      }

      id = R.id.brushWrapper4;
      LinearLayout brushWrapper4 = rootView.findViewById(id);
      if (brushWrapper4 == null) {
        break missingId;
      }

      id = R.id.brushWrapper5;
      LinearLayout brushWrapper5 = rootView.findViewById(id);
      if (brushWrapper5 == null) {
        break missingId;
      }

      id = R.id.brushWrapper6;
      LinearLayout brushWrapper6 = rootView.findViewById(id);
      if (brushWrapper6 == null) {
        break missingId;
      }

      id = R.id.btnDrawBox;
      LinearLayout btnDrawBox = rootView.findViewById(id);
      if (btnDrawBox == null) {
        break missingId;
      }

      id = R.id.btnDrawBrush;
      LinearLayout btnDrawBrush = rootView.findViewById(id);
      if (btnDrawBrush == null) {
        break missingId;
      }

      id = R.id.iconBox;
      IconTextView iconBox = rootView.findViewById(id);
      if (iconBox == null) {
        break missingId;
      }

      id = R.id.iconDraw;
      IconTextView iconDraw = rootView.findViewById(id);
      if (iconDraw == null) {
        break missingId;
      }

      id = R.id.panelView;
      LinearLayout panelView = rootView.findViewById(id);
      if (panelView == null) {
        break missingId;
      }

      id = R.id.radioBox;
      TextView radioBox = rootView.findViewById(id);
      if (radioBox == null) {
        break missingId;
      }

      id = R.id.radioDraw;
      TextView radioDraw = rootView.findViewById(id);
      if (radioDraw == null) {
        break missingId;
      }

      id = R.id.scatchImageView;
      // A view with this id but a class other than ScatchImageViewWrapper fails with
      // ClassCastException at this assignment instead of taking the missing-view path.
      ScatchImageViewWrapper scatchImageView = rootView.findViewById(id);
      if (scatchImageView == null) {
        break missingId;
      }

      return new FragmentEraseFromPictureBinding((LinearLayout) rootView, brushPanel, brushWrapper1,
          brushWrapper2, brushWrapper3, brushWrapper4, brushWrapper5, brushWrapper6, btnDrawBox,
          btnDrawBrush, iconBox, iconDraw, panelView, radioBox, radioDraw, scatchImageView);
    }
    // Reached only through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
