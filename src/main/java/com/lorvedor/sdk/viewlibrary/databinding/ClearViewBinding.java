/*
 * Binds the clear-screen overlay's views after its merge layout is inflated straight into a
 * caller's parent, which then serves as the binding's root.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sugarmeet.R;

/** The views of the clear-screen overlay's merge layout (clear_view). */
public final class ClearViewBinding implements ViewBinding {
  @NonNull private final ViewGroup rootView;
  @NonNull public final View ivRestoreUiComponent;
  @NonNull public final View imageScreenCapture;
  @NonNull public final TextView idTv;

  private ClearViewBinding(@NonNull ViewGroup root) {
    rootView = root;
    ivRestoreUiComponent = root.findViewById(R.id.ivRestoreUiComponent);
    imageScreenCapture = root.findViewById(R.id.imageScreenCapture);
    idTv = root.findViewById(R.id.idTv);
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  /** Inflates the merge layout into parent. */
  @NonNull
  public static ClearViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it must be inflated into an existing parent. Its
    // children become the parent's children, which is why the views are looked up in, and the root
    // is, that parent.
    inflater.inflate(R.layout.clear_view, parent);
    return new ClearViewBinding(parent);
  }
}
