package com.qz.voiceroomsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import generated.voiceroom.res.IdRes;
import generated.voiceroom.res.LayoutRes;

/** Typed references to the views of the host's apply-list dialog layout. */
public final class VsDialogLayoutVoiceRoomApplyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleHint;

  private VsDialogLayoutVoiceRoomApplyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTitleHint) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.tvTitleHint = tvTitleHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsDialogLayoutVoiceRoomApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.vs_dialog_layout_voice_room_apply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsDialogLayoutVoiceRoomApplyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = IdRes.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      id = IdRes.tv_title_hint;
      AppCompatTextView tvTitleHint = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitleHint == null) {
        break missingId;
      }
      return new VsDialogLayoutVoiceRoomApplyListBinding((ConstraintLayout) rootView, recyclerView,
          tvTitle, tvTitleHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
