/*
 * Binds the exclusive-car operation item, a FrameLayout holding one ExclusiveCarView. inflate
 * builds the layout and hands it to bind. bind checks that the required child exists before
 * building the binding, so a missing view fails at bind time rather than later when the view is
 * used.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;
import com.lorvedor.sdk.viewlibrary.view.studio.ExclusiveCarView;
import com.sugarmeet.R;

/**
 * Binding for operation_item_exclusive_car.
 */
public final class OperationItemExclusiveCarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExclusiveCarView exclusiveCarView;

  private OperationItemExclusiveCarBinding(@NonNull FrameLayout rootView, @NonNull ExclusiveCarView exclusiveCarView) {
    this.rootView = rootView;
    this.exclusiveCarView = exclusiveCarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationItemExclusiveCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationItemExclusiveCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.operation_item_exclusive_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationItemExclusiveCarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for the missing case: break skips the return and falls
    // through to the error below.
    missingId: {
      id = R.id.exclusive_car_view;
      ExclusiveCarView exclusiveCarView = (ExclusiveCarView) rootView.findViewById(id);
      if (exclusiveCarView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new OperationItemExclusiveCarBinding((FrameLayout) rootView, exclusiveCarView);
    }
    // getResourceName gives the full package:id/name form, so the message names the missing id,
    // for example ending in id/exclusive_car_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
