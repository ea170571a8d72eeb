/*
 * Gives typed access to the views of the view_rank_week layout: a refresh text, a no-rank text, a
 * gift image and five number or distance texts. inflate inflates the layout without attaching it,
 * adds it to the parent when asked, and wraps the root. getRoot returns that same root.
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

/** The views of the weekly gift-rank card (view_rank_week). */
public final class ViewRankWeekBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView refreshImage;
  @NonNull public final TextView noRankText;
  @NonNull public final ImageView giftImage;
  @NonNull public final TextView giftNumberText;
  @NonNull public final TextView currentNumberText;
  @NonNull public final TextView fromFirstText;
  @NonNull public final TextView fromPreviousText;
  @NonNull public final TextView toNextText;

  /**
   * Each findViewById searches only this root, so the same ids inside another inflated card are
   * never reached. Every lookup runs once, when the binding is made.
   */
  private ViewRankWeekBinding(@NonNull View root) {
    rootView = root;
    refreshImage = root.findViewById(R.id.refresh_image);
    noRankText = root.findViewById(R.id.no_rank_text);
    giftImage = root.findViewById(R.id.gift_image);
    giftNumberText = root.findViewById(R.id.gift_number_text);
    currentNumberText = root.findViewById(R.id.current_number_text);
    fromFirstText = root.findViewById(R.id.from_first_text);
    fromPreviousText = root.findViewById(R.id.from_previous_text);
    toNextText = root.findViewById(R.id.to_next_text);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRankWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_rank_week, parent, false);
    // A true attachToParent needs a non-null parent, because the root is added to it with addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return new ViewRankWeekBinding(root);
  }
}
