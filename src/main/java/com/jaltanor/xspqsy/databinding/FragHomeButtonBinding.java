/*
 * Binds a home-screen button layout: an icon, a left title block, and a right title with
 * description, all inside a wrapper. bind looks up six child IDs and also exposes the LinearLayout
 * root itself as fragHome. A missing child raises a NullPointerException naming its ID; otherwise
 * the views are stored in an immutable holder whose getRoot returns that same root.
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

import com.jaltanor.xspqsy.R;
import com.joanzapata.iconify.widget.IconTextView;

public final class FragHomeButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonWrapper;

  @NonNull
  public final LinearLayout fragHome;

  @NonNull
  public final IconTextView icon;

  @NonNull
  public final LinearLayout leftBlock;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final TextView rightDescription;

  @NonNull
  public final TextView rightTitle;

  private FragHomeButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonWrapper,
      @NonNull LinearLayout fragHome, @NonNull IconTextView icon, @NonNull LinearLayout leftBlock,
      @NonNull TextView leftTitle, @NonNull TextView rightDescription,
      @NonNull TextView rightTitle) {
    this.rootView = rootView;
    this.buttonWrapper = buttonWrapper;
    this.fragHome = fragHome;
    this.icon = icon;
    this.leftBlock = leftBlock;
    this.leftTitle = leftTitle;
    this.rightDescription = rightDescription;
    this.rightTitle = rightTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the addView below, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.frag_home_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeButtonBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup exits the block with id set to that lookup's ID, so the message after the
    // block names it. The wrapper is checked first, so it is reported ahead of any other missing
    // view.
    missingId: {
      id = R.id.button_wrapper;
      LinearLayout buttonWrapper = rootView.findViewById(id);
      if (buttonWrapper == null) {
        break missingId;
      }

      // fragHome is the root view itself
      LinearLayout fragHome = (LinearLayout) rootView;

      // The fragHome cast above runs before this lookup. A root that is not a LinearLayout
      // therefore throws ClassCastException even when later children are missing.
      id = R.id.icon;
      IconTextView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.leftBlock;
      LinearLayout leftBlock = rootView.findViewById(id);
      if (leftBlock == null) {
        break missingId;
      }

      id = R.id.leftTitle;
      TextView leftTitle = rootView.findViewById(id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.rightDescription;
      TextView rightDescription = rootView.findViewById(id);
      if (rightDescription == null) {
        break missingId;
      }

      id = R.id.rightTitle;
      TextView rightTitle = rootView.findViewById(id);
      if (rightTitle == null) {
        break missingId;
      }

      // fragHome and rootView are the same object, so the fragHome field and getRoot return the
      // same view.
      return new FragHomeButtonBinding((LinearLayout) rootView, buttonWrapper, fragHome, icon,
          leftBlock, leftTitle, rightDescription, rightTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
