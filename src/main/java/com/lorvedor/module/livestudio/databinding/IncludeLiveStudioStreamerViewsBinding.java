/*
 * Gives the anchor room's code typed access to the views of the living layer, which is included
 * into the room's layout rather than inflated alone. bind takes an already built view tree, such
 * as the room's root. The private constructor then finds each field by id anywhere beneath it, so
 * the layer's ids must be unique in that tree. The comment lists, channel tabs and new-message
 * hints come in pairs: one for the public channel and one for the fans channel.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvedor.module.livestudio.view.AnchorRedEnvelopeView;
import com.lorvedor.module.livestudio.view.DanmakuView;
import com.lorvedor.module.livestudio.view.LiveStudioLoudspeakerView;
import com.lorvedor.module.livestudio.view.LiveStudioUserJoinView;
import com.lorvedor.module.livestudio.view.PraiseBubbleView;
import com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent;
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView;
import com.qz.rtcliveboardmodule.LiveStudioRtcBottomBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sugarmeet.R;

/**
 * The anchor's living layer (include_live_studio_streamer_views, included in activity_streamer's cl_living):
 * bottom bar, comment channels, danmaku, loudspeaker, joins, activity cards, red envelopes.
 */
public final class IncludeLiveStudioStreamerViewsBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final LiveStudioRtcBottomBar liveStudioBottomBar;
  @NonNull public final LiveStudioLoudspeakerView liveStudioLoudspeakerView;
  @NonNull public final LiveStudioCommentListView liveStudioCommentListView;
  @NonNull public final LiveStudioCommentListView liveStudioFansCommentListView;
  @NonNull public final DanmakuView danmakuView;
  @NonNull public final FrameLayout layoutWishAndTaskViewContainer;
  @NonNull public final RecyclerView liveRoomMiddleRightRecycler;
  @NonNull public final LiveViewPagerComponent liveStudioLiveCornerView;
  @NonNull public final FragmentContainerView liveStudioMoreActivity;
  @NonNull public final RecyclerView grabASeatListView;
  @NonNull public final FrameLayout flProgram;
  @NonNull public final LiveStudioUserJoinView liveStudioUserJoinView;
  @NonNull public final TextView liveStudioContributionView;
  @NonNull public final ImageView ivExitStudio;
  /**
   * The only field marked Nullable, so callers must check it before use, because the tree being
   * bound may lack this view.
   */
  @Nullable public final PraiseBubbleView praiseBubbleView;
  @NonNull public final LinearLayout commentChannelContainer;
  @NonNull public final CheckedTextView tvPublicChannel;
  @NonNull public final CheckedTextView tvFansChannel;
  @NonNull public final ImageView ivPublicChannelNewMsgHint;
  @NonNull public final ImageView ivFansChannelNewMsgHint;
  @NonNull public final AnchorRedEnvelopeView anchorRedEnvelopeView;

  /**
   * root is whatever view bind received, and getRoot returns it as well. getRoot therefore gives
   * the outer tree passed in, not a separate top view of the layer.
   */
  private IncludeLiveStudioStreamerViewsBinding(@NonNull View root) {
    rootView = root;
    // findViewById searches root and all its descendants and returns the first match in tree
    // order. If an id also occurs elsewhere in root, outside the layer, the wrong view could be
    // bound.
    liveStudioBottomBar = root.findViewById(R.id.live_studio_bottom_bar);
    liveStudioLoudspeakerView = root.findViewById(R.id.live_studio_loudspeaker_view);
    liveStudioCommentListView = root.findViewById(R.id.live_studio_comment_list_view);
    liveStudioFansCommentListView = root.findViewById(R.id.live_studio_fans_comment_list_view);
    danmakuView = root.findViewById(R.id.danmaku_view);
    layoutWishAndTaskViewContainer = root.findViewById(R.id.layout_wish_and_task_view_container);
    liveRoomMiddleRightRecycler = root.findViewById(R.id.live_room_middle_right_recycler);
    liveStudioLiveCornerView = root.findViewById(R.id.live_studio_live_corner_view);
    liveStudioMoreActivity = root.findViewById(R.id.live_studio_more_activity);
    grabASeatListView = root.findViewById(R.id.grab_a_seat_list_view);
    flProgram = root.findViewById(R.id.fl_program);
    liveStudioUserJoinView = root.findViewById(R.id.live_studio_user_join_view);
    liveStudioContributionView = root.findViewById(R.id.live_studio_contribution_view);
    ivExitStudio = root.findViewById(R.id.iv_exit_studio);
    // Found like the other fields. If the view is absent, this field holds null rather than
    // failing.
    praiseBubbleView = root.findViewById(R.id.praise_bubble_view);
    commentChannelContainer = root.findViewById(R.id.comment_channel_container);
    tvPublicChannel = root.findViewById(R.id.tv_public_channel);
    tvFansChannel = root.findViewById(R.id.tv_fans_channel);
    ivPublicChannelNewMsgHint = root.findViewById(R.id.iv_public_channel_new_msg_hint);
    ivFansChannelNewMsgHint = root.findViewById(R.id.iv_fans_channel_new_msg_hint);
    anchorRedEnvelopeView = root.findViewById(R.id.anchor_red_envelope_view);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Finds the living layer's views under root (the anchor room's root, which includes the layer). */
  @NonNull
  public static IncludeLiveStudioStreamerViewsBinding bind(@NonNull View root) {
    // No inflation happens here. The fields reference views already in root's tree, so bind must
    // be called after that tree is built.
    return new IncludeLiveStudioStreamerViewsBinding(root);
  }
}
