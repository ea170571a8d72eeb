/*
 * Holds typed references to the views of the vs_activity_cloudlisten_room_main layout, whose root
 * is a ConstraintLayout. The inflate overloads build the view tree, optionally add it to a parent,
 * and hand the root to bind. bind looks up each required child by id in a fixed order. It then
 * builds the binding through the private constructor, or throws an exception naming the first id
 * it could not find. Every field is final and set once, so the references belong to that one
 * inflated tree.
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

import com.qz.voiceroomsdk.view.AudioRoomRecordViewMp4;
import com.qz.voiceroomsdk.view.LocalSVGAPlayerView;
import com.qz.voiceroomsdk.view.V2MediaPlayerView;

import app.voiceroom.resources.IdRes;
import app.voiceroom.resources.LayoutRes;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VsActivityCloudlistenRoomMainBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; it is the very same object stored in cloudRoomBg.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView atvCloudListen;

  @NonNull
  public final V2MediaPlayerView cloudMediaPlayer;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot refer to
   * one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout cloudRoomBg;

  @NonNull
  public final Guideline glO;

  @NonNull
  public final Guideline glV;

  @NonNull
  public final AppCompatTextView hostCloudContributeValue;

  @NonNull
  public final ImageView hostManagerControlWheat;

  @NonNull
  public final ImageView hostManagerMute;

  @NonNull
  public final CircleImageView imgCloudHead;

  /**
   * Typed as TextView, so the view carrying this id in the layout must be a TextView or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView ivCloudAutoWheat;

  @NonNull
  public final ImageView ivCloudConnectionApply;

  @NonNull
  public final ImageView ivCloudManagerImg;

  @NonNull
  public final LocalSVGAPlayerView ivCloudManagerSvg;

  @NonNull
  public final AudioRoomRecordViewMp4 localRecordView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressGroup;

  @NonNull
  public final RecyclerView rvCloudSeat;

  @NonNull
  public final TextView tvCloudControlWheat;

  @NonNull
  public final TextView tvCloudHostName;

  @NonNull
  public final AppCompatTextView tvConnectionCount;

  /**
   * Called only from bind, after every lookup has returned a view, so no argument reaches here as
   * null.
   */
  private VsActivityCloudlistenRoomMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView atvCloudListen, @NonNull V2MediaPlayerView cloudMediaPlayer,
      @NonNull ConstraintLayout cloudRoomBg, @NonNull Guideline glO, @NonNull Guideline glV,
      @NonNull AppCompatTextView hostCloudContributeValue, @NonNull ImageView hostManagerControlWheat,
      @NonNull ImageView hostManagerMute, @NonNull CircleImageView imgCloudHead,
      @NonNull TextView ivCloudAutoWheat, @NonNull ImageView ivCloudConnectionApply,
      @NonNull ImageView ivCloudManagerImg, @NonNull LocalSVGAPlayerView ivCloudManagerSvg,
      @NonNull AudioRoomRecordViewMp4 localRecordView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressGroup, @NonNull RecyclerView rvCloudSeat,
      @NonNull TextView tvCloudControlWheat, @NonNull TextView tvCloudHostName,
      @NonNull AppCompatTextView tvConnectionCount) {
    // The constructor does no checks or lookups of its own; it only stores what bind found.
    this.rootView = rootView;
    this.atvCloudListen = atvCloudListen;
    this.cloudMediaPlayer = cloudMediaPlayer;
    this.cloudRoomBg = cloudRoomBg;
    this.glO = glO;
    this.glV = glV;
    this.hostCloudContributeValue = hostCloudContributeValue;
    this.hostManagerControlWheat = hostManagerControlWheat;
    this.hostManagerMute = hostManagerMute;
    this.imgCloudHead = imgCloudHead;
    this.ivCloudAutoWheat = ivCloudAutoWheat;
    this.ivCloudConnectionApply = ivCloudConnectionApply;
    this.ivCloudManagerImg = ivCloudManagerImg;
    this.ivCloudManagerSvg = ivCloudManagerSvg;
    this.localRecordView = localRecordView;
    this.progressBar = progressBar;
    this.progressGroup = progressGroup;
    this.rvCloudSeat = rvCloudSeat;
    this.tvCloudControlWheat = tvCloudControlWheat;
    this.tvCloudHostName = tvCloudHostName;
    this.tvConnectionCount = tvConnectionCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsActivityCloudlistenRoomMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsActivityCloudlistenRoomMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with attach false lets the root take that parent's layout
    // params; the explicit addView below then does the attaching.
    View root = inflater.inflate(LayoutRes.vs_activity_cloudlisten_room_main, parent, false);
    // attachToParent set to true requires a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException if the root is
   * not a ConstraintLayout or a found view does not match its field type.
   */
  @NonNull
  public static VsActivityCloudlistenRoomMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every lookup writes its id into id before calling findViewById, so a break leaves id holding
    // the view that was missing; the code after the block runs only on that path.
    missingId: {
      id = IdRes.atv_cloud_listen;
      AppCompatTextView atvCloudListen = rootView.findViewById(id);
      if (atvCloudListen == null) {
        break missingId;
      }

      id = IdRes.cloud_media_player;
      V2MediaPlayerView cloudMediaPlayer = rootView.findViewById(id);
      if (cloudMediaPlayer == null) {
        break missingId;
      }

      // The root is cast rather than searched, so this view has no id check; a root of another
      // type fails here, before any of the later lookups run.
      ConstraintLayout cloudRoomBg = (ConstraintLayout) rootView;

      id = IdRes.gl_o;
      Guideline glO = rootView.findViewById(id);
      if (glO == null) {
        break missingId;
      }

      // Lookups stop at the first failure: if both gl_v and tv_connection_count were absent, only
      // gl_v would be reported.
      id = IdRes.gl_v;
      Guideline glV = rootView.findViewById(id);
      if (glV == null) {
        break missingId;
      }

      id = IdRes.host_cloud_contribute_value;
      AppCompatTextView hostCloudContributeValue = rootView.findViewById(id);
      if (hostCloudContributeValue == null) {
        break missingId;
      }

      id = IdRes.host_manager_control_wheat;
      ImageView hostManagerControlWheat = rootView.findViewById(id);
      if (hostManagerControlWheat == null) {
        break missingId;
      }

      id = IdRes.host_manager_mute;
      ImageView hostManagerMute = rootView.findViewById(id);
      if (hostManagerMute == null) {
        break missingId;
      }

      id = IdRes.img_cloud_head;
      CircleImageView imgCloudHead = rootView.findViewById(id);
      if (imgCloudHead == null) {
        break missingId;
      }

      id = IdRes.iv_cloud_auto_wheat;
      TextView ivCloudAutoWheat = rootView.findViewById(id);
      if (ivCloudAutoWheat == null) {
        break missingId;
      }

      id = IdRes.iv_cloud_connection_apply;
      ImageView ivCloudConnectionApply = rootView.findViewById(id);
      if (ivCloudConnectionApply == null) {
        break missingId;
      }

      id = IdRes.iv_cloud_manager_img;
      ImageView ivCloudManagerImg = rootView.findViewById(id);
      if (ivCloudManagerImg == null) {
        break missingId;
      }

      id = IdRes.iv_cloud_manager_svg;
      LocalSVGAPlayerView ivCloudManagerSvg = rootView.findViewById(id);
      if (ivCloudManagerSvg == null) {
        break missingId;
      }

      id = IdRes.local_record_view;
      AudioRoomRecordViewMp4 localRecordView = rootView.findViewById(id);
      if (localRecordView == null) {
        break missingId;
      }

      id = IdRes.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = IdRes.progress_group;
      RelativeLayout progressGroup = rootView.findViewById(id);
      if (progressGroup == null) {
        break missingId;
      }

      id = IdRes.rv_cloud_seat;
      RecyclerView rvCloudSeat = rootView.findViewById(id);
      if (rvCloudSeat == null) {
        break missingId;
      }

      id = IdRes.tv_cloud_control_wheat;
      TextView tvCloudControlWheat = rootView.findViewById(id);
      if (tvCloudControlWheat == null) {
        break missingId;
      }

      id = IdRes.tv_cloud_host_name;
      TextView tvCloudHostName = rootView.findViewById(id);
      if (tvCloudHostName == null) {
        break missingId;
      }

      id = IdRes.tv_connection_count;
      AppCompatTextView tvConnectionCount = rootView.findViewById(id);
      if (tvConnectionCount == null) {
        break missingId;
      }

      // Reached only when all nineteen child lookups succeeded; the root is passed twice, once as
      // rootView and once as cloudRoomBg, and argument order must follow the constructor's
      // parameter list.
      return new VsActivityCloudlistenRoomMainBinding((ConstraintLayout) rootView, atvCloudListen,
          cloudMediaPlayer, cloudRoomBg, glO, glV, hostCloudContributeValue,
          hostManagerControlWheat, hostManagerMute, imgCloudHead, ivCloudAutoWheat,
          ivCloudConnectionApply, ivCloudManagerImg, ivCloudManagerSvg, localRecordView, progressBar,
          progressGroup, rvCloudSeat, tvCloudControlWheat, tvCloudHostName, tvConnectionCount);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message;
    // it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
