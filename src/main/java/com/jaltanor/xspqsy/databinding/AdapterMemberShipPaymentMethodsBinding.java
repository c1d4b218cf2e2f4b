/*
 * Wraps the adapter_member_ship_payment_methods layout, a LinearLayout root with one
 * SuperTextView, paymentMethod. inflate builds the tree and hands it to bind, which finds
 * paymentMethod by id and either returns the holder or throws a NullPointerException naming the
 * id.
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

public final class AdapterMemberShipPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView paymentMethod;

  private AdapterMemberShipPaymentMethodsBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView paymentMethod) {
    this.rootView = rootView;
    this.paymentMethod = paymentMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMemberShipPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMemberShipPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the parent for layout parameters only. addView below does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_member_ship_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMemberShipPaymentMethodsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.paymentMethod;
      // findViewById checks the root itself and every descendant. The generic result is cast on
      // assignment, so a view under this id that is not a SuperTextView throws ClassCastException
      // instead of breaking out.
      SuperTextView paymentMethod = rootView.findViewById(id);
      if (paymentMethod == null) {
        break missingId;
      }

      return new AdapterMemberShipPaymentMethodsBinding((LinearLayout) rootView, paymentMethod);
    }
    // This is reached only through break. The message then reads like "Missing required view with
    // ID: com.jaltanor.xspqsy:id/paymentMethod".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
