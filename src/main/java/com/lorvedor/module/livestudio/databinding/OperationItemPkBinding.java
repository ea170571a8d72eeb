/*
 * Binds the PK operation item, whose layout is a single FloatPKButton. bind performs no lookup:
 * the root and the floatPkButton field are the same view. Both fields therefore refer to one
 * object, and the button can be reached through either.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.view.FloatPKButton;
import com.sugarmeet.R;

/**
 * Binding for operation_item_pk.
 */
public final class OperationItemPkBinding implements ViewBinding {
  @NonNull
  private final FloatPKButton rootView;

  @NonNull
  public final FloatPKButton floatPkButton;

  private OperationItemPkBinding(@NonNull FloatPKButton rootView, @NonNull FloatPKButton floatPkButton) {
    this.rootView = rootView;
    this.floatPkButton = floatPkButton;
  }

  @Override
  @NonNull
  public FloatPKButton getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationItemPkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationItemPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.operation_item_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationItemPkBinding bind(@NonNull View rootView) {
    // Both casts throw ClassCastException if rootView is not a FloatPKButton. There is no
    // missing-view check because no child is needed.
    return new OperationItemPkBinding((FloatPKButton) rootView, (FloatPKButton) rootView);
  }
}
