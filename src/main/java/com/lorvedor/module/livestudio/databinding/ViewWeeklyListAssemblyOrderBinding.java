/*
 * Gives typed access to the view_weekly_list_assembly_order layout: a refresh text and the
 * RecyclerView that holds the week's list. inflate inflates the layout detached, attaches it only
 * on request, and wraps the root for getRoot.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sugarmeet.R;

/** The views of the weekly list card (view_weekly_list_assembly_order). */
public final class ViewWeeklyListAssemblyOrderBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView luxuryRefreshImage;
  @NonNull public final RecyclerView recyclerWeek;

  private ViewWeeklyListAssemblyOrderBinding(@NonNull View root) {
    rootView = root;
    // ViewLuxuryRankWeekBinding also looks up R.id.luxury_refresh_image. Each binding searches
    // only its own root, so the two cards never share this view.
    luxuryRefreshImage = root.findViewById(R.id.luxury_refresh_image);
    recyclerWeek = root.findViewById(R.id.recycler_week);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeeklyListAssemblyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_weekly_list_assembly_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ViewWeeklyListAssemblyOrderBinding(root);
  }
}
