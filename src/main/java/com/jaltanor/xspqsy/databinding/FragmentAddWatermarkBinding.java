/*
 * Holds typed references to the views of the fragment_add_watermark layout so callers reach them
 * without doing their own lookups. Callers start from one of the two inflate methods, which
 * inflate the layout and hand its root to bind, or they call bind directly on a view tree inflated
 * elsewhere. bind resolves every id below the root in a fixed order and builds an instance only
 * when all of them are found; otherwise it throws, naming the first missing id. The fields are
 * final, so a view swapped into the tree later is not reflected here.
 */
package com.jaltanor.xspqsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaltanor.core.widget.ScatchAndBoxVideoWrapperView;
import com.jaltanor.core.widget.slide_color_picker.SlideColorPicker;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.widget.auto_scrolling_image_gallary.ImageScrollingGallary;
import com.jaltanor.xspqsy.widget.auto_scrolling_image_gallary.TimelineView;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * Implements ViewBinding so generic code can take getRoot() without knowing which concrete layout
 * it holds.
 */
public final class FragmentAddWatermarkBinding implements ViewBinding {
  /**
   * The layout's top-level view is kept private and exposed through getRoot, which returns it
   * typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is non-null on a constructed instance, because bind returns only
   * after each lookup has succeeded.
   */
  @NonNull
  public final ScatchAndBoxVideoWrapperView boundingBoxVideoView;

  @NonNull
  public final LinearLayout brushPanel;

  /**
   * brushWrapper1 to brushWrapper6 are six separate fields, one per id, so code that walks them
   * must name each one; there is no array.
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
  public final IconTextView btnClose;

  @NonNull
  public final IconTextView btnConfirm;

  @NonNull
  public final LinearLayout btnDrawImg;

  @NonNull
  public final LinearLayout btnDrawText;

  @NonNull
  public final LinearLayout btnDrawTy;

  @NonNull
  public final LinearLayout colorPickerPanel;

  @NonNull
  public final IconTextView iconImg;

  @NonNull
  public final IconTextView iconText;

  @NonNull
  public final IconTextView iconTy;

  @NonNull
  public final ImageScrollingGallary imageScrollingGallary;

  @NonNull
  public final LinearLayout mainTop;

  @NonNull
  public final LinearLayout panelToolkit;

  @NonNull
  public final LinearLayout panelTy;

  @NonNull
  public final FrameLayout panelView;

  @NonNull
  public final TextView radioImg;

  @NonNull
  public final TextView radioText;

  @NonNull
  public final TextView radioTy;

  @NonNull
  public final SlideColorPicker textShadowColorPicker;

  @NonNull
  public final TimelineView timeLineView;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found. Many
   * parameters share the type LinearLayout, so the order must match the call in bind exactly: a
   * swap would still compile but would bind the wrong view.
   */
  private FragmentAddWatermarkBinding(@NonNull LinearLayout rootView,
      @NonNull ScatchAndBoxVideoWrapperView boundingBoxVideoView,
      @NonNull LinearLayout brushPanel, @NonNull LinearLayout brushWrapper1,
      @NonNull LinearLayout brushWrapper2, @NonNull LinearLayout brushWrapper3,
      @NonNull LinearLayout brushWrapper4, @NonNull LinearLayout brushWrapper5,
      @NonNull LinearLayout brushWrapper6, @NonNull IconTextView btnClose,
      @NonNull IconTextView btnConfirm, @NonNull LinearLayout btnDrawImg,
      @NonNull LinearLayout btnDrawText, @NonNull LinearLayout btnDrawTy,
      @NonNull LinearLayout colorPickerPanel, @NonNull IconTextView iconImg,
      @NonNull IconTextView iconText, @NonNull IconTextView iconTy,
      @NonNull ImageScrollingGallary imageScrollingGallary, @NonNull LinearLayout mainTop,
      @NonNull LinearLayout panelToolkit, @NonNull LinearLayout panelTy,
      @NonNull FrameLayout panelView, @NonNull TextView radioImg, @NonNull TextView radioText,
      @NonNull TextView radioTy, @NonNull SlideColorPicker textShadowColorPicker,
      @NonNull TimelineView timeLineView) {
    this.rootView = rootView;
    this.boundingBoxVideoView = boundingBoxVideoView;
    this.brushPanel = brushPanel;
    this.brushWrapper1 = brushWrapper1;
    this.brushWrapper2 = brushWrapper2;
    this.brushWrapper3 = brushWrapper3;
    this.brushWrapper4 = brushWrapper4;
    this.brushWrapper5 = brushWrapper5;
    this.brushWrapper6 = brushWrapper6;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnDrawImg = btnDrawImg;
    this.btnDrawText = btnDrawText;
    this.btnDrawTy = btnDrawTy;
    this.colorPickerPanel = colorPickerPanel;
    this.iconImg = iconImg;
    this.iconText = iconText;
    this.iconTy = iconTy;
    this.imageScrollingGallary = imageScrollingGallary;
    this.mainTop = mainTop;
    this.panelToolkit = panelToolkit;
    this.panelTy = panelTy;
    this.panelView = panelView;
    this.radioImg = radioImg;
    this.radioText = radioText;
    this.radioTy = radioTy;
    this.textShadowColorPicker = textShadowColorPicker;
    this.timeLineView = timeLineView;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, the type that bind casts the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes are not resolved against any
   * container and the view is left detached.
   */
  @NonNull
  public static FragmentAddWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root from it, and attaching is
   * always done separately afterwards. When attachToParent is true, parent must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static FragmentAddWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent; bind needs that root both to search it and to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_add_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root. The lookups search rootView and its
   * descendants, and the final cast throws ClassCastException for any other root type.
   */
  @NonNull
  public static FragmentAddWatermarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if brushWrapper3 is absent, the three earlier lookups pass, id still holds
    // R.id.brushWrapper3 when the break runs, no later view is searched, and the exception names
    // that entry.
    missingId: {
      id = R.id.boundingBoxVideoView;
      // The local variable's declared type fixes the generic return type of findViewById. A view
      // with this id but of another class fails here with ClassCastException instead of being
      // reported as missing.
      ScatchAndBoxVideoWrapperView boundingBoxVideoView = rootView.findViewById(id);
      if (boundingBoxVideoView == null) {
        break missingId;
      }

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

      id = R.id.btnClose;
      IconTextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      IconTextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnDrawImg;
      LinearLayout btnDrawImg = rootView.findViewById(id);
      if (btnDrawImg == null) {
        break missingId;
      }

      id = R.id.btnDrawText;
      LinearLayout btnDrawText = rootView.findViewById(id);
      if (btnDrawText == null) {
        break missingId;
      }

      id = R.id.btnDrawTy;
      LinearLayout btnDrawTy = rootView.findViewById(id);
      if (btnDrawTy == null) {
        break missingId;
      }

      id = R.id.colorPickerPanel;
      LinearLayout colorPickerPanel = rootView.findViewById(id);
      if (colorPickerPanel == null) {
        break missingId;
      }

      id = R.id.iconImg;
      IconTextView iconImg = rootView.findViewById(id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.iconText;
      IconTextView iconText = rootView.findViewById(id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.iconTy;
      IconTextView iconTy = rootView.findViewById(id);
      if (iconTy == null) {
        break missingId;
      }

      id = R.id.imageScrollingGallary;
      ImageScrollingGallary imageScrollingGallary = rootView.findViewById(id);
      if (imageScrollingGallary == null) {
        break missingId;
      }

      // The field mainTop reads the resource id main_top; it is the only lookup in this method
      // whose id spelling differs from its field name.
      id = R.id.main_top;
      LinearLayout mainTop = rootView.findViewById(id);
      if (mainTop == null) {
        break missingId;
      }

      id = R.id.panelToolkit;
      LinearLayout panelToolkit = rootView.findViewById(id);
      if (panelToolkit == null) {
        break missingId;
      }

      id = R.id.panelTy;
      LinearLayout panelTy = rootView.findViewById(id);
      if (panelTy == null) {
        break missingId;
      }

      id = R.id.panelView;
      // panelView is a FrameLayout in this layout, whereas FragmentEraseFromPictureBinding binds
      // the same id name as a LinearLayout, so each class's types match only its own layout.
      FrameLayout panelView = rootView.findViewById(id);
      if (panelView == null) {
        break missingId;
      }

      id = R.id.radioImg;
      TextView radioImg = rootView.findViewById(id);
      if (radioImg == null) {
        break missingId;
      }

      id = R.id.radioText;
      TextView radioText = rootView.findViewById(id);
      if (radioText == null) {
        break missingId;
      }

      id = R.id.radioTy;
      TextView radioTy = rootView.findViewById(id);
      if (radioTy == null) {
        break missingId;
      }

      id = R.id.textShadowColorPicker;
      SlideColorPicker textShadowColorPicker = rootView.findViewById(id);
      if (textShadowColorPicker == null) {
        break missingId;
      }

      id = R.id.timeLineView;
      TimelineView timeLineView = rootView.findViewById(id);
      if (timeLineView == null) {
        break missingId;
      }

      // Reached only when all 27 lookups have succeeded.
      return new FragmentAddWatermarkBinding((LinearLayout) rootView, boundingBoxVideoView,
          brushPanel, brushWrapper1, brushWrapper2, brushWrapper3, brushWrapper4, brushWrapper5,
          brushWrapper6, btnClose, btnConfirm, btnDrawImg, btnDrawText, btnDrawTy,
          colorPickerPanel, iconImg, iconText, iconTy, imageScrollingGallary, mainTop, panelToolkit,
          panelTy, panelView, radioImg, radioText, radioTy, textShadowColorPicker, timeLineView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the layout id instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see this NullPointerException from bind and from both inflate methods whenever the
    // layout lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
