/*
 * Binds the bridge_item_programmes_edit layout: a RelativeLayout root with five children found by
 * id. inflate builds the tree and hands its root to bind. bind resolves the children in order and
 * throws a NullPointerException naming the first missing one, so every field of a returned binding
 * is set.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bridge.resource.ids.IdRes;
import bridge.resource.ids.LayoutIds;

public final class BridgeItemProgrammesEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so the lookup succeeds whatever class the view with this id has.
   */
  @NonNull
  public final View ivDelete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FrameLayout rlRoot;

  @NonNull
  public final TextView tvAudit;

  @NonNull
  public final TextView tvProgram;

  private BridgeItemProgrammesEditBinding(@NonNull RelativeLayout rootView, @NonNull View ivDelete,
      @NonNull ImageView ivIcon, @NonNull FrameLayout rlRoot, @NonNull TextView tvAudit,
      @NonNull TextView tvProgram) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.rlRoot = rlRoot;
    this.tvAudit = tvAudit;
    this.tvProgram = tvProgram;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeItemProgrammesEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeItemProgrammesEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, as bind needs;
    // the next step attaches it and requires a non-null parent.
    View root = inflater.inflate(LayoutIds.bridge_item_programmes_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeItemProgrammesEditBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // A break leaves id on the failed lookup; for example, if iv_delete, iv_icon and rl_root
    // resolve but tv_audit does not, the exception names tv_audit.
    missingId: {
      id = IdRes.iv_delete;
      View ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = IdRes.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = IdRes.rl_root;
      FrameLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = IdRes.tv_audit;
      TextView tvAudit = rootView.findViewById(id);
      if (tvAudit == null) {
        break missingId;
      }

      id = IdRes.tv_program;
      TextView tvProgram = rootView.findViewById(id);
      if (tvProgram == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new BridgeItemProgrammesEditBinding((RelativeLayout) rootView, ivDelete, ivIcon,
          rlRoot, tvAudit, tvProgram);
    }
    // Reached only via a break; turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
