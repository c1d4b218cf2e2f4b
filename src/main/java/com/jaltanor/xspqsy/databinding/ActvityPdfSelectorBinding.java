/*
 * Wraps the actvity_pdf_selector layout: a RelativeLayout root holding a RecyclerView, a bottom
 * bar with count and confirm labels, an empty-state TextView and an included title bar bound
 * through PictureTitleBarBinding. inflate creates the view tree and hands it to bind, which
 * resolves each view by id in a fixed order. bind either returns a fully populated holder or
 * throws, naming the first id it could not find. Since every field is final and set only after its
 * check, callers can use any field without null checks.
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

public final class ActvityPdfSelectorBinding implements ViewBinding {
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

  private ActvityPdfSelectorBinding(@NonNull RelativeLayout rootView,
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActvityPdfSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActvityPdfSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach false, so the parent only shapes layout parameters. addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.actvity_pdf_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActvityPdfSelectorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each lookup, so at any break it holds the id that failed. For
    // example, if picture_tv_ok is absent, the four earlier lookups succeed and the message names
    // picture_tv_ok.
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
      // The title bar is an included layout, so the found view is wrapped by its own binding
      // rather than stored directly.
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

      // The root cast assumes the layout's top element is a RelativeLayout; anything else throws
      // ClassCastException.
      return new ActvityPdfSelectorBinding((RelativeLayout) rootView, idLlOk, binding_idTitleBar,
          pictureRecycler, pictureTvImgNum, pictureTvOk, rlBottom, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
