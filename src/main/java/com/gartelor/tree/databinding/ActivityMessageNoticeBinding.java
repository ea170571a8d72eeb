/*
 * Wraps the inflated activity_message_notice layout in one object that holds typed references to
 * its checkboxes, text views, row containers and the included title bar. Callers either call
 * inflate, which inflates the layout and then calls bind, or call bind on a view hierarchy they
 * already have. bind looks up every required id under the root in a fixed order and builds the
 * object only if all of them are found. The first id that is not found is turned into its resource
 * name and reported in a NullPointerException. All fields are final and set once by the private
 * constructor, so an instance never changes after bind returns.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.sugarmeet.R;

public final class ActivityMessageNoticeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same LinearLayoutCompat that
   * bind cast from the view it was given.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CheckBox cbAdv;

  @NonNull
  public final CheckBox cbLivePush;

  @NonNull
  public final CheckBox cbLiveRoom;

  @NonNull
  public final CheckBox cbVideoFloatPlayToggle;

  @NonNull
  public final CheckBox doNotDisturbModeCb;

  @NonNull
  public final RelativeLayout doNotDisturbModeLayout;

  @NonNull
  public final TextView doNotDisturbModeText;

  /**
   * Holds a nested binding rather than a view, so the title bar's child views are reached through
   * this object's own fields and not through findViewById on rootView.
   */
  @NonNull
  public final ViewCommonWhiteTitleLayoutBinding includeTitle;

  @NonNull
  public final RelativeLayout layoutLiveRoomInvite;

  @NonNull
  public final RelativeLayout layoutVideoFloatToggleContainer;

  @NonNull
  public final RelativeLayout newFollowNoticeRl;

  @NonNull
  public final TextView noBotheerText;

  @NonNull
  public final RelativeLayout notBotheerLayout;

  @NonNull
  public final CheckBox noticeAllCb;

  @NonNull
  public final CheckBox noticeChatEventCb;

  @NonNull
  public final CheckBox noticeFollowEventCb;

  @NonNull
  public final RelativeLayout noticeFollowMeLayout;

  @NonNull
  public final RelativeLayout noticePushMessageSettingRl;

  @NonNull
  public final TextView tvLiveRoomTitle;

  @NonNull
  public final TextView tvVideoFloatPlay;

  @NonNull
  public final TextView tvVideoFloatPlayHint;

  /**
   * Private, so bind is the only way to create an instance; bind passes each argument only after
   * it has checked that argument for null.
   */
  private ActivityMessageNoticeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CheckBox cbAdv, @NonNull CheckBox cbLivePush, @NonNull CheckBox cbLiveRoom,
      @NonNull CheckBox cbVideoFloatPlayToggle, @NonNull CheckBox doNotDisturbModeCb,
      @NonNull RelativeLayout doNotDisturbModeLayout, @NonNull TextView doNotDisturbModeText,
      @NonNull ViewCommonWhiteTitleLayoutBinding includeTitle,
      @NonNull RelativeLayout layoutLiveRoomInvite,
      @NonNull RelativeLayout layoutVideoFloatToggleContainer,
      @NonNull RelativeLayout newFollowNoticeRl, @NonNull TextView noBotheerText,
      @NonNull RelativeLayout notBotheerLayout, @NonNull CheckBox noticeAllCb,
      @NonNull CheckBox noticeChatEventCb, @NonNull CheckBox noticeFollowEventCb,
      @NonNull RelativeLayout noticeFollowMeLayout,
      @NonNull RelativeLayout noticePushMessageSettingRl, @NonNull TextView tvLiveRoomTitle,
      @NonNull TextView tvVideoFloatPlay, @NonNull TextView tvVideoFloatPlayHint) {
    this.rootView = rootView;
    this.cbAdv = cbAdv;
    this.cbLivePush = cbLivePush;
    this.cbLiveRoom = cbLiveRoom;
    this.cbVideoFloatPlayToggle = cbVideoFloatPlayToggle;
    this.doNotDisturbModeCb = doNotDisturbModeCb;
    this.doNotDisturbModeLayout = doNotDisturbModeLayout;
    this.doNotDisturbModeText = doNotDisturbModeText;
    this.includeTitle = includeTitle;
    this.layoutLiveRoomInvite = layoutLiveRoomInvite;
    this.layoutVideoFloatToggleContainer = layoutVideoFloatToggleContainer;
    this.newFollowNoticeRl = newFollowNoticeRl;
    this.noBotheerText = noBotheerText;
    this.notBotheerLayout = notBotheerLayout;
    this.noticeAllCb = noticeAllCb;
    this.noticeChatEventCb = noticeChatEventCb;
    this.noticeFollowEventCb = noticeFollowEventCb;
    this.noticeFollowMeLayout = noticeFollowMeLayout;
    this.noticePushMessageSettingRl = noticePushMessageSettingRl;
    this.tvLiveRoomTitle = tvLiveRoomTitle;
    this.tvVideoFloatPlay = tvVideoFloatPlay;
    this.tvVideoFloatPlayHint = tvVideoFloatPlayHint;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and no attach, so the returned root has
    // no parent and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params;
    // attaching is done separately below so that bind receives the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_message_notice, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageNoticeBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    // A labeled block: any break skips the return at its end and falls through to the exception
    // code that follows it.
    missingId: {
      id = R.id.cb_adv;
      // Each cast assumes the view with this id has that class; if it has another class, the cast
      // throws ClassCastException before the null check runs.
      CheckBox cbAdv = (CheckBox) rootView.findViewById(id);
      if (cbAdv == null) {
        break missingId;
      }

      id = R.id.cb_live_push;
      CheckBox cbLivePush = (CheckBox) rootView.findViewById(id);
      if (cbLivePush == null) {
        break missingId;
      }

      id = R.id.cb_live_room;
      CheckBox cbLiveRoom = (CheckBox) rootView.findViewById(id);
      if (cbLiveRoom == null) {
        break missingId;
      }

      id = R.id.cb_video_float_play_toggle;
      CheckBox cbVideoFloatPlayToggle = (CheckBox) rootView.findViewById(id);
      if (cbVideoFloatPlayToggle == null) {
        break missingId;
      }

      id = R.id.do_not_disturb_mode_cb;
      CheckBox doNotDisturbModeCb = (CheckBox) rootView.findViewById(id);
      if (doNotDisturbModeCb == null) {
        break missingId;
      }

      id = R.id.do_not_disturb_mode_layout;
      RelativeLayout doNotDisturbModeLayout = (RelativeLayout) rootView.findViewById(id);
      if (doNotDisturbModeLayout == null) {
        break missingId;
      }

      id = R.id.do_not_disturb_mode_text;
      TextView doNotDisturbModeText = (TextView) rootView.findViewById(id);
      if (doNotDisturbModeText == null) {
        break missingId;
      }

      id = R.id.include_title;
      // The included title is looked up as a plain View because its root is passed straight to
      // ViewCommonWhiteTitleLayoutBinding.bind and is not stored here.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      ViewCommonWhiteTitleLayoutBinding binding_includeTitle = ViewCommonWhiteTitleLayoutBinding.bind(includeTitle);

      id = R.id.layout_live_room_invite;
      RelativeLayout layoutLiveRoomInvite = (RelativeLayout) rootView.findViewById(id);
      if (layoutLiveRoomInvite == null) {
        break missingId;
      }

      id = R.id.layout_video_float_toggle_container;
      RelativeLayout layoutVideoFloatToggleContainer = (RelativeLayout) rootView.findViewById(id);
      if (layoutVideoFloatToggleContainer == null) {
        break missingId;
      }

      id = R.id.new_follow_notice_rl;
      RelativeLayout newFollowNoticeRl = (RelativeLayout) rootView.findViewById(id);
      if (newFollowNoticeRl == null) {
        break missingId;
      }

      id = R.id.no_botheer_text;
      TextView noBotheerText = (TextView) rootView.findViewById(id);
      if (noBotheerText == null) {
        break missingId;
      }

      id = R.id.not_botheer_layout;
      RelativeLayout notBotheerLayout = (RelativeLayout) rootView.findViewById(id);
      if (notBotheerLayout == null) {
        break missingId;
      }

      id = R.id.notice_all_cb;
      CheckBox noticeAllCb = (CheckBox) rootView.findViewById(id);
      if (noticeAllCb == null) {
        break missingId;
      }

      id = R.id.notice_chat_event_cb;
      CheckBox noticeChatEventCb = (CheckBox) rootView.findViewById(id);
      if (noticeChatEventCb == null) {
        break missingId;
      }

      id = R.id.notice_follow_event_cb;
      CheckBox noticeFollowEventCb = (CheckBox) rootView.findViewById(id);
      if (noticeFollowEventCb == null) {
        break missingId;
      }

      id = R.id.notice_follow_me_layout;
      RelativeLayout noticeFollowMeLayout = (RelativeLayout) rootView.findViewById(id);
      if (noticeFollowMeLayout == null) {
        break missingId;
      }

      id = R.id.notice_push_message_setting_rl;
      RelativeLayout noticePushMessageSettingRl = (RelativeLayout) rootView.findViewById(id);
      if (noticePushMessageSettingRl == null) {
        break missingId;
      }

      id = R.id.tv_live_room_title;
      TextView tvLiveRoomTitle = (TextView) rootView.findViewById(id);
      if (tvLiveRoomTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_float_play;
      TextView tvVideoFloatPlay = (TextView) rootView.findViewById(id);
      if (tvVideoFloatPlay == null) {
        break missingId;
      }

      id = R.id.tv_video_float_play_hint;
      TextView tvVideoFloatPlayHint = (TextView) rootView.findViewById(id);
      if (tvVideoFloatPlayHint == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayoutCompat, so a layout whose top-level element has
      // another class fails here with ClassCastException, even when every child lookup has
      // succeeded.
      return new ActivityMessageNoticeBinding((LinearLayoutCompat) rootView, cbAdv, cbLivePush,
          cbLiveRoom, cbVideoFloatPlayToggle, doNotDisturbModeCb, doNotDisturbModeLayout,
          doNotDisturbModeText, binding_includeTitle, layoutLiveRoomInvite,
          layoutVideoFloatToggleContainer, newFollowNoticeRl, noBotheerText, notBotheerLayout,
          noticeAllCb, noticeChatEventCb, noticeFollowEventCb, noticeFollowMeLayout,
          noticePushMessageSettingRl, tvLiveRoomTitle, tvVideoFloatPlay, tvVideoFloatPlayHint);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry. For
    // example, if cb_adv is found but cb_live_push is not, the break happens with id =
    // R.id.cb_live_push, and the message ends with its full name ending in id/cb_live_push.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
