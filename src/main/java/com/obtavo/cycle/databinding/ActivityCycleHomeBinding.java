/*
 * Binds the views of layout activity_cycle_home to typed fields, so callers reach them without
 * their own lookups. The inflate methods build the view tree and hand its root to bind, which
 * looks up each of the eleven required views by id in a fixed order. Along the way it wraps the
 * header's view in its own nested binding. It either returns a complete binding or throws, naming
 * the first view it could not find.
 */
package com.obtavo.cycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.brivatix.ui.view.RefreshView;
import com.google.android.material.appbar.AppBarLayout;
import com.obtavo.cycle.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/** View binding of layout activity_cycle_home. */
public final class ActivityCycleHomeBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot; bind requires it to be a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A nested binding rather than a view: bind finds the view with id header and passes it to
   * LayoutCycleHomeHeaderBinding.bind, so the header's inner views are reached through this field.
   */
  @NonNull
  public final LayoutCycleHomeHeaderBinding header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView ivPublish;

  /**
   * Private, so only bind creates instances, and only after every lookup has found its view.
   */
  private ActivityCycleHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull RefreshView refreshView, @NonNull AppBarLayout appBar, @NonNull LayoutCycleHomeHeaderBinding header, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull ImageView ivMode, @NonNull LinearLayout llNotice, @NonNull TextView tvNotice, @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager, @NonNull ImageView ivPublish) {
    this.rootView = rootView;
    this.refreshView = refreshView;
    this.appBar = appBar;
    this.header = header;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.ivMode = ivMode;
    this.llNotice = llNotice;
    this.tvNotice = tvNotice;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
    this.ivPublish = ivPublish;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCycleHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCycleHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent only build the root's layout params. addView below does the
    // attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cycle_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCycleHomeBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so a break leaves it on the view that was
    // missing.
    int id;
    // A missing view breaks out of this block to the throw below; reaching the return means every
    // lookup succeeded.
    missingId: {
      id = R.id.refresh_view;
      RefreshView refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.header;
      // The header view is checked before the nested bind, so a missing header is reported under
      // R.id.header. Views missing inside the header are left to
      // LayoutCycleHomeHeaderBinding.bind.
      View headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }
      LayoutCycleHomeHeaderBinding header = LayoutCycleHomeHeaderBinding.bind(headerView);

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = rootView.findViewById(id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = rootView.findViewById(id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.iv_publish;
      ImageView ivPublish = rootView.findViewById(id);
      if (ivPublish == null) {
        break missingId;
      }

      // The cast requires the root of activity_cycle_home to be a CoordinatorLayout; any other
      // root type throws ClassCastException here.
      return new ActivityCycleHomeBinding((CoordinatorLayout) rootView, refreshView, appBar, header, ivBack, tvTitle, ivMode, llNotice, tvNotice, magicIndicator, viewPager, ivPublish);
    }
    // Lookups run in field order, so only the first missing view is reported. For example, with
    // both iv_back and tv_notice absent, the message names iv_back. getResourceName gives the full
    // name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
