/*
 * Binds the view_annual_activity2 layout, exposing its ConstraintLayout root and six views found
 * by id: a FrameLayout, two AppCompatTextViews, two TextViews and a RecyclerView. The inflate
 * overloads build the tree without attaching, add it to the parent only on request, and pass the
 * layout's root to bind. bind checks each id in field order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayoutIds;

public final class ViewAnnualActivity2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout activityContent;

  @NonNull
  public final AppCompatTextView lookImage;

  @NonNull
  public final TextView notDataText;

  @NonNull
  public final AppCompatTextView refreshImage;

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking it up, so root
   * and getRoot() both give the layout's top ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextView titleName;

  private ViewAnnualActivity2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout activityContent, @NonNull AppCompatTextView lookImage,
      @NonNull TextView notDataText, @NonNull AppCompatTextView refreshImage,
      @NonNull ConstraintLayout root, @NonNull RecyclerView rvItem, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.activityContent = activityContent;
    this.lookImage = lookImage;
    this.notDataText = notDataText;
    this.refreshImage = refreshImage;
    this.root = root;
    this.rvItem = rvItem;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnnualActivity2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnnualActivity2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own top view; with attachToParent true, parent
    // must be non-null or addView fails.
    View root = inflater.inflate(LiveStudioLayoutIds.view_annual_activity2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnnualActivity2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = LiveStudioIds.activity_content;
      FrameLayout activityContent = (FrameLayout) rootView.findViewById(id);
      if (activityContent == null) {
        break missingId;
      }

      id = LiveStudioIds.look_image;
      AppCompatTextView lookImage = (AppCompatTextView) rootView.findViewById(id);
      if (lookImage == null) {
        break missingId;
      }

      id = LiveStudioIds.not_data_text;
      TextView notDataText = (TextView) rootView.findViewById(id);
      if (notDataText == null) {
        break missingId;
      }

      id = LiveStudioIds.refresh_image;
      AppCompatTextView refreshImage = (AppCompatTextView) rootView.findViewById(id);
      if (refreshImage == null) {
        break missingId;
      }

      // No lookup for this field, so id is not updated here, and a root of the wrong type fails
      // with ClassCastException instead of the missing-id error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = LiveStudioIds.rv_item;
      RecyclerView rvItem = (RecyclerView) rootView.findViewById(id);
      if (rvItem == null) {
        break missingId;
      }

      id = LiveStudioIds.title_name;
      TextView titleName = (TextView) rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      // rootView is passed twice in effect, once directly and once through root.
      return new ViewAnnualActivity2Binding((ConstraintLayout) rootView, activityContent, lookImage,
          notDataText, refreshImage, root, rvItem, titleName);
    }
    // For example, if rv_item is absent, id was last set at the rv_item lookup, so the message
    // names rv_item even though refresh_image and the others before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
