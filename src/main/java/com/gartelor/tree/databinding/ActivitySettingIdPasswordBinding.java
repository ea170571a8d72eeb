/*
 * Binds the ID-password settings layout, which has two password fields, their labels, two
 * visibility icons, a confirm button and a status-bar spacer, to typed final fields under a
 * LinearLayout root. inflate builds the tree from R.layout.activity_setting_id_password, attaches
 * it to a parent only on request, then passes it to bind. bind looks up all eight ids in order and
 * builds the object only if every view is found; otherwise it throws an exception naming the first
 * missing id.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.sugarmeet.R;

public final class ActivitySettingIdPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView confirmPsdTv;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final EditText etInputAgain;

  @NonNull
  public final TextView psdTv;

  @NonNull
  public final ImageView showConfirmPasswordIv;

  @NonNull
  public final ImageView showConfirmPasswordIvAgain;

  /**
   * The spacer is androidx.legacy.widget.Space, so the view under v_status_space must be that
   * class; a platform Space there would fail the cast in bind.
   */
  @NonNull
  public final Space vStatusSpace;

  private ActivitySettingIdPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmBtn, @NonNull TextView confirmPsdTv, @NonNull EditText etInput,
      @NonNull EditText etInputAgain, @NonNull TextView psdTv,
      @NonNull ImageView showConfirmPasswordIv, @NonNull ImageView showConfirmPasswordIvAgain,
      @NonNull Space vStatusSpace) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.confirmPsdTv = confirmPsdTv;
    this.etInput = etInput;
    this.etInputAgain = etInputAgain;
    this.psdTv = psdTv;
    this.showConfirmPasswordIv = showConfirmPasswordIv;
    this.showConfirmPasswordIvAgain = showConfirmPasswordIvAgain;
    this.vStatusSpace = vStatusSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingIdPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingIdPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot is false so the returned view is the
    // layout root, and attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_id_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingIdPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Trace: if et_input exists but et_input_again does not, id equals R.id.et_input_again at the
    // break, and the message names that id.
    missingId: {
      id = R.id.confirm_btn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.confirm_psd_tv;
      TextView confirmPsdTv = rootView.findViewById(id);
      if (confirmPsdTv == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.et_input_again;
      EditText etInputAgain = rootView.findViewById(id);
      if (etInputAgain == null) {
        break missingId;
      }

      id = R.id.psd_tv;
      TextView psdTv = rootView.findViewById(id);
      if (psdTv == null) {
        break missingId;
      }

      id = R.id.show_confirm_password_iv;
      ImageView showConfirmPasswordIv = rootView.findViewById(id);
      if (showConfirmPasswordIv == null) {
        break missingId;
      }

      id = R.id.show_confirm_password_iv_again;
      ImageView showConfirmPasswordIvAgain = rootView.findViewById(id);
      if (showConfirmPasswordIvAgain == null) {
        break missingId;
      }

      id = R.id.v_status_space;
      Space vStatusSpace = rootView.findViewById(id);
      if (vStatusSpace == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all eight lookups pass, so a different root
      // type fails here with ClassCastException.
      return new ActivitySettingIdPasswordBinding((LinearLayout) rootView, confirmBtn, confirmPsdTv,
          etInput, etInputAgain, psdTv, showConfirmPasswordIv, showConfirmPasswordIvAgain,
          vStatusSpace);
    }
    // Turns the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
