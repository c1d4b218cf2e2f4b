/*
 * Binds the view_timeline layout, a RelativeLayout holding two TextViews, to typed fields. inflate
 * builds the tree and calls bind. bind finds both children by ID or throws, naming the first one
 * absent.
 */
package com.jaltanor.xspqsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaltanor.xspqsy.R;

public final class ViewTimelineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView totalDuration;

  private ViewTimelineBinding(@NonNull RelativeLayout rootView, @NonNull TextView currentTime,
      @NonNull TextView totalDuration) {
    this.rootView = rootView;
    this.currentTime = currentTime;
    this.totalDuration = totalDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false so inflate returns the root. Attaching is done afterwards, and
    // that step needs a non-null parent.
    View root = inflater.inflate(R.layout.view_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimelineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // currentTime is checked before totalDuration, so if both are missing the error names
      // currentTime.
      id = R.id.currentTime;
      TextView currentTime = rootView.findViewById(id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.totalDuration;
      TextView totalDuration = rootView.findViewById(id);
      if (totalDuration == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ViewTimelineBinding((RelativeLayout) rootView, currentTime, totalDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
