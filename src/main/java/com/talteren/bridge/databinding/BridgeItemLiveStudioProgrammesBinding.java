/*
 * Binds one bridge_item_live_studio_programmes layout, whose root is a LinearLayout, and exposes
 * three children found by id. inflate builds the tree and calls bind; bind checks each child in
 * turn and throws on the first missing id.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bridge.resource.ids.IdRes;
import bridge.resource.ids.LayoutIds;

public final class BridgeItemLiveStudioProgrammesBinding implements ViewBinding {
  /**
   * The item's root; bind casts the given view to LinearLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProgram;

  @NonNull
  public final FrameLayout rlRoot;

  @NonNull
  public final TextView tvProgram;

  private BridgeItemLiveStudioProgrammesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivProgram, @NonNull FrameLayout rlRoot, @NonNull TextView tvProgram) {
    this.rootView = rootView;
    this.ivProgram = ivProgram;
    this.rlRoot = rlRoot;
    this.tvProgram = tvProgram;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeItemLiveStudioProgrammesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeItemLiveStudioProgrammesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, not the parent, so bind gets the
    // view it expects; the parent still sets layout params.
    View root = inflater.inflate(LayoutIds.bridge_item_live_studio_programmes, parent, false);
    // Requires a non-null parent when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeItemLiveStudioProgrammesBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // A break leaves id on the failed lookup; with iv_program found but rl_root absent, the
    // exception names rl_root and tv_program is not checked.
    missingId: {
      id = IdRes.iv_program;
      ImageView ivProgram = rootView.findViewById(id);
      if (ivProgram == null) {
        break missingId;
      }

      id = IdRes.rl_root;
      FrameLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = IdRes.tv_program;
      TextView tvProgram = rootView.findViewById(id);
      if (tvProgram == null) {
        break missingId;
      }

      return new BridgeItemLiveStudioProgrammesBinding((LinearLayout) rootView, ivProgram, rlRoot,
          tvProgram);
    }
    // Reached only after a break; converts the failing id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
