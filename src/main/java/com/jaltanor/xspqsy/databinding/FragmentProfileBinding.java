/*
 * Gives typed access to the menu entries of the fragment_profile layout: seven SuperTextView rows
 * and one SuperButton for login. The inflate overloads create the tree and delegate to bind, which
 * looks up all eight views in field order and builds the binding only when every lookup returns a
 * view. Fields are final and public, so callers read them directly to set listeners or text.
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
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView btnAccountSetting;

  @NonNull
  public final SuperTextView btnCustomService;

  @NonNull
  public final SuperTextView btnFeedback;

  @NonNull
  public final SuperTextView btnShare;

  @NonNull
  public final SuperTextView membership;

  @NonNull
  public final SuperTextView menuAbout;

  /**
   * The only entry typed as SuperButton; the layout's menu_login element must be that type for the
   * assignment in bind to hold.
   */
  @NonNull
  public final SuperButton menuLogin;

  @NonNull
  public final SuperTextView menuSettings;

  /**
   * Called only by bind, once all eight views are known, so no field is null.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView btnAccountSetting, @NonNull SuperTextView btnCustomService,
      @NonNull SuperTextView btnFeedback, @NonNull SuperTextView btnShare,
      @NonNull SuperTextView membership, @NonNull SuperTextView menuAbout,
      @NonNull SuperButton menuLogin, @NonNull SuperTextView menuSettings) {
    this.rootView = rootView;
    this.btnAccountSetting = btnAccountSetting;
    this.btnCustomService = btnCustomService;
    this.btnFeedback = btnFeedback;
    this.btnShare = btnShare;
    this.membership = membership;
    this.menuAbout = menuAbout;
    this.menuLogin = menuLogin;
    this.menuSettings = menuSettings;
  }

  /**
   * Exposes the LinearLayout root type instead of the plain View from ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the flag check below performs it.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // A null parent with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    missingId: {
      // The lookups run in the same order as the fields; the first null one ends the block and
      // later ids are never checked.
      id = R.id.btnAccountSetting;
      SuperTextView btnAccountSetting = rootView.findViewById(id);
      if (btnAccountSetting == null) {
        break missingId;
      }

      id = R.id.btnCustomService;
      SuperTextView btnCustomService = rootView.findViewById(id);
      if (btnCustomService == null) {
        break missingId;
      }

      id = R.id.btnFeedback;
      SuperTextView btnFeedback = rootView.findViewById(id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btnShare;
      SuperTextView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.membership;
      SuperTextView membership = rootView.findViewById(id);
      if (membership == null) {
        break missingId;
      }

      id = R.id.menu_about;
      SuperTextView menuAbout = rootView.findViewById(id);
      if (menuAbout == null) {
        break missingId;
      }

      id = R.id.menu_login;
      // The result is assigned to a SuperButton, so a view of another type under this id causes a
      // ClassCastException rather than the missing-view error.
      SuperButton menuLogin = rootView.findViewById(id);
      if (menuLogin == null) {
        break missingId;
      }

      id = R.id.menu_settings;
      SuperTextView menuSettings = rootView.findViewById(id);
      if (menuSettings == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast.
      return new FragmentProfileBinding((LinearLayout) rootView, btnAccountSetting,
          btnCustomService, btnFeedback, btnShare, membership, menuAbout, menuLogin, menuSettings);
    }
    // For example, if btnShare is absent, the break leaves id at R.id.btnShare and the message
    // reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
