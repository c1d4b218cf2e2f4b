/*
 * Gives typed access to the views of the text-design layout so callers do not repeat lookups.
 * Callers either use an inflate overload, which builds the layout and passes its root to bind, or
 * pass an already inflated root straight to bind. bind looks up all twenty-five child views by
 * resource id. If every one is found it builds a holder whose fields are all final. The first id
 * that is not found stops the lookup and raises a NullPointerException naming that id. getRoot
 * returns the LinearLayout at the top of the layout.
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

import com.google.android.material.textfield.TextInputEditText;
import com.jaltanor.core.widget.slide_color_picker.SlideColorPicker;
import com.jaltanor.xspqsy.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.xuexiang.xui.widget.button.SmoothCheckBox;

public final class FragmentTextDesignBinding implements ViewBinding {
  /**
   * Top of the view hierarchy, reachable only through getRoot. bind fills it by casting the given
   * root, so the layout must have a LinearLayout at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from a view that bind found. Each
   * stays non-null for the life of the binding.
   */
  @NonNull
  public final IconTextView btnClose;

  @NonNull
  public final IconTextView btnColor;

  @NonNull
  public final LinearLayout btnColorEditWrapper;

  @NonNull
  public final IconTextView btnConfirm;

  @NonNull
  public final TextView btnEditTextBackgroundColor;

  @NonNull
  public final TextView btnEditTextColor;

  @NonNull
  public final TextView btnEditTextShadowColor;

  @NonNull
  public final SmoothCheckBox btnFontStyleBold;

  @NonNull
  public final SmoothCheckBox btnFontStyleItalic;

  @NonNull
  public final SmoothCheckBox btnFontStyleUnderline;

  @NonNull
  public final IconTextView btnText;

  @NonNull
  public final LinearLayout editColorPanel;

  @NonNull
  public final LinearLayout editTextPanel;

  @NonNull
  public final AppCompatSeekBar fontLetterSpacingPicker;

  @NonNull
  public final TextView labelTextLetterSpacing;

  @NonNull
  public final TextView labelUnderline;

  @NonNull
  public final LinearLayout panelView;

  @NonNull
  public final LinearLayout sampleTextContainer;

  @NonNull
  public final LinearLayout textBackgroundColorEditPanel;

  @NonNull
  public final SlideColorPicker textBackgroundColorPicker;

  @NonNull
  public final LinearLayout textColorEditPanel;

  @NonNull
  public final SlideColorPicker textColorPicker;

  @NonNull
  public final TextInputEditText textSample;

  @NonNull
  public final LinearLayout textShadowColorEditPanel;

  @NonNull
  public final SlideColorPicker textShadowColorPicker;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. It only stores references and does no lookup or validation of its own.
   */
  private FragmentTextDesignBinding(@NonNull LinearLayout rootView, @NonNull IconTextView btnClose,
      @NonNull IconTextView btnColor, @NonNull LinearLayout btnColorEditWrapper,
      @NonNull IconTextView btnConfirm, @NonNull TextView btnEditTextBackgroundColor,
      @NonNull TextView btnEditTextColor, @NonNull TextView btnEditTextShadowColor,
      @NonNull SmoothCheckBox btnFontStyleBold, @NonNull SmoothCheckBox btnFontStyleItalic,
      @NonNull SmoothCheckBox btnFontStyleUnderline, @NonNull IconTextView btnText,
      @NonNull LinearLayout editColorPanel, @NonNull LinearLayout editTextPanel,
      @NonNull AppCompatSeekBar fontLetterSpacingPicker, @NonNull TextView labelTextLetterSpacing,
      @NonNull TextView labelUnderline, @NonNull LinearLayout panelView,
      @NonNull LinearLayout sampleTextContainer,
      @NonNull LinearLayout textBackgroundColorEditPanel,
      @NonNull SlideColorPicker textBackgroundColorPicker,
      @NonNull LinearLayout textColorEditPanel, @NonNull SlideColorPicker textColorPicker,
      @NonNull TextInputEditText textSample, @NonNull LinearLayout textShadowColorEditPanel,
      @NonNull SlideColorPicker textShadowColorPicker) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnColor = btnColor;
    this.btnColorEditWrapper = btnColorEditWrapper;
    this.btnConfirm = btnConfirm;
    this.btnEditTextBackgroundColor = btnEditTextBackgroundColor;
    this.btnEditTextColor = btnEditTextColor;
    this.btnEditTextShadowColor = btnEditTextShadowColor;
    this.btnFontStyleBold = btnFontStyleBold;
    this.btnFontStyleItalic = btnFontStyleItalic;
    this.btnFontStyleUnderline = btnFontStyleUnderline;
    this.btnText = btnText;
    this.editColorPanel = editColorPanel;
    this.editTextPanel = editTextPanel;
    this.fontLetterSpacingPicker = fontLetterSpacingPicker;
    this.labelTextLetterSpacing = labelTextLetterSpacing;
    this.labelUnderline = labelUnderline;
    this.panelView = panelView;
    this.sampleTextContainer = sampleTextContainer;
    this.textBackgroundColorEditPanel = textBackgroundColorEditPanel;
    this.textBackgroundColorPicker = textBackgroundColorPicker;
    this.textColorEditPanel = textColorEditPanel;
    this.textColorPicker = textColorPicker;
    this.textSample = textSample;
    this.textShadowColorEditPanel = textShadowColorEditPanel;
    this.textShadowColorPicker = textShadowColorPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout params are not resolved against any container and
   * the view is returned unattached. The caller decides where to add it.
   */
  @NonNull
  public static FragmentTextDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. With false, LayoutInflater.inflate
    // returns the layout's own root, which bind needs, rather than the parent. The parent is still
    // passed so the root gets layout params generated by it.
    View root = inflater.inflate(R.layout.fragment_text_design, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root or its descendants must contain every id below, since findViewById also checks the
   * root view itself.
   */
  @NonNull
  public static FragmentTextDesignBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it identifies the view
    // that was not found.
    int id;
    // A labeled block. Any missing view breaks out to the error path after it and skips
    // construction, so only a lookup pass with no misses reaches the return.
    missingId: {
      // Lookups run in field order. If several views are absent, only the first is reported; for
      // example, a layout lacking both btnClose and btnColor reports btnClose.
      id = R.id.btnClose;
      // The result is cast to the declared field type on assignment. A view with this id but of
      // another class fails with ClassCastException rather than reaching the null check.
      IconTextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnColor;
      IconTextView btnColor = rootView.findViewById(id);
      if (btnColor == null) {
        break missingId;
      }

      id = R.id.btnColorEditWrapper;
      LinearLayout btnColorEditWrapper = rootView.findViewById(id);
      if (btnColorEditWrapper == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      IconTextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnEditTextBackgroundColor;
      TextView btnEditTextBackgroundColor = rootView.findViewById(id);
      if (btnEditTextBackgroundColor == null) {
        break missingId;
      }

      id = R.id.btnEditTextColor;
      TextView btnEditTextColor = rootView.findViewById(id);
      if (btnEditTextColor == null) {
        break missingId;
      }

      id = R.id.btnEditTextShadowColor;
      TextView btnEditTextShadowColor = rootView.findViewById(id);
      if (btnEditTextShadowColor == null) {
        break missingId;
      }

      id = R.id.btnFontStyleBold;
      SmoothCheckBox btnFontStyleBold = rootView.findViewById(id);
      if (btnFontStyleBold == null) {
        break missingId;
      }

      id = R.id.btnFontStyleItalic;
      SmoothCheckBox btnFontStyleItalic = rootView.findViewById(id);
      if (btnFontStyleItalic == null) {
        break missingId;
      }

      id = R.id.btnFontStyleUnderline;
      SmoothCheckBox btnFontStyleUnderline = rootView.findViewById(id);
      if (btnFontStyleUnderline == null) {
        break missingId;
      }

      id = R.id.btnText;
      IconTextView btnText = rootView.findViewById(id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.editColorPanel;
      LinearLayout editColorPanel = rootView.findViewById(id);
      if (editColorPanel == null) {
        break missingId;
      }

      id = R.id.editTextPanel;
      LinearLayout editTextPanel = rootView.findViewById(id);
      if (editTextPanel == null) {
        break missingId;
      }

      id = R.id.fontLetterSpacingPicker;
      AppCompatSeekBar fontLetterSpacingPicker = rootView.findViewById(id);
      if (fontLetterSpacingPicker == null) {
        break missingId;
      }

      id = R.id.labelTextLetterSpacing;
      TextView labelTextLetterSpacing = rootView.findViewById(id);
      if (labelTextLetterSpacing == null) {
        break missingId;
      }

      id = R.id.labelUnderline;
      TextView labelUnderline = rootView.findViewById(id);
      if (labelUnderline == null) {
        break missingId;
      }

      id = R.id.panelView;
      LinearLayout panelView = rootView.findViewById(id);
      if (panelView == null) {
        break missingId;
      }

      id = R.id.sampleTextContainer;
      LinearLayout sampleTextContainer = rootView.findViewById(id);
      if (sampleTextContainer == null) {
        break missingId;
      }

      id = R.id.textBackgroundColorEditPanel;
      LinearLayout textBackgroundColorEditPanel = rootView.findViewById(id);
      if (textBackgroundColorEditPanel == null) {
        break missingId;
      }

      id = R.id.textBackgroundColorPicker;
      SlideColorPicker textBackgroundColorPicker = rootView.findViewById(id);
      if (textBackgroundColorPicker == null) {
        break missingId;
      }

      id = R.id.textColorEditPanel;
      LinearLayout textColorEditPanel = rootView.findViewById(id);
      if (textColorEditPanel == null) {
        break missingId;
      }

      id = R.id.textColorPicker;
      SlideColorPicker textColorPicker = rootView.findViewById(id);
      if (textColorPicker == null) {
        break missingId;
      }

      id = R.id.textSample;
      TextInputEditText textSample = rootView.findViewById(id);
      if (textSample == null) {
        break missingId;
      }

      id = R.id.textShadowColorEditPanel;
      LinearLayout textShadowColorEditPanel = rootView.findViewById(id);
      if (textShadowColorEditPanel == null) {
        break missingId;
      }

      id = R.id.textShadowColorPicker;
      SlideColorPicker textShadowColorPicker = rootView.findViewById(id);
      if (textShadowColorPicker == null) {
        break missingId;
      }

      // Casts the root to LinearLayout only after all child lookups succeed. A root of another
      // type throws ClassCastException here.
      return new FragmentTextDesignBinding((LinearLayout) rootView, btnClose, btnColor,
          btnColorEditWrapper, btnConfirm, btnEditTextBackgroundColor, btnEditTextColor,
          btnEditTextShadowColor, btnFontStyleBold, btnFontStyleItalic, btnFontStyleUnderline,
          btnText, editColorPanel, editTextPanel, fontLetterSpacingPicker, labelTextLetterSpacing,
          labelUnderline, panelView, sampleTextContainer, textBackgroundColorEditPanel,
          textBackgroundColorPicker, textColorEditPanel, textColorPicker, textSample,
          textShadowColorEditPanel, textShadowColorPicker);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, with the resolved name appended to the fixed
    // prefix. For example, a layout without textSample yields a message ending in the textSample
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
