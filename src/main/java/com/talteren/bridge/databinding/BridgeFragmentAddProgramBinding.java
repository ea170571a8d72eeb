/*
 * Resolves the views of the bridge_fragment_add_program layout into public fields, so callers skip
 * repeated tree searches. inflate builds the tree and hands its root to bind, and bind may also be
 * given a tree inflated elsewhere. bind fetches eleven children by id, one after another. The
 * first missing one aborts with a NullPointerException naming its resource, so no half-filled
 * binding is returned. The root is stored twice, as the private rootView and the public viewRoot.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class BridgeFragmentAddProgramBinding implements ViewBinding {
  /**
   * Returned by getRoot to meet the ViewBinding contract; holds the same object as viewRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnAdd;

  @NonNull
  public final AppCompatTextView btnAddOne;

  @NonNull
  public final AppCompatTextView btnCancelOne;

  @NonNull
  public final ConstraintLayout clConsole;

  @NonNull
  public final ConstraintLayout clConsoleOne;

  @NonNull
  public final AppCompatEditText etEditor;

  @NonNull
  public final AppCompatEditText etEditorOne;

  @NonNull
  public final FrameLayout kpSwitchFsPanelFrameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTip;

  /**
   * Typed only as View, so a view of any class with this id passes the lookup, and callers need a
   * cast to use subclass methods.
   */
  @NonNull
  public final View viewClick;

  /**
   * Not looked up by id; bind assigns the root view itself, so this always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  private BridgeFragmentAddProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnAdd, @NonNull AppCompatTextView btnAddOne,
      @NonNull AppCompatTextView btnCancelOne, @NonNull ConstraintLayout clConsole,
      @NonNull ConstraintLayout clConsoleOne, @NonNull AppCompatEditText etEditor,
      @NonNull AppCompatEditText etEditorOne, @NonNull FrameLayout kpSwitchFsPanelFrameLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTip, @NonNull View viewClick,
      @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddOne = btnAddOne;
    this.btnCancelOne = btnCancelOne;
    this.clConsole = clConsole;
    this.clConsoleOne = clConsoleOne;
    this.etEditor = etEditor;
    this.etEditorOne = etEditorOne;
    this.kpSwitchFsPanelFrameLayout = kpSwitchFsPanelFrameLayout;
    this.recyclerView = recyclerView;
    this.tvTip = tvTip;
    this.viewClick = viewClick;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeFragmentAddProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeFragmentAddProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, which bind
    // needs for its lookups and casts; the parent still supplies layout params.
    View root = inflater.inflate(LayoutIds.bridge_fragment_add_program, parent, false);
    // Attaching requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeFragmentAddProgramBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Each missing view breaks out with id still holding its lookup; for example, if btn_add and
    // btn_add_one resolve but btn_cancel_one does not, the message names btn_cancel_one's resource
    // and the later lookups never run.
    missingId: {
      id = IdRes.btn_add;
      // If a view with this id exists but is not an AppCompatTextView, this assignment throws
      // ClassCastException instead of reaching the null check.
      AppCompatTextView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = IdRes.btn_add_one;
      AppCompatTextView btnAddOne = rootView.findViewById(id);
      if (btnAddOne == null) {
        break missingId;
      }

      id = IdRes.btn_cancel_one;
      AppCompatTextView btnCancelOne = rootView.findViewById(id);
      if (btnCancelOne == null) {
        break missingId;
      }

      id = IdRes.cl_console;
      ConstraintLayout clConsole = rootView.findViewById(id);
      if (clConsole == null) {
        break missingId;
      }

      id = IdRes.cl_console_one;
      ConstraintLayout clConsoleOne = rootView.findViewById(id);
      if (clConsoleOne == null) {
        break missingId;
      }

      id = IdRes.et_editor;
      AppCompatEditText etEditor = rootView.findViewById(id);
      if (etEditor == null) {
        break missingId;
      }

      id = IdRes.et_editor_one;
      AppCompatEditText etEditorOne = rootView.findViewById(id);
      if (etEditorOne == null) {
        break missingId;
      }

      id = IdRes.kp_switch_fs_panel_frame_layout;
      FrameLayout kpSwitchFsPanelFrameLayout = rootView.findViewById(id);
      if (kpSwitchFsPanelFrameLayout == null) {
        break missingId;
      }

      id = IdRes.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = IdRes.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = IdRes.view_click;
      View viewClick = rootView.findViewById(id);
      if (viewClick == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout's root is not a ConstraintLayout; the same cast
      // below feeds rootView, so both fields hold one object.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new BridgeFragmentAddProgramBinding((ConstraintLayout) rootView, btnAdd, btnAddOne,
          btnCancelOne, clConsole, clConsoleOne, etEditor, etEditorOne, kpSwitchFsPanelFrameLayout,
          recyclerView, tvTip, viewClick, viewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
