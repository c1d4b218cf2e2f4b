/*
 * Wraps the adapter_history_item layout, whose TwoLineListItem root contains thirteen bound views:
 * TextViews for title, time, conversion type and a download control; IconTextViews for icons; an
 * AppCompatImageView poster; and the LinearLayout and RelativeLayout containers around them.
 * inflate builds the tree, and bind resolves each id in a fixed order, returning the holder only
 * when all thirteen exist; otherwise a NullPointerException names the first missing one. Fields
 * are final and set once in the private constructor, which only bind calls.
 */
package com.jaltanor.xspqsy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TwoLineListItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.jaltanor.xspqsy.R;
import com.joanzapata.iconify.widget.IconTextView;

public final class AdapterHistoryItemBinding implements ViewBinding {
  @NonNull
  private final TwoLineListItem rootView;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final TextView convertType;

  @NonNull
  public final IconTextView convertTypeIcon;

  @NonNull
  public final IconTextView icon;

  @NonNull
  public final LinearLayout left;

  @NonNull
  public final IconTextView playIcon;

  @NonNull
  public final IconTextView posterIcon;

  @NonNull
  public final AppCompatImageView posterPic;

  @NonNull
  public final RelativeLayout rowItem;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final LinearLayout titleRight;

  private AdapterHistoryItemBinding(@NonNull TwoLineListItem rootView,
      @NonNull TextView btnDownload, @NonNull TextView convertType,
      @NonNull IconTextView convertTypeIcon, @NonNull IconTextView icon,
      @NonNull LinearLayout left, @NonNull IconTextView playIcon,
      @NonNull IconTextView posterIcon, @NonNull AppCompatImageView posterPic,
      @NonNull RelativeLayout rowItem, @NonNull TextView time, @NonNull TextView title,
      @NonNull RelativeLayout titleContainer, @NonNull LinearLayout titleRight) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.convertType = convertType;
    this.convertTypeIcon = convertTypeIcon;
    this.icon = icon;
    this.left = left;
    this.playIcon = playIcon;
    this.posterIcon = posterIcon;
    this.posterPic = posterPic;
    this.rowItem = rowItem;
    this.time = time;
    this.title = title;
    this.titleContainer = titleContainer;
    this.titleRight = titleRight;
  }

  @Override
  @NonNull
  public TwoLineListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false lets the parent supply layout parameters without attaching. addView below
    // attaches when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHistoryItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in field order from btnDownload to titleRight, and id is overwritten before each
    // one. If posterPic were missing, the seven lookups before it would succeed, the break would
    // leave id as R.id.posterPic, and the exception would name that entry.
    missingId: {
      id = R.id.btnDownload;
      // findViewById searches the root and its descendants. Its generic result is cast to the
      // local's type on assignment, so a view of another type under this id throws
      // ClassCastException rather than breaking out.
      TextView btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.convertType;
      TextView convertType = rootView.findViewById(id);
      if (convertType == null) {
        break missingId;
      }

      id = R.id.convertTypeIcon;
      IconTextView convertTypeIcon = rootView.findViewById(id);
      if (convertTypeIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      IconTextView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.left;
      LinearLayout left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.playIcon;
      IconTextView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.posterIcon;
      IconTextView posterIcon = rootView.findViewById(id);
      if (posterIcon == null) {
        break missingId;
      }

      id = R.id.posterPic;
      AppCompatImageView posterPic = rootView.findViewById(id);
      if (posterPic == null) {
        break missingId;
      }

      // The layout id here is row_item with an underscore, while the field is rowItem. The lookup
      // goes by the resource id, so renaming the id in the layout must be matched here.
      id = R.id.row_item;
      RelativeLayout rowItem = rootView.findViewById(id);
      if (rowItem == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      RelativeLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.titleRight;
      LinearLayout titleRight = rootView.findViewById(id);
      if (titleRight == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a TwoLineListItem; any other type
      // throws ClassCastException.
      return new AdapterHistoryItemBinding((TwoLineListItem) rootView, btnDownload, convertType,
          convertTypeIcon, icon, left, playIcon, posterIcon, posterPic, rowItem, time, title,
          titleContainer, titleRight);
    }
    // getResourceName returns the package:type/entry form, e.g. "com.jaltanor.xspqsy:id/btnDownload".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
