/*
 * Gives typed access to the views of the layout_user_icon_flow layout, whose root is a
 * FlexboxLayout. The inflate methods create the view tree and pass its root to bind, which casts
 * the root and then looks up twelve child views by ID in a fixed order. If any lookup fails, bind
 * throws instead of returning, so every field of a returned binding is non-null. The root is held
 * twice, once as rootView and once as firstFlowlayout, and both refer to the same object.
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

import com.brivatix.resources.view.LocalSVGAPlayerView;
import com.google.android.flexbox.FlexboxLayout;
import com.sugarmeet.R;

public final class LayoutUserIconFlowBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same instance as firstFlowlayout, because bind passes rootView for
   * both.
   */
  @NonNull
  private final FlexboxLayout rootView;

  /**
   * Not found by ID: bind fills it by casting the root, so changes made through this field affect
   * the whole layout's root container.
   */
  @NonNull
  public final FlexboxLayout firstFlowlayout;

  @NonNull
  public final ImageView ivIconVip;

  @NonNull
  public final TextView officialCertLevelNameTwo;

  @NonNull
  public final TextView tvUserUnionName1;

  @NonNull
  public final ImageView userAnchorLevelNewIv;

  @NonNull
  public final ImageView userBadgerLevelNewIv;

  @NonNull
  public final TextView userConstellationNewTv;

  @NonNull
  public final TextView userGenderNewTv;

  @NonNull
  public final TextView userLevelNewTv;

  @NonNull
  public final ImageView userNobleLevelNewIv;

  @NonNull
  public final LocalSVGAPlayerView userTitleSvga;

  @NonNull
  public final TextView userTitleTv;

  @NonNull
  public final ImageView userVipLevelNewIv;

  private LayoutUserIconFlowBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout firstFlowlayout, @NonNull ImageView ivIconVip,
      @NonNull TextView officialCertLevelNameTwo, @NonNull TextView tvUserUnionName1,
      @NonNull ImageView userAnchorLevelNewIv, @NonNull ImageView userBadgerLevelNewIv,
      @NonNull TextView userConstellationNewTv, @NonNull TextView userGenderNewTv,
      @NonNull TextView userLevelNewTv, @NonNull ImageView userNobleLevelNewIv,
      @NonNull LocalSVGAPlayerView userTitleSvga, @NonNull TextView userTitleTv,
      @NonNull ImageView userVipLevelNewIv) {
    this.rootView = rootView;
    this.firstFlowlayout = firstFlowlayout;
    this.ivIconVip = ivIconVip;
    this.officialCertLevelNameTwo = officialCertLevelNameTwo;
    this.tvUserUnionName1 = tvUserUnionName1;
    this.userAnchorLevelNewIv = userAnchorLevelNewIv;
    this.userBadgerLevelNewIv = userBadgerLevelNewIv;
    this.userConstellationNewTv = userConstellationNewTv;
    this.userGenderNewTv = userGenderNewTv;
    this.userLevelNewTv = userLevelNewTv;
    this.userNobleLevelNewIv = userNobleLevelNewIv;
    this.userTitleSvga = userTitleSvga;
    this.userTitleTv = userTitleTv;
    this.userVipLevelNewIv = userVipLevelNewIv;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserIconFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller must add getRoot to a container
    // itself if the views are to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserIconFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params; attachment happens
    // through addView below, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_user_icon_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserIconFlowBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; it is assigned before each break can run, so the code
    // after the block always sees the failing ID.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a FlexboxLayout fails with
      // ClassCastException rather than the missing-view exception.
      FlexboxLayout firstFlowlayout = (FlexboxLayout) rootView;

      id = R.id.iv_icon_vip;
      // findViewById also matches the root itself and searches its descendants; each check below
      // follows the same pattern, and the first null ends the block.
      ImageView ivIconVip = rootView.findViewById(id);
      if (ivIconVip == null) {
        break missingId;
      }

      id = R.id.official_cert_level_name_two;
      TextView officialCertLevelNameTwo = rootView.findViewById(id);
      if (officialCertLevelNameTwo == null) {
        break missingId;
      }

      id = R.id.tv_user_union_name1;
      TextView tvUserUnionName1 = rootView.findViewById(id);
      if (tvUserUnionName1 == null) {
        break missingId;
      }

      id = R.id.user_anchor_level_new_iv;
      ImageView userAnchorLevelNewIv = rootView.findViewById(id);
      if (userAnchorLevelNewIv == null) {
        break missingId;
      }

      id = R.id.user_badger_level_new_iv;
      ImageView userBadgerLevelNewIv = rootView.findViewById(id);
      if (userBadgerLevelNewIv == null) {
        break missingId;
      }

      id = R.id.user_constellation_new_tv;
      TextView userConstellationNewTv = rootView.findViewById(id);
      if (userConstellationNewTv == null) {
        break missingId;
      }

      id = R.id.user_gender_new_tv;
      TextView userGenderNewTv = rootView.findViewById(id);
      if (userGenderNewTv == null) {
        break missingId;
      }

      id = R.id.user_level_new_tv;
      TextView userLevelNewTv = rootView.findViewById(id);
      if (userLevelNewTv == null) {
        break missingId;
      }

      id = R.id.user_noble_level_new_iv;
      ImageView userNobleLevelNewIv = rootView.findViewById(id);
      if (userNobleLevelNewIv == null) {
        break missingId;
      }

      id = R.id.user_title_svga;
      LocalSVGAPlayerView userTitleSvga = rootView.findViewById(id);
      if (userTitleSvga == null) {
        break missingId;
      }

      id = R.id.user_title_tv;
      TextView userTitleTv = rootView.findViewById(id);
      if (userTitleTv == null) {
        break missingId;
      }

      id = R.id.user_vip_level_new_iv;
      ImageView userVipLevelNewIv = rootView.findViewById(id);
      if (userVipLevelNewIv == null) {
        break missingId;
      }

      // All twelve lookups succeeded; rootView is cast again for the root field, which succeeds
      // because the same cast already passed at the top of the block.
      return new LayoutUserIconFlowBinding((FlexboxLayout) rootView, firstFlowlayout, ivIconVip,
          officialCertLevelNameTwo, tvUserUnionName1, userAnchorLevelNewIv, userBadgerLevelNewIv,
          userConstellationNewTv, userGenderNewTv, userLevelNewTv, userNobleLevelNewIv, userTitleSvga,
          userTitleTv, userVipLevelNewIv);
    }
    // Reached only through a break; for example, if user_title_svga is absent, id still equals
    // R.id.user_title_svga and the message ends in id/user_title_svga.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
