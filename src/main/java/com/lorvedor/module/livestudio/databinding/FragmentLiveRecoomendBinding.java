/*
 * Gives typed access to the children of one layout: a root ConstraintLayout holding a Guideline, a
 * SmartRefreshLayout, a RecyclerView and a TextView. Both inflate overloads end in bind. bind
 * looks up each child by ID in a fixed order and builds the instance only when all four are found.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayoutIds;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentLiveRecoomendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvTip;

  private FragmentLiveRecoomendBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvRecommend, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.refreshLayout = refreshLayout;
    this.rvRecommend = rvRecommend;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveRecoomendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveRecoomendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attaching is
    // done by hand below, because inflating with attach set would return the parent instead of the
    // layout root that bind needs. A true flag therefore needs a non-null parent.
    View root = inflater.inflate(LiveStudioLayoutIds.fragment_live_recoomend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveRecoomendBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the ID that failed.
    missingId: {
      id = LiveStudioIds.guide_line;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = LiveStudioIds.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = LiveStudioIds.rv_recommend;
      RecyclerView rvRecommend = rootView.findViewById(id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new FragmentLiveRecoomendBinding((ConstraintLayout) rootView, guideLine,
          refreshLayout, rvRecommend, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
