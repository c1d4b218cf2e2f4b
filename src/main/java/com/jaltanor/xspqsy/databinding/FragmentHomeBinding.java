/*
 * Binds the home layout to a holder that exposes its grid of home buttons. Either inflate overload
 * creates the tree and passes the root to bind. bind looks up the single grid by ID, throws if it
 * is absent, and returns a holder with the LinearLayout root and the grid.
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

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WrapedGridView homeButtonsGridView;

  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull WrapedGridView homeButtonsGridView) {
    this.rootView = rootView;
    this.homeButtonsGridView = homeButtonsGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so this call returns it rather than the parent. If
    // attachToParent is true, it is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a break here always means homeButtonsGridView was not found, and the
    // exception names that ID.
    missingId: {
      id = R.id.homeButtonsGridView;
      WrapedGridView homeButtonsGridView = rootView.findViewById(id);
      if (homeButtonsGridView == null) {
        break missingId;
      }

      return new FragmentHomeBinding((LinearLayout) rootView, homeButtonsGridView);
    }
    // getResourceName throws Resources.NotFoundException if the ID is not among the app's
    // resources, in which case that exception replaces the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
