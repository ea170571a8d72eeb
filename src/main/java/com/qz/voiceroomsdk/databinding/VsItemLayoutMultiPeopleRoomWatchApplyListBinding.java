/*
 * Binds the apply-list item layout, whose ConstraintLayout root holds a ShapeableImageView and
 * four AppCompatTextViews exposed as public final fields. Both inflate overloads funnel into bind,
 * which resolves the five children by IdRes id in field order. bind either returns a fully
 * populated binding or throws, naming the first id it could not find, so callers never see a
 * binding with a null field.
 */
package com.qz.voiceroomsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import generated.voiceroom.res.IdRes;
import generated.voiceroom.res.LayoutRes;

public final class VsItemLayoutMultiPeopleRoomWatchApplyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivHeadImage;

  @NonNull
  public final AppCompatTextView tvContribute;

  @NonNull
  public final AppCompatTextView tvLevelHint;

  @NonNull
  public final AppCompatTextView tvNickName;

  @NonNull
  public final AppCompatTextView tvPositionHint;

  /**
   * Only bind calls this, and only once all five views have been found.
   */
  private VsItemLayoutMultiPeopleRoomWatchApplyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivHeadImage, @NonNull AppCompatTextView tvContribute,
      @NonNull AppCompatTextView tvLevelHint, @NonNull AppCompatTextView tvNickName,
      @NonNull AppCompatTextView tvPositionHint) {
    this.rootView = rootView;
    this.ivHeadImage = ivHeadImage;
    this.tvContribute = tvContribute;
    this.tvLevelHint = tvLevelHint;
    this.tvNickName = tvNickName;
    this.tvPositionHint = tvPositionHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsItemLayoutMultiPeopleRoomWatchApplyListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The resulting root has no LayoutParams from a parent until it is given some when added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsItemLayoutMultiPeopleRoomWatchApplyListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false regardless of attachToParent. parent is used only to build
    // LayoutParams for the inflated root.
    View root = inflater.inflate(LayoutRes.vs_item_layout_multi_people_room_watch_apply_list, parent, false);
    // A true flag with a null parent fails at addView, so parent must be supplied whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsItemLayoutMultiPeopleRoomWatchApplyListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = IdRes.iv_head_image;
      // A view found at this id but of another class fails this cast with ClassCastException, not
      // with the missing-view error.
      ShapeableImageView ivHeadImage = (ShapeableImageView) rootView.findViewById(id);
      if (ivHeadImage == null) {
        break missingId;
      }

      id = IdRes.tv_contribute;
      AppCompatTextView tvContribute = (AppCompatTextView) rootView.findViewById(id);
      if (tvContribute == null) {
        break missingId;
      }

      id = IdRes.tv_level_hint;
      AppCompatTextView tvLevelHint = (AppCompatTextView) rootView.findViewById(id);
      if (tvLevelHint == null) {
        break missingId;
      }

      id = IdRes.tv_nick_name;
      AppCompatTextView tvNickName = (AppCompatTextView) rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = IdRes.tv_position_hint;
      AppCompatTextView tvPositionHint = (AppCompatTextView) rootView.findViewById(id);
      if (tvPositionHint == null) {
        break missingId;
      }

      return new VsItemLayoutMultiPeopleRoomWatchApplyListBinding((ConstraintLayout) rootView,
          ivHeadImage, tvContribute, tvLevelHint, tvNickName, tvPositionHint);
    }
    // getResourceName turns the int id into its full resource name for the message. If
    // iv_head_image is missing, the text ends with that name and the other four ids are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
