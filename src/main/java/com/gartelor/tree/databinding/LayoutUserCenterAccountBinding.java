/*
 * Gives typed access to the views of the layout_user_center_account layout, whose root is a
 * RoundCornerConstraintLayout. The inflate methods build the view tree from the layout resource
 * and pass its root to bind. bind looks up each of the eleven child views by ID and hands them all
 * to the private constructor, so a binding exists only when every view was found. Callers then
 * read the public final fields and getRoot, whose references never change after construction.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.UserLevelView;
import com.brivatix.ui.view.round.RoundCornerConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.sugarmeet.R;

public final class LayoutUserCenterAccountBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the concrete
   * RoundCornerConstraintLayout type rather than a plain View.
   */
  @NonNull
  private final RoundCornerConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final ShapeableImageView ivBg2;

  @NonNull
  public final ShapeableImageView ivBg3;

  @NonNull
  public final UserLevelView ivUserLevel;

  @NonNull
  public final ImageView ivWealthLevel;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevel2;

  @NonNull
  public final View viewCash;

  private LayoutUserCenterAccountBinding(@NonNull RoundCornerConstraintLayout rootView,
      @NonNull ShapeableImageView ivBg, @NonNull ShapeableImageView ivBg2,
      @NonNull ShapeableImageView ivBg3, @NonNull UserLevelView ivUserLevel,
      @NonNull ImageView ivWealthLevel, @NonNull TextView tvAccount, @NonNull TextView tvBalance,
      @NonNull TextView tvCoin, @NonNull TextView tvLevel, @NonNull TextView tvLevel2,
      @NonNull View viewCash) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBg2 = ivBg2;
    this.ivBg3 = ivBg3;
    this.ivUserLevel = ivUserLevel;
    this.ivWealthLevel = ivWealthLevel;
    this.tvAccount = tvAccount;
    this.tvBalance = tvBalance;
    this.tvCoin = tvCoin;
    this.tvLevel = tvLevel;
    this.tvLevel2 = tvLevel2;
    this.viewCash = viewCash;
  }

  @Override
  @NonNull
  public RoundCornerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserCenterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the inflated root detached, with no layout
    // params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserCenterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that parent can still supply layout params while the
    // addView call below decides attachment; when attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_user_center_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserCenterAccountBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that, when a break leaves the labeled block, it
    // still holds the ID that was not found.
    int id;
    // findViewById searches rootView and its descendants; the lookups run in a fixed order and the
    // first missing view ends the block, so only that one is reported.
    missingId: {
      id = R.id.iv_bg;
      ShapeableImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bg2;
      ShapeableImageView ivBg2 = rootView.findViewById(id);
      if (ivBg2 == null) {
        break missingId;
      }

      id = R.id.iv_bg3;
      ShapeableImageView ivBg3 = rootView.findViewById(id);
      if (ivBg3 == null) {
        break missingId;
      }

      id = R.id.iv_user_level;
      UserLevelView ivUserLevel = rootView.findViewById(id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.iv_wealth_level;
      ImageView ivWealthLevel = rootView.findViewById(id);
      if (ivWealthLevel == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_level2;
      TextView tvLevel2 = rootView.findViewById(id);
      if (tvLevel2 == null) {
        break missingId;
      }

      id = R.id.view_cash;
      View viewCash = rootView.findViewById(id);
      if (viewCash == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RoundCornerConstraintLayout, even
      // when every child view was found.
      return new LayoutUserCenterAccountBinding((RoundCornerConstraintLayout) rootView, ivBg, ivBg2,
          ivBg3, ivUserLevel, ivWealthLevel, tvAccount, tvBalance, tvCoin, tvLevel, tvLevel2,
          viewCash);
    }
    // Reached only through a break; getResourceName turns the int ID into a package:type/entry
    // string, so a missing tv_coin gives a message ending in id/tv_coin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
