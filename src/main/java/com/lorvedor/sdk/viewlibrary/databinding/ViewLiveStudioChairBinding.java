/*
 * Inflates the throne seat's layout and keeps only its root, binding no view inside it.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sugarmeet.R;

/** The throne seat's layout (view_live_studio_chair); no view of it is bound. */
public final class ViewLiveStudioChairBinding implements ViewBinding {
  @NonNull private final View rootView;

  private ViewLiveStudioChairBinding(@NonNull View root) {
    rootView = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioChairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so parent only shapes the root's layout params. addView
    // below does the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_studio_chair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ViewLiveStudioChairBinding(root);
  }
}
