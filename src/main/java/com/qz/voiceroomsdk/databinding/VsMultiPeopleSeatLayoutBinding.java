/*
 * Binds the multi-people seat layout: twelve child views, including the head image, the name text,
 * the mute, talk and add icons and three nested ConstraintLayouts, each exposed as a public final
 * field beside a private root. Both inflate overloads delegate to bind, which resolves every child
 * by IdRes id in declaration order. bind constructs the binding only if none is missing. A lookup
 * that returns null ends the search and raises an exception naming that id, so a partially bound
 * seat never exists.
 */
package com.qz.voiceroomsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.qz.voiceroomsdk.view.LocalSVGAPlayerView;

import generated.voiceroom.res.IdRes;
import generated.voiceroom.res.LayoutRes;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VsMultiPeopleSeatLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot. bind casts it to ConstraintLayout, so the
   * seat layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView atvContributeValue;

  @NonNull
  public final ShapeableImageView byBgMohu;

  @NonNull
  public final ConstraintLayout csAddLayout;

  @NonNull
  public final ConstraintLayout csContentLayout;

  @NonNull
  public final ConstraintLayout csLayout;

  /**
   * Uses the CircleImageView class from the de.hdodenhof library, so the view at img_head must be
   * declared with that class or a subclass.
   */
  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final ImageView ivAddIcon;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivTalkImg;

  /**
   * Declared as LocalSVGAPlayerView rather than ImageView, so the view at iv_talk_svg must be that
   * class or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final LocalSVGAPlayerView ivTalkSvg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvVerifyDesc;

  /**
   * Private, with bind as its only caller. bind passes only references it has already checked for
   * null.
   */
  private VsMultiPeopleSeatLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView atvContributeValue, @NonNull ShapeableImageView byBgMohu,
      @NonNull ConstraintLayout csAddLayout, @NonNull ConstraintLayout csContentLayout,
      @NonNull ConstraintLayout csLayout, @NonNull CircleImageView imgHead,
      @NonNull ImageView ivAddIcon, @NonNull ImageView ivMute, @NonNull ImageView ivTalkImg,
      @NonNull LocalSVGAPlayerView ivTalkSvg, @NonNull TextView tvName,
      @NonNull AppCompatTextView tvVerifyDesc) {
    this.rootView = rootView;
    this.atvContributeValue = atvContributeValue;
    this.byBgMohu = byBgMohu;
    this.csAddLayout = csAddLayout;
    this.csContentLayout = csContentLayout;
    this.csLayout = csLayout;
    this.imgHead = imgHead;
    this.ivAddIcon = ivAddIcon;
    this.ivMute = ivMute;
    this.ivTalkImg = ivTalkImg;
    this.ivTalkSvg = ivTalkSvg;
    this.tvName = tvName;
    this.tvVerifyDesc = tvVerifyDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsMultiPeopleSeatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the seat root is inflated detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsMultiPeopleSeatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only lends LayoutParams. Attaching, if wanted,
    // happens in the next step.
    View root = inflater.inflate(LayoutRes.vs_multi_people_seat_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsMultiPeopleSeatLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = IdRes.atv_contribute_value;
      // Each cast is checked at runtime. A view under this id but of a different class throws
      // ClassCastException instead of the missing-view exception below.
      AppCompatTextView atvContributeValue = (AppCompatTextView) rootView.findViewById(id);
      if (atvContributeValue == null) {
        break missingId;
      }

      id = IdRes.by_bg_mohu;
      ShapeableImageView byBgMohu = (ShapeableImageView) rootView.findViewById(id);
      if (byBgMohu == null) {
        break missingId;
      }

      id = IdRes.cs_add_layout;
      ConstraintLayout csAddLayout = (ConstraintLayout) rootView.findViewById(id);
      if (csAddLayout == null) {
        break missingId;
      }

      id = IdRes.cs_content_layout;
      ConstraintLayout csContentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (csContentLayout == null) {
        break missingId;
      }

      id = IdRes.cs_layout;
      ConstraintLayout csLayout = (ConstraintLayout) rootView.findViewById(id);
      if (csLayout == null) {
        break missingId;
      }

      id = IdRes.img_head;
      CircleImageView imgHead = (CircleImageView) rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = IdRes.iv_add_icon;
      ImageView ivAddIcon = (ImageView) rootView.findViewById(id);
      if (ivAddIcon == null) {
        break missingId;
      }

      id = IdRes.iv_mute;
      ImageView ivMute = (ImageView) rootView.findViewById(id);
      if (ivMute == null) {
        break missingId;
      }

      id = IdRes.iv_talk_img;
      ImageView ivTalkImg = (ImageView) rootView.findViewById(id);
      if (ivTalkImg == null) {
        break missingId;
      }

      id = IdRes.iv_talk_svg;
      LocalSVGAPlayerView ivTalkSvg = (LocalSVGAPlayerView) rootView.findViewById(id);
      if (ivTalkSvg == null) {
        break missingId;
      }

      id = IdRes.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = IdRes.tv_verify_desc;
      AppCompatTextView tvVerifyDesc = (AppCompatTextView) rootView.findViewById(id);
      if (tvVerifyDesc == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have found a view.
      return new VsMultiPeopleSeatLayoutBinding((ConstraintLayout) rootView, atvContributeValue,
          byBgMohu, csAddLayout, csContentLayout, csLayout, imgHead, ivAddIcon, ivMute, ivTalkImg,
          ivTalkSvg, tvName, tvVerifyDesc);
    }
    // Reached via break, with id still set to the failing lookup. For example, if cs_layout is
    // absent, the message names cs_layout, and the seven ids after it, img_head through
    // tv_verify_desc, are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
