/*
 * Holds typed references to the views of the vs_dialog_kickout_somebody_layout layout, whose root
 * is a LinearLayout. Each inflate overload builds the tree, optionally adds it to a parent, and
 * passes the root to bind. bind checks eight child ids in a fixed order and returns the binding
 * only when all of them are found. Otherwise it throws with the name of the first id that is
 * missing.
 */
package com.qz.voiceroomsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.voiceroom.resources.IdRes;
import app.voiceroom.resources.LayoutRes;

public final class VsDialogKickoutSomebodyLayoutBinding implements ViewBinding {
  /**
   * The root returned by getRoot, held as a LinearLayout because bind casts the root view to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivKickTimeAdd;

  @NonNull
  public final AppCompatImageView ivKickTimeReduce;

  @NonNull
  public final AppCompatTextView kickBtnCancel;

  @NonNull
  public final AppCompatTextView kickBtnConfirm;

  @NonNull
  public final AppCompatTextView kickForever;

  @NonNull
  public final AppCompatTextView kickThisLive;

  /**
   * A checked text view: its checked state is kept by the view itself, and the binding only holds
   * the reference.
   */
  @NonNull
  public final AppCompatCheckedTextView selectKickTime;

  /**
   * The view with this id must be an EditText or subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditText textInputTime;

  /**
   * Reached only from bind, after every lookup has succeeded, so every argument is non-null.
   */
  private VsDialogKickoutSomebodyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivKickTimeAdd, @NonNull AppCompatImageView ivKickTimeReduce,
      @NonNull AppCompatTextView kickBtnCancel, @NonNull AppCompatTextView kickBtnConfirm,
      @NonNull AppCompatTextView kickForever, @NonNull AppCompatTextView kickThisLive,
      @NonNull AppCompatCheckedTextView selectKickTime, @NonNull EditText textInputTime) {
    this.rootView = rootView;
    this.ivKickTimeAdd = ivKickTimeAdd;
    this.ivKickTimeReduce = ivKickTimeReduce;
    this.kickBtnCancel = kickBtnCancel;
    this.kickBtnConfirm = kickBtnConfirm;
    this.kickForever = kickForever;
    this.kickThisLive = kickThisLive;
    this.selectKickTime = selectKickTime;
    this.textInputTime = textInputTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsDialogKickoutSomebodyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsDialogKickoutSomebodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params; attaching is
    // left to the addView below, which requires a non-null parent.
    View root = inflater.inflate(LayoutRes.vs_dialog_kickout_somebody_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException when the root
   * is not a LinearLayout or a view's type differs from its field.
   */
  @NonNull
  public static VsDialogKickoutSomebodyLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Setting id before each findViewById means a break leaves id at the missing view; later ids
    // are not checked, so only the first gap is reported.
    missingId: {
      id = IdRes.iv_kick_time_add;
      AppCompatImageView ivKickTimeAdd = rootView.findViewById(id);
      if (ivKickTimeAdd == null) {
        break missingId;
      }

      id = IdRes.iv_kick_time_reduce;
      AppCompatImageView ivKickTimeReduce = rootView.findViewById(id);
      if (ivKickTimeReduce == null) {
        break missingId;
      }

      id = IdRes.kick_btn_cancel;
      AppCompatTextView kickBtnCancel = rootView.findViewById(id);
      if (kickBtnCancel == null) {
        break missingId;
      }

      id = IdRes.kick_btn_confirm;
      AppCompatTextView kickBtnConfirm = rootView.findViewById(id);
      if (kickBtnConfirm == null) {
        break missingId;
      }

      id = IdRes.kick_forever;
      AppCompatTextView kickForever = rootView.findViewById(id);
      if (kickForever == null) {
        break missingId;
      }

      id = IdRes.kick_this_live;
      AppCompatTextView kickThisLive = rootView.findViewById(id);
      if (kickThisLive == null) {
        break missingId;
      }

      id = IdRes.select_kick_time;
      AppCompatCheckedTextView selectKickTime = rootView.findViewById(id);
      if (selectKickTime == null) {
        break missingId;
      }

      id = IdRes.text_input_time;
      EditText textInputTime = rootView.findViewById(id);
      if (textInputTime == null) {
        break missingId;
      }

      // The root cast happens only here, after all eight lookups, so a wrong root type is reported
      // only once every child exists.
      return new VsDialogKickoutSomebodyLayoutBinding((LinearLayout) rootView, ivKickTimeAdd,
          ivKickTimeReduce, kickBtnCancel, kickBtnConfirm, kickForever, kickThisLive, selectKickTime,
          textInputTime);
    }
    // getResourceName gives the full resource name for the message and throws
    // Resources.NotFoundException if the id is not defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
