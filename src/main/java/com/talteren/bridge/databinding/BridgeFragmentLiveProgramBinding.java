/*
 * Wraps the bridge_fragment_live_program layout, giving direct fields for four children and the
 * root. inflate creates the tree and passes its root to bind; bind finds each child by id in order
 * and throws on the first absent one.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import bridge.resource.ids.IdRes;
import bridge.resource.ids.LayoutIds;

public final class BridgeFragmentLiveProgramBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llDrag;

  @NonNull
  public final RecyclerView rvProgram;

  @NonNull
  public final TextView tvEdit;

  private BridgeFragmentLiveProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEdit, @NonNull LinearLayout llDrag, @NonNull RecyclerView rvProgram,
      @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.llDrag = llDrag;
    this.rvProgram = rvProgram;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeFragmentLiveProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller can add getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeFragmentLiveProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root instead of the parent,
    // which is what bind must receive.
    View root = inflater.inflate(LayoutIds.bridge_fragment_live_program, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeFragmentLiveProgramBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // A break leaves id on the failed lookup; for example, if iv_edit and ll_drag resolve but
    // rv_program does not, the exception names rv_program and tv_edit is never checked.
    missingId: {
      id = IdRes.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = IdRes.ll_drag;
      LinearLayout llDrag = rootView.findViewById(id);
      if (llDrag == null) {
        break missingId;
      }

      id = IdRes.rv_program;
      RecyclerView rvProgram = rootView.findViewById(id);
      if (rvProgram == null) {
        break missingId;
      }

      id = IdRes.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new BridgeFragmentLiveProgramBinding((ConstraintLayout) rootView, ivEdit, llDrag,
          rvProgram, tvEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
