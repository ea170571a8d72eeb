/*
 * Wraps the inflated activity_mine_fans_group layout in one object that holds typed references to
 * its two RecyclerViews, the empty-state view, the refresh container, the title-bar views and a
 * status spacer. inflate inflates the layout and then calls bind. bind looks up the nine required
 * ids in a fixed order and returns an immutable instance only when every one of them is found. If
 * one is missing, bind throws a NullPointerException that names the first missing id.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.qz.video.view_new.EmptyLayout;
import com.sugarmeet.R;

public final class ActivityMineFansGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView JoinRecyclerView;

  @NonNull
  public final RecyclerView MineRecyclerView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final LinearLayout flCommonTitle;

  @NonNull
  public final AppCompatImageView ivCommonBack;

  /**
   * Typed as RefreshView, so the view with id smart_refresh_layout must be that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final RefreshView smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvJoinGroups;

  @NonNull
  public final AppCompatTextView tvMineGroup;

  @NonNull
  public final Space vStatusSpace;

  /**
   * Private, so bind is the only way to create an instance, and it reaches this constructor only
   * after every lookup has returned a non-null view.
   */
  private ActivityMineFansGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView JoinRecyclerView, @NonNull RecyclerView MineRecyclerView,
      @NonNull EmptyLayout emptyLayout, @NonNull LinearLayout flCommonTitle,
      @NonNull AppCompatImageView ivCommonBack, @NonNull RefreshView smartRefreshLayout,
      @NonNull AppCompatTextView tvJoinGroups, @NonNull AppCompatTextView tvMineGroup,
      @NonNull Space vStatusSpace) {
    this.rootView = rootView;
    this.JoinRecyclerView = JoinRecyclerView;
    this.MineRecyclerView = MineRecyclerView;
    this.emptyLayout = emptyLayout;
    this.flCommonTitle = flCommonTitle;
    this.ivCommonBack = ivCommonBack;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvJoinGroups = tvJoinGroups;
    this.tvMineGroup = tvMineGroup;
    this.vStatusSpace = vStatusSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineFansGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout params are not taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineFansGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind always receives the layout's own root; the parent is
    // added to only through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_mine_fans_group, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineFansGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this labeled block leaves id pointing at the
    // view that was missing; the checks run in order, so a later missing view goes unreported
    // while an earlier one is missing.
    missingId: {
      id = R.id.JoinRecycler_view;
      RecyclerView JoinRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (JoinRecyclerView == null) {
        break missingId;
      }

      id = R.id.MineRecycler_view;
      RecyclerView MineRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (MineRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      EmptyLayout emptyLayout = (EmptyLayout) rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.fl_common_title;
      LinearLayout flCommonTitle = (LinearLayout) rootView.findViewById(id);
      if (flCommonTitle == null) {
        break missingId;
      }

      id = R.id.iv_common_back;
      AppCompatImageView ivCommonBack = (AppCompatImageView) rootView.findViewById(id);
      if (ivCommonBack == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      RefreshView smartRefreshLayout = (RefreshView) rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_join_groups;
      AppCompatTextView tvJoinGroups = (AppCompatTextView) rootView.findViewById(id);
      if (tvJoinGroups == null) {
        break missingId;
      }

      id = R.id.tv_mine_group;
      AppCompatTextView tvMineGroup = (AppCompatTextView) rootView.findViewById(id);
      if (tvMineGroup == null) {
        break missingId;
      }

      id = R.id.v_status_space;
      Space vStatusSpace = (Space) rootView.findViewById(id);
      if (vStatusSpace == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top-level element has another class
      // fails here with ClassCastException.
      return new ActivityMineFansGroupBinding((LinearLayout) rootView, JoinRecyclerView,
          MineRecyclerView, emptyLayout, flCommonTitle, ivCommonBack, smartRefreshLayout,
          tvJoinGroups, tvMineGroup, vStatusSpace);
    }
    // For example, if every view up to smart_refresh_layout is found but tv_join_groups is not, id
    // holds R.id.tv_join_groups and the message ends with its full name ending in
    // id/tv_join_groups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
