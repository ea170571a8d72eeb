/*
 * Binds the main voice-room activity layout and exposes seventeen views as public final fields.
 * These include two Guidelines, text and image views such as tvName, ivManagerMute and
 * tvControlWheat, a progress group, the rvSeat RecyclerView, a V2MediaPlayerView, and the root
 * itself as voiceRoomBg. Both inflate overloads delegate to bind, which resolves sixteen children
 * by IdRes id in a fixed order and aborts with an exception naming the first absent id.
 * voiceRoomBg is not looked up: it is the root cast to ConstraintLayout, so it and getRoot always
 * return the same object.
 */
package com.qz.voiceroomsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qz.voiceroomsdk.view.V2MediaPlayerView;

import generated.voiceroom.res.IdRes;
import generated.voiceroom.res.LayoutRes;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VsVoiceroomActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are looked up and cast like any other child, so removing one from the layout makes
   * bind throw even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline glO;

  @NonNull
  public final Guideline glV;

  @NonNull
  public final AppCompatTextView hostVoiceContributeValue;

  @NonNull
  public final CircleImageView imgHead;

  /**
   * Typed as TextView despite its name, so the view at iv_auto_wheat must be a TextView or a
   * subclass. An ImageView there would fail the cast in bind.
   */
  @NonNull
  public final TextView ivAutoWheat;

  @NonNull
  public final ImageView ivConnectionApply;

  @NonNull
  public final ImageView ivManagerMute;

  @NonNull
  public final ImageView ivManagerTalk;

  @NonNull
  public final ImageView managerControlWheat;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressGroup;

  @NonNull
  public final RecyclerView rvSeat;

  @NonNull
  public final AppCompatTextView tvConnectionCount;

  @NonNull
  public final TextView tvControlWheat;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final V2MediaPlayerView v2MediaPlayer;

  /**
   * Not resolved by id: bind assigns the root itself, so this field can never be the cause of the
   * missing-view exception.
   */
  @NonNull
  public final ConstraintLayout voiceRoomBg;

  /**
   * Private. bind calls it only after all sixteen lookups have returned non-null views.
   */
  private VsVoiceroomActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glO, @NonNull Guideline glV,
      @NonNull AppCompatTextView hostVoiceContributeValue, @NonNull CircleImageView imgHead,
      @NonNull TextView ivAutoWheat, @NonNull ImageView ivConnectionApply,
      @NonNull ImageView ivManagerMute, @NonNull ImageView ivManagerTalk,
      @NonNull ImageView managerControlWheat, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressGroup, @NonNull RecyclerView rvSeat,
      @NonNull AppCompatTextView tvConnectionCount, @NonNull TextView tvControlWheat,
      @NonNull TextView tvName, @NonNull V2MediaPlayerView v2MediaPlayer,
      @NonNull ConstraintLayout voiceRoomBg) {
    this.rootView = rootView;
    this.glO = glO;
    this.glV = glV;
    this.hostVoiceContributeValue = hostVoiceContributeValue;
    this.imgHead = imgHead;
    this.ivAutoWheat = ivAutoWheat;
    this.ivConnectionApply = ivConnectionApply;
    this.ivManagerMute = ivManagerMute;
    this.ivManagerTalk = ivManagerTalk;
    this.managerControlWheat = managerControlWheat;
    this.progressBar = progressBar;
    this.progressGroup = progressGroup;
    this.rvSeat = rvSeat;
    this.tvConnectionCount = tvConnectionCount;
    this.tvControlWheat = tvControlWheat;
    this.tvName = tvName;
    this.v2MediaPlayer = v2MediaPlayer;
    this.voiceRoomBg = voiceRoomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsVoiceroomActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving the root without LayoutParams from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsVoiceroomActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. If parent is non-null, it only determines the
    // LayoutParams of the inflated root.
    View root = inflater.inflate(LayoutRes.vs_voiceroom_activity_main, parent, false);
    // Needs a non-null parent whenever attachToParent is true, as addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsVoiceroomActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order, and only the first absent id is reported. A layout missing
      // several of these views therefore reveals them one at a time.
      id = IdRes.gl_o;
      Guideline glO = (Guideline) rootView.findViewById(id);
      if (glO == null) {
        break missingId;
      }

      id = IdRes.gl_v;
      Guideline glV = (Guideline) rootView.findViewById(id);
      if (glV == null) {
        break missingId;
      }

      id = IdRes.host_voice_contribute_value;
      AppCompatTextView hostVoiceContributeValue = (AppCompatTextView) rootView.findViewById(id);
      if (hostVoiceContributeValue == null) {
        break missingId;
      }

      id = IdRes.img_head;
      CircleImageView imgHead = (CircleImageView) rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = IdRes.iv_auto_wheat;
      TextView ivAutoWheat = (TextView) rootView.findViewById(id);
      if (ivAutoWheat == null) {
        break missingId;
      }

      id = IdRes.iv_connection_apply;
      ImageView ivConnectionApply = (ImageView) rootView.findViewById(id);
      if (ivConnectionApply == null) {
        break missingId;
      }

      id = IdRes.iv_manager_mute;
      ImageView ivManagerMute = (ImageView) rootView.findViewById(id);
      if (ivManagerMute == null) {
        break missingId;
      }

      id = IdRes.iv_manager_talk;
      ImageView ivManagerTalk = (ImageView) rootView.findViewById(id);
      if (ivManagerTalk == null) {
        break missingId;
      }

      id = IdRes.manager_control_wheat;
      ImageView managerControlWheat = (ImageView) rootView.findViewById(id);
      if (managerControlWheat == null) {
        break missingId;
      }

      id = IdRes.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = IdRes.progress_group;
      RelativeLayout progressGroup = (RelativeLayout) rootView.findViewById(id);
      if (progressGroup == null) {
        break missingId;
      }

      id = IdRes.rv_seat;
      RecyclerView rvSeat = (RecyclerView) rootView.findViewById(id);
      if (rvSeat == null) {
        break missingId;
      }

      id = IdRes.tv_connection_count;
      AppCompatTextView tvConnectionCount = (AppCompatTextView) rootView.findViewById(id);
      if (tvConnectionCount == null) {
        break missingId;
      }

      id = IdRes.tv_control_wheat;
      TextView tvControlWheat = (TextView) rootView.findViewById(id);
      if (tvControlWheat == null) {
        break missingId;
      }

      id = IdRes.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = IdRes.v2_media_player;
      // Any class under v2_media_player other than V2MediaPlayerView or a subclass makes this cast
      // throw ClassCastException before the missing-view check.
      V2MediaPlayerView v2MediaPlayer = (V2MediaPlayerView) rootView.findViewById(id);
      if (v2MediaPlayer == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so the layout needs no id for it. It is the same
      // object passed as the first constructor argument.
      ConstraintLayout voiceRoomBg = (ConstraintLayout) rootView;

      return new VsVoiceroomActivityMainBinding((ConstraintLayout) rootView, glO, glV,
          hostVoiceContributeValue, imgHead, ivAutoWheat, ivConnectionApply, ivManagerMute,
          ivManagerTalk, managerControlWheat, progressBar, progressGroup, rvSeat,
          tvConnectionCount, tvControlWheat, tvName, v2MediaPlayer, voiceRoomBg);
    }
    // Reached only via break, with id naming the failed lookup. For example, if rv_seat is absent,
    // the message names rv_seat, and tv_connection_count, tv_control_wheat, tv_name and
    // v2_media_player are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
