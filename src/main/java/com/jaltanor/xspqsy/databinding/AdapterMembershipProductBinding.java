/*
 * Holds one inflated membership-product card and exposes its eight child views, including the
 * price, both currency labels, the name, description and original price, as typed final fields.
 * The inflate overloads create the tree from the layout resource and pass it to bind. bind finds
 * each child by ID and throws a NullPointerException naming the first ID it cannot find. Otherwise
 * it builds an immutable holder whose getRoot is the view it was given.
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
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public final class AdapterMembershipProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bigYuan;

  @NonNull
  public final TextView desc;

  @NonNull
  public final XUILinearLayout headerContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final XUILinearLayout outerWrapper;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView smallYuan;

  private AdapterMembershipProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bigYuan, @NonNull TextView desc,
      @NonNull XUILinearLayout headerContainer, @NonNull TextView name,
      @NonNull TextView originalPrice, @NonNull XUILinearLayout outerWrapper,
      @NonNull TextView price, @NonNull TextView smallYuan) {
    this.rootView = rootView;
    this.bigYuan = bigYuan;
    this.desc = desc;
    this.headerContainer = headerContainer;
    this.name = name;
    this.originalPrice = originalPrice;
    this.outerWrapper = outerWrapper;
    this.price = price;
    this.smallYuan = smallYuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMembershipProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without a container's layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMembershipProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches the root itself. The
    // parent only shapes the layout parameters, and attaching is done by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_membership_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMembershipProductBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that returned null. Lookups run in declaration order,
    // so if both bigYuan and price were absent, only bigYuan would be named.
    missingId: {
      id = R.id.bigYuan;
      TextView bigYuan = rootView.findViewById(id);
      if (bigYuan == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      XUILinearLayout headerContainer = rootView.findViewById(id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.originalPrice;
      TextView originalPrice = rootView.findViewById(id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.outerWrapper;
      XUILinearLayout outerWrapper = rootView.findViewById(id);
      if (outerWrapper == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.smallYuan;
      TextView smallYuan = rootView.findViewById(id);
      if (smallYuan == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all eight lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new AdapterMembershipProductBinding((LinearLayout) rootView, bigYuan, desc,
          headerContainer, name, originalPrice, outerWrapper, price, smallYuan);
    }
    // getResourceName turns the numeric ID into its full resource name, which gives a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
