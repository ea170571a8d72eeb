/*
 * Binds the bridge_item_program_add layout: a RelativeLayout root holding one required image found
 * by id. inflate builds the tree and calls bind; bind throws if that image is absent.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bridge.resource.ids.IdRes;
import bridge.resource.ids.LayoutIds;

public final class BridgeItemProgramAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The root itself, not a child: bind assigns it from the cast root, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout rlRoot;

  private BridgeItemProgramAddBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeItemProgramAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeItemProgramAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind casts; attachment
    // happens below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.bridge_item_program_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeItemProgramAddBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Only iv_icon can trigger the break, so any exception here names that resource.
    missingId: {
      id = IdRes.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout; the same object fills
      // rootView too.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new BridgeItemProgramAddBinding((RelativeLayout) rootView, ivIcon, rlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
