/*
 * Binds the membership layout to a holder for its product, benefit and payment-method grids, the
 * pay button, the member level and expiry text, and the containers around them. The inflate
 * overloads build the tree and hand the root to bind. bind looks up all nine children by ID in a
 * fixed order and throws on the first one missing. It constructs the immutable holder only when
 * every lookup succeeds.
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

import com.jaltanor.core.widget.wrapped_grid_view.WrapedGridView;
import com.jaltanor.xspqsy.R;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public final class FragmentMembershipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WrapedGridView advantageList;

  @NonNull
  public final SuperButton btnPay;

  @NonNull
  public final WrapedGridView paymentMethodsGridView;

  @NonNull
  public final WrapedGridView productList;

  @NonNull
  public final TextView titleTerminateTime;

  @NonNull
  public final TextView titleVipDesc;

  @NonNull
  public final XUILinearLayout vipLevel;

  @NonNull
  public final TextView vipLevelLabel;

  @NonNull
  public final XUILinearLayout vipProductContainer;

  /**
   * Parameters repeat types: three WrapedGridView, three TextView and two XUILinearLayout.
   * Swapping two of the same type in bind's call compiles but binds each field to the other's
   * view, so the positions here and there must match.
   */
  private FragmentMembershipBinding(@NonNull LinearLayout rootView,
      @NonNull WrapedGridView advantageList, @NonNull SuperButton btnPay,
      @NonNull WrapedGridView paymentMethodsGridView, @NonNull WrapedGridView productList,
      @NonNull TextView titleTerminateTime, @NonNull TextView titleVipDesc,
      @NonNull XUILinearLayout vipLevel, @NonNull TextView vipLevelLabel,
      @NonNull XUILinearLayout vipProductContainer) {
    this.rootView = rootView;
    this.advantageList = advantageList;
    this.btnPay = btnPay;
    this.paymentMethodsGridView = paymentMethodsGridView;
    this.productList = productList;
    this.titleTerminateTime = titleTerminateTime;
    this.titleVipDesc = titleVipDesc;
    this.vipLevel = vipLevel;
    this.vipLevelLabel = vipLevelLabel;
    this.vipProductContainer = vipProductContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns this layout's root instead of the parent. If attachToParent is
    // true, parent must then be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMembershipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the first missing view. For
    // instance, if titleVipDesc is absent, the four grids, the button and titleTerminateTime are
    // found first, the level views and the product container are never searched, and the exception
    // names titleVipDesc.
    missingId: {
      id = R.id.advantageList;
      WrapedGridView advantageList = rootView.findViewById(id);
      if (advantageList == null) {
        break missingId;
      }

      id = R.id.btnPay;
      SuperButton btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.paymentMethodsGridView;
      WrapedGridView paymentMethodsGridView = rootView.findViewById(id);
      if (paymentMethodsGridView == null) {
        break missingId;
      }

      id = R.id.productList;
      WrapedGridView productList = rootView.findViewById(id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.titleTerminateTime;
      TextView titleTerminateTime = rootView.findViewById(id);
      if (titleTerminateTime == null) {
        break missingId;
      }

      id = R.id.titleVipDesc;
      TextView titleVipDesc = rootView.findViewById(id);
      if (titleVipDesc == null) {
        break missingId;
      }

      id = R.id.vipLevel;
      XUILinearLayout vipLevel = rootView.findViewById(id);
      if (vipLevel == null) {
        break missingId;
      }

      id = R.id.vipLevelLabel;
      TextView vipLevelLabel = rootView.findViewById(id);
      if (vipLevelLabel == null) {
        break missingId;
      }

      id = R.id.vipProductContainer;
      XUILinearLayout vipProductContainer = rootView.findViewById(id);
      if (vipProductContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout, even
      // after all nine lookups succeed.
      return new FragmentMembershipBinding((LinearLayout) rootView, advantageList, btnPay,
          paymentMethodsGridView, productList, titleTerminateTime, titleVipDesc, vipLevel,
          vipLevelLabel, vipProductContainer);
    }
    // getResourceName turns the stored ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the ID has no entry in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
