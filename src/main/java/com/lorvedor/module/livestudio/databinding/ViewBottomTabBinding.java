/*
 * Wraps the view_bottom_tab layout without any child references: inflate adds the layout's content
 * straight into a required parent, and bind wraps that parent as the root.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioLayoutIds;

import java.util.Objects;

public final class ViewBottomTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewBottomTabBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent"; the two-argument inflate then attaches
    // the content to parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(LiveStudioLayoutIds.view_bottom_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBottomTabBinding bind(@NonNull View rootView) {
    // bind looks up no ids, so this null check is its only validation and any non-null view is
    // accepted as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewBottomTabBinding(rootView);
  }
}
