/*
 * Gives typed access to the views of the fragment_picture_selector layout, with the same seven
 * views and field names as the PDF selector binding but a different layout resource. The inflate
 * overloads create the view tree and hand the root to bind. bind fills each field from a lookup by
 * id in declaration order and builds the instance only when none is missing, so every field of a
 * returned binding is non-null.
 */
package com.jaltanor.xspqsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jaltanor.xspqsy.R;

public final class FragmentPictureSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout idLlOk;

  @NonNull
  public final PictureTitleBarBinding idTitleBar;

  @NonNull
  public final RecyclerView pictureRecycler;

  @NonNull
  public final TextView pictureTvImgNum;

  @NonNull
  public final TextView pictureTvOk;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Reached only from bind after all lookups pass; the title bar arrives already wrapped as a
   * PictureTitleBarBinding.
   */
  private FragmentPictureSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout idLlOk, @NonNull PictureTitleBarBinding idTitleBar,
      @NonNull RecyclerView pictureRecycler, @NonNull TextView pictureTvImgNum,
      @NonNull TextView pictureTvOk, @NonNull RelativeLayout rlBottom, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.idLlOk = idLlOk;
    this.idTitleBar = idTitleBar;
    this.pictureRecycler = pictureRecycler;
    this.pictureTvImgNum = pictureTvImgNum;
    this.pictureTvOk = pictureTvOk;
    this.rlBottom = rlBottom;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Returns the RelativeLayout root rather than the View declared by the ViewBinding interface.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPictureSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached, so layout attributes that need a parent to
    // resolve do not apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent is passed only so the root gets matching layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_picture_selector, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPictureSelectorBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    missingId: {
      id = R.id.id_ll_ok;
      LinearLayout idLlOk = rootView.findViewById(id);
      if (idLlOk == null) {
        break missingId;
      }

      id = R.id.id_titleBar;
      View idTitleBar = rootView.findViewById(id);
      if (idTitleBar == null) {
        break missingId;
      }
      // The included title bar is found as a View and converted by its own bind, so this binding
      // exposes a nested binding rather than the raw view.
      PictureTitleBarBinding binding_idTitleBar = PictureTitleBarBinding.bind(idTitleBar);

      id = R.id.picture_recycler;
      RecyclerView pictureRecycler = rootView.findViewById(id);
      if (pictureRecycler == null) {
        break missingId;
      }

      id = R.id.picture_tv_img_num;
      TextView pictureTvImgNum = rootView.findViewById(id);
      if (pictureTvImgNum == null) {
        break missingId;
      }

      id = R.id.picture_tv_ok;
      TextView pictureTvOk = rootView.findViewById(id);
      if (pictureTvOk == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // ClassCastException results if the supplied root is not a RelativeLayout, even when every
      // child view was found.
      return new FragmentPictureSelectorBinding((RelativeLayout) rootView, idLlOk, binding_idTitleBar,
          pictureRecycler, pictureTvImgNum, pictureTvOk, rlBottom, tvEmpty);
    }
    // The label block is left only by a break, so id names the failed lookup; a missing tv_empty,
    // checked last, gives a message naming that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
