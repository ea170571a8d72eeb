/*
 * Gives typed access to the views of view_luxury_rank_week: a refresh text, a no-rank text, a gift
 * image and five number or distance texts. inflate builds the layout detached and adds it to the
 * parent only when attachToParent is true, then wraps the root. The constructor looks up each
 * child by id a single time, so the fields point at the same views for the binding's whole life.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sugarmeet.R;

/** The views of the weekly luxury-gift-rank card (view_luxury_rank_week). */
public final class ViewLuxuryRankWeekBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView luxuryRefreshImage;
  @NonNull public final TextView luxuryNoRankText;
  @NonNull public final ImageView luxuryGiftImage;
  @NonNull public final TextView luxuryGiftNumberText;
  @NonNull public final TextView luxuryCurrentNumberText;
  @NonNull public final TextView luxuryFromFirstText;
  @NonNull public final TextView luxuryFromPreviousText;
  @NonNull public final TextView luxuryToNextText;

  /**
   * These ids carry a luxury_ prefix, so this binding reads different views from
   * ViewRankWeekBinding, whose eight fields match these one for one.
   */
  private ViewLuxuryRankWeekBinding(@NonNull View root) {
    rootView = root;
    luxuryRefreshImage = root.findViewById(R.id.luxury_refresh_image);
    luxuryNoRankText = root.findViewById(R.id.luxury_no_rank_text);
    luxuryGiftImage = root.findViewById(R.id.luxury_gift_image);
    luxuryGiftNumberText = root.findViewById(R.id.luxury_gift_number_text);
    luxuryCurrentNumberText = root.findViewById(R.id.luxury_current_number_text);
    luxuryFromFirstText = root.findViewById(R.id.luxury_from_first_text);
    luxuryFromPreviousText = root.findViewById(R.id.luxury_from_previous_text);
    luxuryToNextText = root.findViewById(R.id.luxury_to_next_text);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLuxuryRankWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_luxury_rank_week, parent, false);
    // When attachToParent is true the parent must be non-null, because the view is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return new ViewLuxuryRankWeekBinding(root);
  }
}
