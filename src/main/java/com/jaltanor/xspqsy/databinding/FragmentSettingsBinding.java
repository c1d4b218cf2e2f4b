/*
 * Gives typed access to the four menu rows of the fragment_settings layout: check version, clear
 * cache, close account and logout, all SuperTextView. The inflate overloads inflate the layout and
 * hand the root to bind. bind looks the rows up in field order and builds the binding only when
 * all four are present, so callers can use each public field without a null check.
 */
package com.jaltanor.xspqsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaltanor.xspqsy.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView menuCheckVersion;

  @NonNull
  public final SuperTextView menuClearCache;

  @NonNull
  public final SuperTextView menuCloseAccount;

  @NonNull
  public final SuperTextView menuLogout;

  /**
   * Called only by bind after every row has been found.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView menuCheckVersion, @NonNull SuperTextView menuClearCache,
      @NonNull SuperTextView menuCloseAccount, @NonNull SuperTextView menuLogout) {
    this.rootView = rootView;
    this.menuCheckVersion = menuCheckVersion;
    this.menuClearCache = menuClearCache;
    this.menuCloseAccount = menuCloseAccount;
    this.menuLogout = menuLogout;
  }

  /**
   * Returns the root as LinearLayout rather than the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without parent-resolved layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the check below does so only when requested.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    missingId: {
      id = R.id.menu_check_version;
      SuperTextView menuCheckVersion = rootView.findViewById(id);
      if (menuCheckVersion == null) {
        break missingId;
      }

      id = R.id.menu_clear_cache;
      SuperTextView menuClearCache = rootView.findViewById(id);
      if (menuClearCache == null) {
        break missingId;
      }

      id = R.id.menu_close_account;
      SuperTextView menuCloseAccount = rootView.findViewById(id);
      if (menuCloseAccount == null) {
        break missingId;
      }

      id = R.id.menu_logout;
      SuperTextView menuLogout = rootView.findViewById(id);
      if (menuLogout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type raises ClassCastException even if
      // all four rows were found.
      return new FragmentSettingsBinding((LinearLayout) rootView, menuCheckVersion, menuClearCache,
          menuCloseAccount, menuLogout);
    }
    // A missing menu_close_account, for instance, leaves id at R.id.menu_close_account, and the
    // message names that resource; menu_logout is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
