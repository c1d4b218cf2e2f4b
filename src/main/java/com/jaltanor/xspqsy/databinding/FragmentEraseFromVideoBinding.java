/*
 * Binds the erase-from-video layout to a holder of typed references, so callers get each required
 * child as a final field instead of searching for it. Either inflate overload builds the view tree
 * from the layout resource and passes its root to bind. bind looks up all five children by ID,
 * throws as soon as one is absent, and otherwise wraps the root and the children in one immutable
 * object. Calling bind directly suits a tree that is already inflated.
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

import com.jaltanor.core.widget.ScatchAndBoxVideoWrapperView;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.widget.auto_scrolling_image_gallary.ImageScrollingGallary;
import com.jaltanor.xspqsy.widget.auto_scrolling_image_gallary.TimelineView;

public final class FragmentEraseFromVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final ScatchAndBoxVideoWrapperView boundingBoxVideoView;

  @NonNull
  public final TextView controllPannel;

  @NonNull
  public final ImageScrollingGallary imageScrollingGallary;

  @NonNull
  public final TimelineView timeLineView;

  private FragmentEraseFromVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomPanel, @NonNull ScatchAndBoxVideoWrapperView boundingBoxVideoView,
      @NonNull TextView controllPannel, @NonNull ImageScrollingGallary imageScrollingGallary,
      @NonNull TimelineView timeLineView) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.boundingBoxVideoView = boundingBoxVideoView;
    this.controllPannel = controllPannel;
    this.imageScrollingGallary = imageScrollingGallary;
    this.timeLineView = timeLineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEraseFromVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEraseFromVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when a parent is given, so inflate
    // returns this layout's root rather than the parent, and that root is what gets bound. The
    // parent is still used to build the root's LayoutParams. When attachToParent is true, parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_erase_from_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEraseFromVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // not found. For example, if controll_pannel is absent, the bottomPanel and
    // boundingBoxVideoView lookups succeed, the search stops there, and the gallery and timeline
    // are never looked up.
    missingId: {
      id = R.id.bottomPanel;
      LinearLayout bottomPanel = rootView.findViewById(id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.boundingBoxVideoView;
      ScatchAndBoxVideoWrapperView boundingBoxVideoView = rootView.findViewById(id);
      if (boundingBoxVideoView == null) {
        break missingId;
      }

      id = R.id.controll_pannel;
      TextView controllPannel = rootView.findViewById(id);
      if (controllPannel == null) {
        break missingId;
      }

      id = R.id.imageScrollingGallary;
      ImageScrollingGallary imageScrollingGallary = rootView.findViewById(id);
      if (imageScrollingGallary == null) {
        break missingId;
      }

      id = R.id.timeLineView;
      TimelineView timeLineView = rootView.findViewById(id);
      if (timeLineView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound root is not a LinearLayout, even when all
      // five children were found.
      return new FragmentEraseFromVideoBinding((LinearLayout) rootView, bottomPanel,
          boundingBoxVideoView, controllPannel, imageScrollingGallary, timeLineView);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // id/controll_pannel. It throws Resources.NotFoundException if the ID is not in the app's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
