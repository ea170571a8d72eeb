/*
 * Binds the bridge_fragment_live_add_program layout, exposing eight children found by id and the
 * root as viewRoot. Callers use inflate to build and bind in one call, or call bind alone on an
 * existing tree. bind checks each child in a fixed order and throws a NullPointerException naming
 * the first absent id, so a returned binding never has a null field.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import bridge.resource.ids.IdRes;
import bridge.resource.ids.LayoutIds;

public final class BridgeFragmentLiveAddProgramBinding implements ViewBinding {
  /**
   * Backs getRoot; bind stores the same ConstraintLayout here and in viewRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnAdd;

  @NonNull
  public final ImageView ivAddIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout rlRoot;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final AppCompatEditText tvEditor;

  @NonNull
  public final TextView tvTip;

  /**
   * Set from the root itself rather than from an id lookup, so this lookup can never fail.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  private BridgeFragmentLiveAddProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnAdd, @NonNull ImageView ivAddIcon,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout rlRoot, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull AppCompatEditText tvEditor, @NonNull TextView tvTip,
      @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ivAddIcon = ivAddIcon;
    this.recyclerView = recyclerView;
    this.rlRoot = rlRoot;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvEditor = tvEditor;
    this.tvTip = tvTip;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeFragmentLiveAddProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to draw layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeFragmentLiveAddProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false means inflate returns the layout root, not the parent, so bind
    // below searches and casts the right view.
    View root = inflater.inflate(LayoutIds.bridge_fragment_live_add_program, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeFragmentLiveAddProgramBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // On a break, id names the lookup that failed; for example, with btn_add and iv_add_icon found
    // but recycler_view absent, the exception reports recycler_view's resource name.
    missingId: {
      id = IdRes.btn_add;
      AppCompatTextView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = IdRes.iv_add_icon;
      ImageView ivAddIcon = rootView.findViewById(id);
      if (ivAddIcon == null) {
        break missingId;
      }

      id = IdRes.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = IdRes.rl_root;
      FrameLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = IdRes.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = IdRes.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = IdRes.tv_editor;
      // Typed as AppCompatEditText; a view with this id of another class throws ClassCastException
      // here instead of failing the null check.
      AppCompatEditText tvEditor = rootView.findViewById(id);
      if (tvEditor == null) {
        break missingId;
      }

      id = IdRes.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException before any binding is built.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new BridgeFragmentLiveAddProgramBinding((ConstraintLayout) rootView, btnAdd, ivAddIcon,
          recyclerView, rlRoot, tvCancel, tvConfirm, tvEditor, tvTip, viewRoot);
    }
    // Turns the failing numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
