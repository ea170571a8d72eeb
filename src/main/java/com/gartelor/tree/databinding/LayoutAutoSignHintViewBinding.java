/*
 * Binds a merge layout of two text views that are added straight into a caller's parent. inflate
 * always attaches the layout, then binds against the parent itself, so getRoot returns that parent
 * rather than a view of this layout. bind looks up both ids under the given view and throws,
 * naming the first one it cannot find.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sugarmeet.R;

/** View binding of layout layout_auto_sign_hint_view (a merge layout: its views join the parent). */
public final class LayoutAutoSignHintViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRewardAcceptValue;

  @NonNull
  public final TextView tvToTaskCenter;

  private LayoutAutoSignHintViewBinding(@NonNull View rootView, @NonNull TextView tvRewardAcceptValue,
      @NonNull TextView tvToTaskCenter) {
    this.rootView = rootView;
    this.tvRewardAcceptValue = tvRewardAcceptValue;
    this.tvToTaskCenter = tvToTaskCenter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAutoSignHintViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a non-null parent this inflate overload attaches the merged views directly to it; a
    // merge layout cannot be inflated without a parent.
    inflater.inflate(R.layout.layout_auto_sign_hint_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAutoSignHintViewBinding bind(@NonNull View rootView) {
    int id = R.id.tv_reward_accept_value;
    TextView tvRewardAcceptValue = rootView.findViewById(id);
    // The checks are nested so that id is updated only after the first view is found; on failure,
    // id holds the id whose lookup returned null.
    if (tvRewardAcceptValue != null) {
      id = R.id.tv_to_task_center;
      TextView tvToTaskCenter = rootView.findViewById(id);
      if (tvToTaskCenter != null) {
        return new LayoutAutoSignHintViewBinding(rootView, tvRewardAcceptValue, tvToTaskCenter);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
