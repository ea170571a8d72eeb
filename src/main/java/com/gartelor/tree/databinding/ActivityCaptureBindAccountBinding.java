/*
 * Holds typed references to the views of layout activity_capture_bind_account, found once by bind
 * so callers need no findViewById. Both inflate forms inflate the layout and pass its root to
 * bind. bind looks up each required id in turn and builds the binding only when every one is
 * found. A missing view stops the lookup at once with a NullPointerException naming that id, so
 * the layout and this class must keep the same ids and view types.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.brivatix.ui.view.TitleBarView;
import com.sugarmeet.R;

/** View binding of layout activity_capture_bind_account. */
public final class ActivityCaptureBindAccountBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the given view to ConstraintLayout, so the root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarView toolBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGoBind;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvBindChange;

  /**
   * ConstraintLayout Groups: setting a group's visibility applies it to each view the group
   * references.
   */
  @NonNull
  public final Group groupDesc;

  @NonNull
  public final Group groupBind;

  @NonNull
  public final Group groupBinded;

  /**
   * Private, reached only through bind, which passes views it has already checked are non-null.
   */
  private ActivityCaptureBindAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBarView toolBar, @NonNull TextView tvContent, @NonNull TextView tvGoBind, @NonNull EditText etPhone, @NonNull EditText etPwd, @NonNull TextView tvBind, @NonNull ImageView ivAvatar, @NonNull TextView tvUsername, @NonNull TextView tvUserId, @NonNull TextView tvBindChange, @NonNull Group groupDesc, @NonNull Group groupBind, @NonNull Group groupBinded) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.tvContent = tvContent;
    this.tvGoBind = tvGoBind;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.tvBind = tvBind;
    this.ivAvatar = ivAvatar;
    this.tvUsername = tvUsername;
    this.tvUserId = tvUserId;
    this.tvBindChange = tvBindChange;
    this.groupDesc = groupDesc;
    this.groupBind = groupBind;
    this.groupBinded = groupBinded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to turn them into layout
    // params, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBindAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the parent's layout params apply to the
    // root. Attaching happens just below, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_capture_bind_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBindAccountBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the exception below.
    missingId: {
      id = R.id.tool_bar;
      TitleBarView toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_go_bind;
      TextView tvGoBind = rootView.findViewById(id);
      if (tvGoBind == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView tvBind = rootView.findViewById(id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_bind_change;
      TextView tvBindChange = rootView.findViewById(id);
      if (tvBindChange == null) {
        break missingId;
      }

      id = R.id.group_desc;
      Group groupDesc = rootView.findViewById(id);
      if (groupDesc == null) {
        break missingId;
      }

      id = R.id.group_bind;
      Group groupBind = rootView.findViewById(id);
      if (groupBind == null) {
        break missingId;
      }

      id = R.id.group_binded;
      Group groupBinded = rootView.findViewById(id);
      if (groupBinded == null) {
        break missingId;
      }

      return new ActivityCaptureBindAccountBinding((ConstraintLayout) rootView, toolBar, tvContent, tvGoBind, etPhone, etPwd, tvBind, ivAvatar, tvUsername, tvUserId, tvBindChange, groupDesc, groupBind, groupBinded);
    }
    // getResourceName gives the full name, in the form package:id/tv_bind, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
