/*
 * Binds the userinfo_dialog_remind layout, a ConstraintLayout root holding one TextView with id
 * name_tv. Both inflate overloads build the tree and pass its root to bind, which finds the text
 * view or throws a NullPointerException naming the missing id.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayoutIds;

public final class UserinfoDialogRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameTv;

  private UserinfoDialogRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserinfoDialogRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout params declared on the root element are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserinfoDialogRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent;
    // attaching is then done by hand, and with attachToParent true a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(LiveStudioLayoutIds.userinfo_dialog_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserinfoDialogRemindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = LiveStudioIds.name_tv;
      TextView nameTv = (TextView) rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // Casts the given view to ConstraintLayout, so bind expects the layout's own root, not a
      // container holding it.
      return new UserinfoDialogRemindBinding((ConstraintLayout) rootView, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
