/*
 * Binds the fragment_erase_from_link layout, exposing a Button and a MaterialEditText beneath a
 * LinearLayout root. inflate inflates the layout detached, optionally adds it to a parent, and
 * then calls bind. bind looks up btnConvert and then linkUrl, and throws naming the first one that
 * is absent.
 */
package com.jaltanor.xspqsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaltanor.xspqsy.R;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;

public final class FragmentEraseFromLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConvert;

  @NonNull
  public final MaterialEditText linkUrl;

  /**
   * The two children have different types, Button and MaterialEditText, so passing them in the
   * wrong order would not compile.
   */
  private FragmentEraseFromLinkBinding(@NonNull LinearLayout rootView, @NonNull Button btnConvert,
      @NonNull MaterialEditText linkUrl) {
    this.rootView = rootView;
    this.btnConvert = btnConvert;
    this.linkUrl = linkUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEraseFromLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEraseFromLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_erase_from_link, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEraseFromLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // btnConvert is checked first, so when both views are absent the message names btnConvert.
      id = R.id.btnConvert;
      Button btnConvert = rootView.findViewById(id);
      if (btnConvert == null) {
        break missingId;
      }

      id = R.id.linkUrl;
      MaterialEditText linkUrl = rootView.findViewById(id);
      if (linkUrl == null) {
        break missingId;
      }

      return new FragmentEraseFromLinkBinding((LinearLayout) rootView, btnConvert, linkUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
