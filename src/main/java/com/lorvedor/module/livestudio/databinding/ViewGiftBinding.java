/*
 * Binds the gift selection view: tabs over a pager of gift pages, a list with an all-choose
 * control for sending to several users, and a head and nickname for sending to one. inflate
 * creates view_gift and attaches it when asked. The private constructor then finds each field by
 * id under the new root, once.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayoutIds;

/** Binding for view_gift: the gift tabs and pages, the batch-send heads and the single-send target. */
public final class ViewGiftBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TabLayout tabLayout;
  @NonNull public final ViewPager viewPager;
  @NonNull public final TextView tvText;
  @NonNull public final View toLayout;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final View btnAllChoose;
  @NonNull public final View llSingleSendGift;
  @NonNull public final ImageView toHead;
  @NonNull public final TextView toNickname;

  /**
   * The root's type is not checked, so any top view in view_gift is accepted.
   */
  private ViewGiftBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.tabLayout = rootView.findViewById(LiveStudioIds.tab_layout);
    this.viewPager = rootView.findViewById(LiveStudioIds.view_pager);
    this.tvText = rootView.findViewById(LiveStudioIds.tv_text);
    this.toLayout = rootView.findViewById(LiveStudioIds.to_layout);
    this.recyclerView = rootView.findViewById(LiveStudioIds.recycler_view);
    this.btnAllChoose = rootView.findViewById(LiveStudioIds.btn_all_choose);
    this.llSingleSendGift = rootView.findViewById(LiveStudioIds.ll_single_send_gift);
    this.toHead = rootView.findViewById(LiveStudioIds.to_head);
    this.toNickname = rootView.findViewById(LiveStudioIds.to_nickname);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is not annotated and may be null only when attachToParent is false; otherwise addView
   * fails.
   */
  @NonNull
  public static ViewGiftBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take layout params of the parent's type,
    // keeping its layout_ attributes. The actual add happens below.
    View root = inflater.inflate(LiveStudioLayoutIds.view_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ViewGiftBinding(root);
  }
}
