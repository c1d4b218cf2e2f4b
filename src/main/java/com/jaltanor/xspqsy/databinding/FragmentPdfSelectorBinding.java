/*
 * Gives typed access to the views of the fragment_pdf_selector layout: an OK row, a title bar, a
 * recycler list, an image-count label, an OK label, a bottom bar and an empty-state text. Both
 * inflate overloads end in bind, and callers that already have an inflated root can call bind
 * directly. bind looks up every view by id in field order and calls the private constructor only
 * after all seven lookups succeed, so a built instance never holds a null view.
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

public final class FragmentPdfSelectorBinding implements ViewBinding {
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
   * Only bind calls this, and only after every lookup has succeeded, so each field can carry the
   * non-null annotation.
   */
  private FragmentPdfSelectorBinding(@NonNull RelativeLayout rootView,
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
   * Narrows the View declared by ViewBinding to RelativeLayout, so callers get the layout's root
   * type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and has no parent to resolve its layout parameters
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent is given only for layout
    // parameters, and attaching is done by the check below.
    View root = inflater.inflate(R.layout.fragment_pdf_selector, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfSelectorBinding bind(@NonNull View rootView) {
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
      // The title bar is an included layout, so it is found as a plain View and wrapped in its own
      // binding before the remaining views are looked up.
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

      // The cast needs the passed root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentPdfSelectorBinding((RelativeLayout) rootView, idLlOk, binding_idTitleBar,
          pictureRecycler, pictureTvImgNum, pictureTvOk, rlBottom, tvEmpty);
    }
    // Reached only through a break, so id still holds the failing id; for example, if
    // picture_tv_ok is absent, id stays R.id.picture_tv_ok and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
