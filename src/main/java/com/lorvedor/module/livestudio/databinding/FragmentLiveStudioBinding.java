/*
 * Gives typed access to the views of a layout whose root is a TouchEventView holding twenty-two
 * further views of framework, ConstraintLayout-helper and custom types. Instances come only
 * through bind, either called directly or reached through an inflate overload. bind checks the
 * twenty-two children by ID in field order, stops at the first one that is absent, and throws a
 * NullPointerException carrying its resource name. The root itself fills the tevLive field through
 * a cast, so tevLive and getRoot return the same object. Once built, all fields are final and
 * non-null, so callers need no null checks on them.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayoutIds;
import com.lorvedor.module.livestudio.view.LiveStudioClearView;
import com.lorvedor.module.livestudio.view.LiveStudioGiftFloatingScreen;
import com.lorvedor.module.livestudio.view.LiveStudioTopWayEnterView;
import com.lorvedor.module.livestudio.view.RainyEnvelopViewContainer;
import com.lorvedor.module.livestudio.view.TouchEventView;
import com.lorvedor.sdk.viewlibrary.view.FitsSystemWindowsConstraintLayout;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStatusView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioClearScreenLayout;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioEmptyView;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKView;
import com.brivatix.live.watcher.view.EVMediaPlayerView;
import com.brivatix.resources.view.GiftPlayerView;
import com.brivatix.resources.view.UserJoinAnimationView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class FragmentLiveStudioBinding implements ViewBinding {
  /**
   * The layout root; the same object is also exposed as tevLive.
   */
  @NonNull
  private final TouchEventView rootView;

  @NonNull
  public final FitsSystemWindowsConstraintLayout clClearableViews;

  @NonNull
  public final LiveStudioClearScreenLayout clearScreenLayout;

  @NonNull
  public final LiveStudioClearView clearView;

  @NonNull
  public final EVMediaPlayerView evMediaPlayerView;

  @NonNull
  public final FrameLayout flMultiPeopleLayout;

  @NonNull
  public final GiftPlayerView giftPlayerView;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references.
   */
  @NonNull
  public final Group groupHidePk;

  /**
   * Guidelines are invisible ConstraintLayout anchors that other views are constrained to; moving
   * one, for example with setGuidelinePercent, moves the views tied to it.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final AppCompatImageView ivPkDoubleModeHidePkBg;

  @NonNull
  public final AppCompatImageView ivPkDoubleModeHidePkVoice;

  @NonNull
  public final FrameLayout layoutGameContainer1;

  @NonNull
  public final RainyEnvelopViewContainer layoutRainyEnvelopContainer;

  @NonNull
  public final TXCloudVideoView lianmaiCloudView;

  @NonNull
  public final LiveStatusView liveStatusView;

  @NonNull
  public final LiveStudioEmptyView liveStudioEmptyView;

  @NonNull
  public final LiveStudioPKView liveStudioPkView;

  @NonNull
  public final AppCompatImageView loadingImg;

  /**
   * Not found by ID: bind fills this with the root itself, so it and rootView are one object.
   */
  @NonNull
  public final TouchEventView tevLive;

  @NonNull
  public final LiveStudioTopWayEnterView topRankLoudspeaker;

  @NonNull
  public final UserJoinAnimationView userJoinAnimationView;

  @NonNull
  public final LiveStudioGiftFloatingScreen viewGiftFloating;

  /**
   * Private: bind is the only caller, and it passes the root twice, as rootView and as tevLive.
   */
  private FragmentLiveStudioBinding(@NonNull TouchEventView rootView,
      @NonNull FitsSystemWindowsConstraintLayout clClearableViews,
      @NonNull LiveStudioClearScreenLayout clearScreenLayout,
      @NonNull LiveStudioClearView clearView, @NonNull EVMediaPlayerView evMediaPlayerView,
      @NonNull FrameLayout flMultiPeopleLayout, @NonNull GiftPlayerView giftPlayerView,
      @NonNull Group groupHidePk, @NonNull Guideline guideLine1, @NonNull Guideline guideLine2,
      @NonNull Guideline guideLine3, @NonNull AppCompatImageView ivPkDoubleModeHidePkBg,
      @NonNull AppCompatImageView ivPkDoubleModeHidePkVoice,
      @NonNull FrameLayout layoutGameContainer1,
      @NonNull RainyEnvelopViewContainer layoutRainyEnvelopContainer,
      @NonNull TXCloudVideoView lianmaiCloudView, @NonNull LiveStatusView liveStatusView,
      @NonNull LiveStudioEmptyView liveStudioEmptyView, @NonNull LiveStudioPKView liveStudioPkView,
      @NonNull AppCompatImageView loadingImg, @NonNull TouchEventView tevLive,
      @NonNull LiveStudioTopWayEnterView topRankLoudspeaker,
      @NonNull UserJoinAnimationView userJoinAnimationView,
      @NonNull LiveStudioGiftFloatingScreen viewGiftFloating) {
    this.rootView = rootView;
    this.clClearableViews = clClearableViews;
    this.clearScreenLayout = clearScreenLayout;
    this.clearView = clearView;
    this.evMediaPlayerView = evMediaPlayerView;
    this.flMultiPeopleLayout = flMultiPeopleLayout;
    this.giftPlayerView = giftPlayerView;
    this.groupHidePk = groupHidePk;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.ivPkDoubleModeHidePkBg = ivPkDoubleModeHidePkBg;
    this.ivPkDoubleModeHidePkVoice = ivPkDoubleModeHidePkVoice;
    this.layoutGameContainer1 = layoutGameContainer1;
    this.layoutRainyEnvelopContainer = layoutRainyEnvelopContainer;
    this.lianmaiCloudView = lianmaiCloudView;
    this.liveStatusView = liveStatusView;
    this.liveStudioEmptyView = liveStudioEmptyView;
    this.liveStudioPkView = liveStudioPkView;
    this.loadingImg = loadingImg;
    this.tevLive = tevLive;
    this.topRankLoudspeaker = topRankLoudspeaker;
    this.userJoinAnimationView = userJoinAnimationView;
    this.viewGiftFloating = viewGiftFloating;
  }

  @Override
  @NonNull
  public TouchEventView getRoot() {
    // Narrows ViewBinding's View return type to TouchEventView; returns the same object as
    // tevLive.
    return rootView;
  }

  @NonNull
  public static FragmentLiveStudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root rather than the parent; the
    // optional addView below does the attaching. A true flag with a null parent fails at addView.
    View root = inflater.inflate(LiveStudioLayoutIds.fragment_live_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveStudioBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, then breaks out of this block if the view is absent.
    // The code after the block therefore always reports the ID that failed. Lookups run in field
    // order, and only the first missing view is reported even if several are absent.
    missingId: {
      id = LiveStudioIds.cl_clearable_views;
      // findViewById is generic, so its result is cast to the declared type on assignment. A view
      // that is present under this ID but has another type throws ClassCastException here instead
      // of reaching the missing-view path.
      FitsSystemWindowsConstraintLayout clClearableViews = rootView.findViewById(id);
      if (clClearableViews == null) {
        break missingId;
      }

      id = LiveStudioIds.clear_screen_layout;
      LiveStudioClearScreenLayout clearScreenLayout = rootView.findViewById(id);
      if (clearScreenLayout == null) {
        break missingId;
      }

      id = LiveStudioIds.clear_view;
      LiveStudioClearView clearView = rootView.findViewById(id);
      if (clearView == null) {
        break missingId;
      }

      id = LiveStudioIds.ev_media_player_view;
      EVMediaPlayerView evMediaPlayerView = rootView.findViewById(id);
      if (evMediaPlayerView == null) {
        break missingId;
      }

      id = LiveStudioIds.fl_multi_people_layout;
      FrameLayout flMultiPeopleLayout = rootView.findViewById(id);
      if (flMultiPeopleLayout == null) {
        break missingId;
      }

      id = LiveStudioIds.gift_player_view;
      GiftPlayerView giftPlayerView = rootView.findViewById(id);
      if (giftPlayerView == null) {
        break missingId;
      }

      id = LiveStudioIds.group_hide_pk;
      Group groupHidePk = rootView.findViewById(id);
      if (groupHidePk == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants and returns the first match, so if an
      // ID occurs more than once in the layout, only that first match is bound.
      id = LiveStudioIds.guide_line_1;
      Guideline guideLine1 = rootView.findViewById(id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = LiveStudioIds.guide_line_2;
      Guideline guideLine2 = rootView.findViewById(id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = LiveStudioIds.guide_line_3;
      Guideline guideLine3 = rootView.findViewById(id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_pk_double_mode_hide_pk_bg;
      AppCompatImageView ivPkDoubleModeHidePkBg = rootView.findViewById(id);
      if (ivPkDoubleModeHidePkBg == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_pk_double_mode_hide_pk_voice;
      AppCompatImageView ivPkDoubleModeHidePkVoice = rootView.findViewById(id);
      if (ivPkDoubleModeHidePkVoice == null) {
        break missingId;
      }

      id = LiveStudioIds.layout_game_container1;
      FrameLayout layoutGameContainer1 = rootView.findViewById(id);
      if (layoutGameContainer1 == null) {
        break missingId;
      }

      id = LiveStudioIds.layout_rainy_envelop_container;
      RainyEnvelopViewContainer layoutRainyEnvelopContainer = rootView.findViewById(id);
      if (layoutRainyEnvelopContainer == null) {
        break missingId;
      }

      id = LiveStudioIds.lianmai_cloud_view;
      TXCloudVideoView lianmaiCloudView = rootView.findViewById(id);
      if (lianmaiCloudView == null) {
        break missingId;
      }

      id = LiveStudioIds.live_status_view;
      LiveStatusView liveStatusView = rootView.findViewById(id);
      if (liveStatusView == null) {
        break missingId;
      }

      id = LiveStudioIds.live_studio_empty_view;
      LiveStudioEmptyView liveStudioEmptyView = rootView.findViewById(id);
      if (liveStudioEmptyView == null) {
        break missingId;
      }

      id = LiveStudioIds.live_studio_pk_view;
      LiveStudioPKView liveStudioPkView = rootView.findViewById(id);
      if (liveStudioPkView == null) {
        break missingId;
      }

      id = LiveStudioIds.loading_img;
      AppCompatImageView loadingImg = rootView.findViewById(id);
      if (loadingImg == null) {
        break missingId;
      }

      // tevLive is the root itself, so no lookup is made, id is not changed and this step cannot
      // break. When the root is not a TouchEventView, the cast throws ClassCastException rather
      // than the missing-view error, and it does so before the last three lookups run.
      TouchEventView tevLive = (TouchEventView) rootView;

      id = LiveStudioIds.top_rank_loudspeaker;
      LiveStudioTopWayEnterView topRankLoudspeaker = rootView.findViewById(id);
      if (topRankLoudspeaker == null) {
        break missingId;
      }

      id = LiveStudioIds.user_join_animation_view;
      UserJoinAnimationView userJoinAnimationView = rootView.findViewById(id);
      if (userJoinAnimationView == null) {
        break missingId;
      }

      id = LiveStudioIds.view_gift_floating;
      LiveStudioGiftFloatingScreen viewGiftFloating = rootView.findViewById(id);
      if (viewGiftFloating == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The root is cast again for the rootView
      // argument and passed a second time as tevLive.
      return new FragmentLiveStudioBinding((TouchEventView) rootView, clClearableViews,
          clearScreenLayout, clearView, evMediaPlayerView, flMultiPeopleLayout, giftPlayerView,
          groupHidePk, guideLine1, guideLine2, guideLine3, ivPkDoubleModeHidePkBg,
          ivPkDoubleModeHidePkVoice, layoutGameContainer1, layoutRainyEnvelopContainer,
          lianmaiCloudView, liveStatusView, liveStudioEmptyView, liveStudioPkView, loadingImg,
          tevLive, topRankLoudspeaker, userJoinAnimationView, viewGiftFloating);
    }
    // Worked case: if every view through loading_img is found but top_rank_loudspeaker is not, id
    // holds LiveStudioIds.top_rank_loudspeaker here. The message then ends with that ID's resource
    // name, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
