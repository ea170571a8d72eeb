/*
 * Holds typed references to the views of the vs_activity_multi_people_main layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the tree and pass the root to bind. bind checks
 * seven child ids in a fixed order and builds the binding through the private constructor. A
 * missing view ends the process with an exception that names its id.
 */
package com.qz.voiceroomsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qz.voiceroomsdk.view.AudioRoomRecordViewMp4;

import app.voiceroom.resources.IdRes;
import app.voiceroom.resources.LayoutRes;

public final class VsActivityMultiPeopleMainBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; unlike the child fields it is obtained by a cast, not
   * by an id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csApplyConnectLayout;

  @NonNull
  public final ConstraintLayout csConnectLayout;

  @NonNull
  public final ImageView imgTakeOut;

  @NonNull
  public final ImageView ivMultiConnectionApply;

  @NonNull
  public final AudioRoomRecordViewMp4 multiRecordView;

  @NonNull
  public final RecyclerView rvMultiSeat;

  @NonNull
  public final AppCompatTextView tvMultiConnectionCount;

  /**
   * Called only from bind after all seven lookups found a view, so every stored reference is
   * non-null.
   */
  private VsActivityMultiPeopleMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csApplyConnectLayout, @NonNull ConstraintLayout csConnectLayout,
      @NonNull ImageView imgTakeOut, @NonNull ImageView ivMultiConnectionApply,
      @NonNull AudioRoomRecordViewMp4 multiRecordView, @NonNull RecyclerView rvMultiSeat,
      @NonNull AppCompatTextView tvMultiConnectionCount) {
    this.rootView = rootView;
    this.csApplyConnectLayout = csApplyConnectLayout;
    this.csConnectLayout = csConnectLayout;
    this.imgTakeOut = imgTakeOut;
    this.ivMultiConnectionApply = ivMultiConnectionApply;
    this.multiRecordView = multiRecordView;
    this.rvMultiSeat = rvMultiSeat;
    this.tvMultiConnectionCount = tvMultiConnectionCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsActivityMultiPeopleMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsActivityMultiPeopleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutRes.vs_activity_multi_people_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsActivityMultiPeopleMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each id is assigned before its findViewById, so breaking out leaves id at the first view not
    // found; code past the block runs only after such a break.
    missingId: {
      id = IdRes.cs_apply_connect_layout;
      ConstraintLayout csApplyConnectLayout = rootView.findViewById(id);
      if (csApplyConnectLayout == null) {
        break missingId;
      }

      id = IdRes.cs_connect_layout;
      ConstraintLayout csConnectLayout = rootView.findViewById(id);
      if (csConnectLayout == null) {
        break missingId;
      }

      id = IdRes.img_take_out;
      ImageView imgTakeOut = rootView.findViewById(id);
      if (imgTakeOut == null) {
        break missingId;
      }

      id = IdRes.iv_multi_connection_apply;
      ImageView ivMultiConnectionApply = rootView.findViewById(id);
      if (ivMultiConnectionApply == null) {
        break missingId;
      }

      id = IdRes.multi_record_view;
      // The view with this id must be an AudioRoomRecordViewMp4 or subclass; another type throws
      // ClassCastException at this assignment.
      AudioRoomRecordViewMp4 multiRecordView = rootView.findViewById(id);
      if (multiRecordView == null) {
        break missingId;
      }

      id = IdRes.rv_multi_seat;
      RecyclerView rvMultiSeat = rootView.findViewById(id);
      if (rvMultiSeat == null) {
        break missingId;
      }

      id = IdRes.tv_multi_connection_count;
      AppCompatTextView tvMultiConnectionCount = rootView.findViewById(id);
      if (tvMultiConnectionCount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new VsActivityMultiPeopleMainBinding((ConstraintLayout) rootView,
          csApplyConnectLayout, csConnectLayout, imgTakeOut, ivMultiConnectionApply,
          multiRecordView, rvMultiSeat, tvMultiConnectionCount);
    }
    // Turns the numeric id into its resource name, for example the name of rv_multi_seat when that
    // is the first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
