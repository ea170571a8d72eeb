/*
 * Binds the hour-hot rank card: the current rank, the texts and titles for the places behind and
 * ahead, the user's avatar and a help button. inflate creates view_hot_hour_rank and optionally
 * adds it to parent. The constructor then finds each view once by id.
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

/** The views of the hour-hot rank card (view_hot_hour_rank). */
public final class ViewHotHourRankBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView tvCurrentRank;
  @NonNull public final TextView tvToBack;
  @NonNull public final TextView tvToNext;
  @NonNull public final TextView tvToBackTitle;
  @NonNull public final TextView tvToNextTitle;
  @NonNull public final ImageView ivUserAvatar;
  @NonNull public final TextView btnHelp;

  private ViewHotHourRankBinding(@NonNull View root) {
    rootView = root;
    tvCurrentRank = root.findViewById(R.id.tv_current_rank);
    tvToBack = root.findViewById(R.id.tv_to_back);
    tvToNext = root.findViewById(R.id.tv_to_next);
    tvToBackTitle = root.findViewById(R.id.tv_to_back_title);
    tvToNextTitle = root.findViewById(R.id.tv_to_next_title);
    ivUserAvatar = root.findViewById(R.id.iv_user_avatar);
    btnHelp = root.findViewById(R.id.btn_help);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHotHourRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout params of the parent's type. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.view_hot_hour_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any root view type is accepted, since no cast is made.
    return new ViewHotHourRankBinding(root);
  }
}
