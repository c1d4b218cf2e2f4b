/*
 * Binds the fragment_custom_service layout, which holds one required WrapedGridView under a
 * LinearLayout root. Both inflate methods end in bind, which either returns an instance holding
 * the grid and the root or throws a NullPointerException naming servicesGrid when that id is
 * absent.
 */
package com.jaltanor.xspqsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaltanor.core.widget.wrapped_grid_view.WrapedGridView;
import com.jaltanor.xspqsy.R;

public final class FragmentCustomServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null on a constructed instance, since the constructor is reachable only through bind,
   * after the lookup has succeeded.
   */
  @NonNull
  public final WrapedGridView servicesGrid;

  private FragmentCustomServiceBinding(@NonNull LinearLayout rootView,
      @NonNull WrapedGridView servicesGrid) {
    this.rootView = rootView;
    this.servicesGrid = servicesGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while
    // inflate still returns the root itself.
    View root = inflater.inflate(R.layout.fragment_custom_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout: a root of another type can pass the lookup but then fails the
   * cast on return.
   */
  @NonNull
  public static FragmentCustomServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.servicesGrid;
      WrapedGridView servicesGrid = rootView.findViewById(id);
      if (servicesGrid == null) {
        break missingId;
      }

      return new FragmentCustomServiceBinding((LinearLayout) rootView, servicesGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
