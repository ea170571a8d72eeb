/*
 * Gives typed, final references to the views of the fragment_my_center_new layout, so callers do
 * not look views up by id each time. The inflate overloads build the view tree from that layout
 * and hand its root to bind. bind looks up each required child by resource id in a fixed order
 * and, if every one is found, passes them all to the private constructor. A lookup that returns
 * null stops the search and ends in a NullPointerException naming the first missing id. The root
 * itself must be a RefreshView: it is stored both as the root and as the refreshView field. The
 * layout_account child is wrapped in its own LayoutUserCenterAccountBinding.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.view.DynamicVipView;
import com.brivatix.resources.view.LocalSVGAPlayerView;
import com.brivatix.ui.view.RefreshView;
import com.brivatix.ui.view.round.RoundCornerLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.qjly.mduser.view.UserTaskInfoView;
import com.qz.video.view_new.UserIconInfoView;
import com.sugarmeet.R;
import com.youth.banner.Banner;

/**
 * Instances are built only by bind, so every public field is non-null and refers to a view inside
 * the tree returned by getRoot. The fields are final, so a binding never switches to another tree
 * after creation.
 */
public final class FragmentMyCenterNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree. The same object is exposed as refreshView, because bind casts the
   * root instead of searching for a child with that id.
   */
  @NonNull
  private final RefreshView rootView;

  @NonNull
  public final Banner banner;

  /**
   * A ConstraintLayout Group takes no area of its own. Changing its visibility changes the
   * visibility of every view it references.
   */
  @NonNull
  public final Group groupCard;

  @NonNull
  public final DynamicVipView iconVip;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final LocalSVGAPlayerView ivHeadImageFrame;

  @NonNull
  public final ImageView ivVersionUpdataShow;

  @NonNull
  public final ShapeableImageView ivWallet;

  /**
   * Held as a nested binding rather than a plain View, so the included layout's children are
   * reached through layoutAccount's own fields.
   */
  @NonNull
  public final LayoutUserCenterAccountBinding layoutAccount;

  @NonNull
  public final RoundCornerLinearLayout llCommon;

  @NonNull
  public final RoundCornerLinearLayout llMore;

  @NonNull
  public final LinearLayoutCompat llVip;

  @NonNull
  public final ImageView mineEdit;

  @NonNull
  public final ImageView mineSettings;

  @NonNull
  public final ImageView mineShare;

  @NonNull
  public final ShapeableImageView myUserPhoto;

  @NonNull
  public final AppCompatTextView nickReviewState;

  /**
   * The same object as rootView, so callers may use either reference.
   */
  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final AppCompatTextView reviewMask;

  @NonNull
  public final RecyclerView rvOptionCommon;

  @NonNull
  public final RecyclerView rvOptionMore;

  @NonNull
  public final UserTaskInfoView taskView;

  @NonNull
  public final TextView tvCoinTip;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansLabel;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowLabel;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelLabel;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvMyAccount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTrends;

  @NonNull
  public final TextView tvTrendsLabel;

  @NonNull
  public final TextView tvVipGet;

  @NonNull
  public final TextView tvVipTime;

  @NonNull
  public final View vLine;

  @NonNull
  public final View viewGo;

  @NonNull
  public final UserIconInfoView viewIcons;

  @NonNull
  public final View viewWallet;

  /**
   * Private, so the only path to an instance is through bind, which has already found every
   * argument. Each argument is stored unchanged in the field of the same name.
   */
  private FragmentMyCenterNewBinding(@NonNull RefreshView rootView, @NonNull Banner banner,
      @NonNull Group groupCard, @NonNull DynamicVipView iconVip, @NonNull ImageView ivCard,
      @NonNull LocalSVGAPlayerView ivHeadImageFrame, @NonNull ImageView ivVersionUpdataShow,
      @NonNull ShapeableImageView ivWallet, @NonNull LayoutUserCenterAccountBinding layoutAccount,
      @NonNull RoundCornerLinearLayout llCommon, @NonNull RoundCornerLinearLayout llMore,
      @NonNull LinearLayoutCompat llVip, @NonNull ImageView mineEdit,
      @NonNull ImageView mineSettings, @NonNull ImageView mineShare,
      @NonNull ShapeableImageView myUserPhoto, @NonNull AppCompatTextView nickReviewState,
      @NonNull RefreshView refreshView, @NonNull AppCompatTextView reviewMask,
      @NonNull RecyclerView rvOptionCommon, @NonNull RecyclerView rvOptionMore,
      @NonNull UserTaskInfoView taskView, @NonNull TextView tvCoinTip, @NonNull TextView tvCoins,
      @NonNull TextView tvCopy, @NonNull TextView tvFans, @NonNull TextView tvFansLabel,
      @NonNull TextView tvFollow, @NonNull TextView tvFollowLabel, @NonNull TextView tvId,
      @NonNull TextView tvLevel, @NonNull TextView tvLevelLabel, @NonNull TextView tvMore,
      @NonNull TextView tvMyAccount, @NonNull TextView tvName, @NonNull TextView tvNormal,
      @NonNull TextView tvTip, @NonNull TextView tvTrends, @NonNull TextView tvTrendsLabel,
      @NonNull TextView tvVipGet, @NonNull TextView tvVipTime, @NonNull View vLine,
      @NonNull View viewGo, @NonNull UserIconInfoView viewIcons, @NonNull View viewWallet) {
    this.rootView = rootView;
    this.banner = banner;
    this.groupCard = groupCard;
    this.iconVip = iconVip;
    this.ivCard = ivCard;
    this.ivHeadImageFrame = ivHeadImageFrame;
    this.ivVersionUpdataShow = ivVersionUpdataShow;
    this.ivWallet = ivWallet;
    this.layoutAccount = layoutAccount;
    this.llCommon = llCommon;
    this.llMore = llMore;
    this.llVip = llVip;
    this.mineEdit = mineEdit;
    this.mineSettings = mineSettings;
    this.mineShare = mineShare;
    this.myUserPhoto = myUserPhoto;
    this.nickReviewState = nickReviewState;
    this.refreshView = refreshView;
    this.reviewMask = reviewMask;
    this.rvOptionCommon = rvOptionCommon;
    this.rvOptionMore = rvOptionMore;
    this.taskView = taskView;
    this.tvCoinTip = tvCoinTip;
    this.tvCoins = tvCoins;
    this.tvCopy = tvCopy;
    this.tvFans = tvFans;
    this.tvFansLabel = tvFansLabel;
    this.tvFollow = tvFollow;
    this.tvFollowLabel = tvFollowLabel;
    this.tvId = tvId;
    this.tvLevel = tvLevel;
    this.tvLevelLabel = tvLevelLabel;
    this.tvMore = tvMore;
    this.tvMyAccount = tvMyAccount;
    this.tvName = tvName;
    this.tvNormal = tvNormal;
    this.tvTip = tvTip;
    this.tvTrends = tvTrends;
    this.tvTrendsLabel = tvTrendsLabel;
    this.tvVipGet = tvVipGet;
    this.tvVipTime = tvVipTime;
    this.vLine = vLine;
    this.viewGo = viewGo;
    this.viewIcons = viewIcons;
    this.viewWallet = viewWallet;
  }

  /**
   * Returns the top view of the tree, the same object as refreshView, for the caller to place in
   * its hierarchy.
   */
  @Override
  @NonNull
  public RefreshView getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params from a parent, and the caller must add
   * getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentMyCenterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false and, when attachToParent is true, added
   * afterwards by an explicit addView. Passing parent still lets the inflater build the root's
   * layout params from it. attachToParent set to true with a null parent fails with a
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentMyCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_center_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts a root obtained in any way, such as a fragment's existing view. findViewById searches
   * the root and all its descendants, so the ids may sit at any depth. Throws NullPointerException
   * if a required id is absent, and ClassCastException if the root is not a RefreshView.
   */
  @NonNull
  public static FragmentMyCenterNewBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so after a break it names exactly the view that was
    // not found.
    int id;
    // Every check breaks out of this labeled block instead of throwing inline. A successful bind
    // returns from inside the block, so falling out of it always means some view was missing.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the first in this
      // sequence is reported. For example, if both banner and tv_name are absent, the message
      // names banner.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.group_card;
      Group groupCard = rootView.findViewById(id);
      if (groupCard == null) {
        break missingId;
      }

      id = R.id.icon_vip;
      DynamicVipView iconVip = rootView.findViewById(id);
      if (iconVip == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView ivCard = rootView.findViewById(id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_head_image_frame;
      LocalSVGAPlayerView ivHeadImageFrame = rootView.findViewById(id);
      if (ivHeadImageFrame == null) {
        break missingId;
      }

      id = R.id.iv_version_updata_show;
      ImageView ivVersionUpdataShow = rootView.findViewById(id);
      if (ivVersionUpdataShow == null) {
        break missingId;
      }

      id = R.id.iv_wallet;
      ShapeableImageView ivWallet = rootView.findViewById(id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.layout_account;
      // Found as a plain View first, because the included layout is wrapped by its own binding on
      // the next step.
      View layoutAccount = rootView.findViewById(id);
      if (layoutAccount == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates unchanged out of this method and skips
      // the missing-id message at the end.
      LayoutUserCenterAccountBinding binding_layoutAccount = LayoutUserCenterAccountBinding.bind(layoutAccount);

      id = R.id.ll_common;
      RoundCornerLinearLayout llCommon = rootView.findViewById(id);
      if (llCommon == null) {
        break missingId;
      }

      id = R.id.ll_more;
      RoundCornerLinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayoutCompat llVip = rootView.findViewById(id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.mine_edit;
      ImageView mineEdit = rootView.findViewById(id);
      if (mineEdit == null) {
        break missingId;
      }

      id = R.id.mine_settings;
      ImageView mineSettings = rootView.findViewById(id);
      if (mineSettings == null) {
        break missingId;
      }

      id = R.id.mine_share;
      ImageView mineShare = rootView.findViewById(id);
      if (mineShare == null) {
        break missingId;
      }

      id = R.id.my_user_photo;
      ShapeableImageView myUserPhoto = rootView.findViewById(id);
      if (myUserPhoto == null) {
        break missingId;
      }

      id = R.id.nick_review_state;
      AppCompatTextView nickReviewState = rootView.findViewById(id);
      if (nickReviewState == null) {
        break missingId;
      }

      // The root itself is the RefreshView, so it is cast rather than searched for. A root of any
      // other type fails here with ClassCastException, but only after every earlier lookup has
      // succeeded.
      RefreshView refreshView = (RefreshView) rootView;

      id = R.id.review_mask;
      AppCompatTextView reviewMask = rootView.findViewById(id);
      if (reviewMask == null) {
        break missingId;
      }

      id = R.id.rv_option_common;
      // rv_option_common and rv_option_more are separate lists with no shared adapter here.
      // Whoever uses this binding must set up each one.
      RecyclerView rvOptionCommon = rootView.findViewById(id);
      if (rvOptionCommon == null) {
        break missingId;
      }

      id = R.id.rv_option_more;
      RecyclerView rvOptionMore = rootView.findViewById(id);
      if (rvOptionMore == null) {
        break missingId;
      }

      id = R.id.task_view;
      UserTaskInfoView taskView = rootView.findViewById(id);
      if (taskView == null) {
        break missingId;
      }

      id = R.id.tv_coin_tip;
      TextView tvCoinTip = rootView.findViewById(id);
      if (tvCoinTip == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_label;
      TextView tvFansLabel = rootView.findViewById(id);
      if (tvFansLabel == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_label;
      TextView tvFollowLabel = rootView.findViewById(id);
      if (tvFollowLabel == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_label;
      TextView tvLevelLabel = rootView.findViewById(id);
      if (tvLevelLabel == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_my_account;
      TextView tvMyAccount = rootView.findViewById(id);
      if (tvMyAccount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_normal;
      TextView tvNormal = rootView.findViewById(id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_trends;
      TextView tvTrends = rootView.findViewById(id);
      if (tvTrends == null) {
        break missingId;
      }

      id = R.id.tv_trends_label;
      TextView tvTrendsLabel = rootView.findViewById(id);
      if (tvTrendsLabel == null) {
        break missingId;
      }

      id = R.id.tv_vip_get;
      TextView tvVipGet = rootView.findViewById(id);
      if (tvVipGet == null) {
        break missingId;
      }

      id = R.id.tv_vip_time;
      TextView tvVipTime = rootView.findViewById(id);
      if (tvVipTime == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.view_go;
      View viewGo = rootView.findViewById(id);
      if (viewGo == null) {
        break missingId;
      }

      id = R.id.view_icons;
      UserIconInfoView viewIcons = rootView.findViewById(id);
      if (viewIcons == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means every listed view was found.
      id = R.id.view_wallet;
      View viewWallet = rootView.findViewById(id);
      if (viewWallet == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and refreshView end up as
      // the same object.
      return new FragmentMyCenterNewBinding((RefreshView) rootView, banner, groupCard, iconVip,
          ivCard, ivHeadImageFrame, ivVersionUpdataShow, ivWallet, binding_layoutAccount, llCommon,
          llMore, llVip, mineEdit, mineSettings, mineShare, myUserPhoto, nickReviewState,
          refreshView, reviewMask, rvOptionCommon, rvOptionMore, taskView, tvCoinTip, tvCoins,
          tvCopy, tvFans, tvFansLabel, tvFollow, tvFollowLabel, tvId, tvLevel, tvLevelLabel, tvMore,
          tvMyAccount, tvName, tvNormal, tvTip, tvTrends, tvTrendsLabel, tvVipGet, tvVipTime, vLine,
          viewGo, viewIcons, viewWallet);
    }
    // Reached only through a break. It turns the numeric id into its full resource name, in
    // package:type/entry form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout that has every view before rv_option_more but lacks that one yields a
    // message naming rv_option_more.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
