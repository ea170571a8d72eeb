/*
 * Holds direct references to the anchor room layout's views, so callers reach them without
 * searching the tree. inflate builds the view tree from activity_streamer and hands its root to
 * the private constructor. The constructor looks up every field once under that root. getRoot then
 * returns the same root for the caller to set as content or to attach.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivatix.live.pusher.view.PusherPreviewView;
import com.brivatix.resources.view.GiftPlayerView;
import com.brivatix.resources.view.UserJoinAnimationView;
import com.lorvedor.module.livestudio.view.LevelAnimView;
import com.lorvedor.module.livestudio.view.LiveStudioGiftFloatingScreen;
import com.lorvedor.module.livestudio.view.LiveStudioTopWayEnterView;
import com.lorvedor.module.livestudio.view.RainyEnvelopViewContainer;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStatusView;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKView;
import com.sugarmeet.R;

/** The views of the anchor's live room (activity_streamer). */
public final class ActivityStreamerBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final PusherPreviewView pusherPreviewView;
  @NonNull public final LiveStudioPKView liveStudioPkView;
  @NonNull public final ConstraintLayout clLiving;
  @NonNull public final FrameLayout frameLayoutLivePrepare;
  @NonNull public final LiveStudioTopWayEnterView topRankLoudspeaker;
  @NonNull public final LiveStudioGiftFloatingScreen viewGiftFloating;
  @NonNull public final GiftPlayerView giftPlayerView;
  @NonNull public final UserJoinAnimationView userJoinAnimationView;
  @NonNull public final LevelAnimView levelAnimView;
  @NonNull public final LiveStatusView liveStatusView;
  @NonNull public final FrameLayout flMultiPeopleLayout;
  @NonNull public final RainyEnvelopViewContainer layoutRainyEnvelopContainer;

  /**
   * Lookups run only here, so a view added to the tree after construction is not picked up by any
   * field.
   */
  private ActivityStreamerBinding(@NonNull ConstraintLayout root) {
    rootView = root;
    pusherPreviewView = root.findViewById(R.id.pusher_preview_view);
    liveStudioPkView = root.findViewById(R.id.live_studio_pk_view);
    clLiving = root.findViewById(R.id.cl_living);
    frameLayoutLivePrepare = root.findViewById(R.id.frame_layout_live_prepare);
    topRankLoudspeaker = root.findViewById(R.id.top_rank_loudspeaker);
    viewGiftFloating = root.findViewById(R.id.view_gift_floating);
    giftPlayerView = root.findViewById(R.id.gift_player_view);
    userJoinAnimationView = root.findViewById(R.id.user_join_animation_view);
    levelAnimView = root.findViewById(R.id.level_anim_view);
    liveStatusView = root.findViewById(R.id.live_status_view);
    flMultiPeopleLayout = root.findViewById(R.id.fl_multi_people_layout);
    layoutRainyEnvelopContainer = root.findViewById(R.id.layout_rainy_envelop_container);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreamerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching. Without a parent, the layout_ attributes
    // on the layout's root are not turned into layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent's
    // type, while leaving attachment to the next step. When attachToParent is true, parent must
    // not be null, or addView fails.
    View root = inflater.inflate(R.layout.activity_streamer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
    return new ActivityStreamerBinding((ConstraintLayout) root);
  }
}
