/*
 * Gives typed access to the views of the bridge_dialog_splash layout: seven children found by id,
 * plus the root. inflate builds the tree from the layout and passes its root to bind, and bind can
 * also wrap a tree built elsewhere. bind looks the children up in a fixed order and throws on the
 * first missing one, so any returned binding has every field set.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bridge.resource.ids.IdRes;
import bridge.resource.ids.LayoutIds;

public final class BridgeDialogSplashBinding implements ViewBinding {
  /**
   * The layout's root, reachable only through getRoot; bind casts it to ConstraintLayout before
   * storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ico;

  @NonNull
  public final TextView msg;

  @NonNull
  public final ScrollView msgContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvReject;

  private BridgeDialogSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView ico, @NonNull TextView msg,
      @NonNull ScrollView msgContainer, @NonNull TextView title, @NonNull TextView tvAgree,
      @NonNull TextView tvReject) {
    this.rootView = rootView;
    this.container = container;
    this.ico = ico;
    this.msg = msg;
    this.msgContainer = msgContainer;
    this.title = title;
    this.tvAgree = tvAgree;
    this.tvReject = tvReject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeDialogSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeDialogSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would then return the parent
    // instead of the layout root, and bind would search and cast the wrong view; the parent here
    // only shapes the root's layout params.
    View root = inflater.inflate(LayoutIds.bridge_dialog_splash, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeDialogSplashBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to that view; for example, if
    // container is found but ico is not, id equals IdRes.ico and the exception names ico's
    // resource.
    missingId: {
      id = IdRes.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = IdRes.ico;
      ImageView ico = rootView.findViewById(id);
      if (ico == null) {
        break missingId;
      }

      id = IdRes.msg;
      TextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      id = IdRes.msg_container;
      ScrollView msgContainer = rootView.findViewById(id);
      if (msgContainer == null) {
        break missingId;
      }

      id = IdRes.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = IdRes.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = IdRes.tv_reject;
      TextView tvReject = rootView.findViewById(id);
      if (tvReject == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BridgeDialogSplashBinding((ConstraintLayout) rootView, container, ico, msg,
          msgContainer, title, tvAgree, tvReject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
