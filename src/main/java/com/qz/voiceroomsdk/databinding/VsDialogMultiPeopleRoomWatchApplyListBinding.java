/*
 * Binds the watch apply-list dialog layout. The layout is a ConstraintLayout root that holds a
 * content container, a RecyclerView and four AppCompatTextViews, each exposed as a public final
 * field. Both inflate overloads end in bind, which looks up the six children by IdRes id in a
 * fixed order. It builds an instance only when all six are found, and otherwise throws with the
 * resource name of the first absent one.
 */
package com.qz.voiceroomsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import generated.voiceroom.res.IdRes;
import generated.voiceroom.res.LayoutRes;

public final class VsDialogMultiPeopleRoomWatchApplyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutContentContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvCancelApply;

  @NonNull
  public final AppCompatTextView tvContributeValue;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleHint;

  /**
   * Private so that instances only come from bind, after every lookup has returned non-null. It
   * performs no checks of its own.
   */
  private VsDialogMultiPeopleRoomWatchApplyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutContentContainer, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvCancelApply, @NonNull AppCompatTextView tvContributeValue,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitleHint) {
    this.rootView = rootView;
    this.layoutContentContainer = layoutContentContainer;
    this.recyclerView = recyclerView;
    this.tvCancelApply = tvCancelApply;
    this.tvContributeValue = tvContributeValue;
    this.tvTitle = tvTitle;
    this.tvTitleHint = tvTitleHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsDialogMultiPeopleRoomWatchApplyListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsDialogMultiPeopleRoomWatchApplyListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so LayoutInflater never attaches the view itself. A non-null parent here only
    // supplies the root's LayoutParams.
    View root = inflater.inflate(LayoutRes.vs_dialog_multi_people_room_watch_apply_list, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsDialogMultiPeopleRoomWatchApplyListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = IdRes.layout_content_container;
      ConstraintLayout layoutContentContainer = (ConstraintLayout) rootView.findViewById(id);
      if (layoutContentContainer == null) {
        break missingId;
      }

      id = IdRes.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = IdRes.tv_cancel_apply;
      AppCompatTextView tvCancelApply = (AppCompatTextView) rootView.findViewById(id);
      if (tvCancelApply == null) {
        break missingId;
      }

      id = IdRes.tv_contribute_value;
      AppCompatTextView tvContributeValue = (AppCompatTextView) rootView.findViewById(id);
      if (tvContributeValue == null) {
        break missingId;
      }

      id = IdRes.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = IdRes.tv_title_hint;
      AppCompatTextView tvTitleHint = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitleHint == null) {
        break missingId;
      }

      return new VsDialogMultiPeopleRoomWatchApplyListBinding((ConstraintLayout) rootView,
          layoutContentContainer, recyclerView, tvCancelApply, tvContributeValue, tvTitle,
          tvTitleHint);
    }
    // Only reached through a break, so id still holds the id that failed. For instance, if
    // recycler_view is absent, the message names recycler_view, and tv_cancel_apply and the later
    // ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
