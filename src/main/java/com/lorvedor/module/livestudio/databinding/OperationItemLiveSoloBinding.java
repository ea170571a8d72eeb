/*
 * Binds the solo-live operation item, a FrameLayout with one TextView. Both inflate paths end in
 * bind, which requires the tv_solo child and throws, naming the id, if it is absent. bind can also
 * wrap a view that is already in a tree.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;
import android.widget.TextView;
import com.sugarmeet.R;

/**
 * Binding for operation_item_live_solo.
 */
public final class OperationItemLiveSoloBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSolo;

  private OperationItemLiveSoloBinding(@NonNull FrameLayout rootView, @NonNull TextView tvSolo) {
    this.rootView = rootView;
    this.tvSolo = tvSolo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationItemLiveSoloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationItemLiveSoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params of the parent's
    // type. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.operation_item_live_solo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationItemLiveSoloBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup, so the error path below can report which view was missing.
      id = R.id.tv_solo;
      TextView tvSolo = (TextView) rootView.findViewById(id);
      if (tvSolo == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new OperationItemLiveSoloBinding((FrameLayout) rootView, tvSolo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
