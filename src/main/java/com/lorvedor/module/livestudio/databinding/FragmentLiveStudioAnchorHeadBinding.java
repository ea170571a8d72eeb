/*
 * Gives typed access to ten named children of a header layout whose root is a ConstraintLayout,
 * among them two nested ConstraintLayouts, a Barrier and views from the shared view library.
 * Callers get an instance from an inflate overload or by passing an inflated root to bind. Both
 * routes reach bind, which is the only caller of the private constructor. bind looks the children
 * up by ID in field order and returns only when every one is present, so each public field is
 * non-null for the life of the instance.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayoutIds;
import com.lorvedor.sdk.viewlibrary.view.AnchorLiveStatusView;
import com.lorvedor.sdk.viewlibrary.view.UserPhotoView;

public final class FragmentLiveStudioAnchorHeadBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot. bgLayout and
   * layoutFollowerContainer are found by their own IDs rather than taken from this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnchorLiveStatusView anchorLiveStatusView;

  /**
   * A Barrier draws no content; it is a ConstraintLayout helper that takes its position from the
   * edges of the views it references.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout bgLayout;

  @NonNull
  public final UserPhotoView headView;

  @NonNull
  public final AppCompatTextView infoTv;

  @NonNull
  public final AppCompatImageView ivFansGroupEntrance;

  @NonNull
  public final AppCompatImageView ivGuardEntrance;

  @NonNull
  public final ConstraintLayout layoutFollowerContainer;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatImageView progressImg;

  /**
   * Private: only bind calls this, after checking that every argument was found.
   */
  private FragmentLiveStudioAnchorHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnchorLiveStatusView anchorLiveStatusView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout bgLayout, @NonNull UserPhotoView headView,
      @NonNull AppCompatTextView infoTv, @NonNull AppCompatImageView ivFansGroupEntrance,
      @NonNull AppCompatImageView ivGuardEntrance,
      @NonNull ConstraintLayout layoutFollowerContainer, @NonNull AppCompatTextView nameTv,
      @NonNull AppCompatImageView progressImg) {
    this.rootView = rootView;
    this.anchorLiveStatusView = anchorLiveStatusView;
    this.barrier = barrier;
    this.bgLayout = bgLayout;
    this.headView = headView;
    this.infoTv = infoTv;
    this.ivFansGroupEntrance = ivFansGroupEntrance;
    this.ivGuardEntrance = ivGuardEntrance;
    this.layoutFollowerContainer = layoutFollowerContainer;
    this.nameTv = nameTv;
    this.progressImg = progressImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveStudioAnchorHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveStudioAnchorHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned root is the layout itself, which is what bind
    // must receive; the manual addView below does the attaching. Passing a null parent with a true
    // flag fails at addView.
    View root = inflater.inflate(LiveStudioLayoutIds.fragment_live_studio_anchor_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveStudioAnchorHeadBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the failing ID. For example, if anchor_live_status_view, barrier and bg_layout are found
    // but head_view is not, the break after head_view leaves id at LiveStudioIds.head_view and the
    // message names that resource.
    missingId: {
      id = LiveStudioIds.anchor_live_status_view;
      AnchorLiveStatusView anchorLiveStatusView = rootView.findViewById(id);
      if (anchorLiveStatusView == null) {
        break missingId;
      }

      id = LiveStudioIds.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = LiveStudioIds.bg_layout;
      ConstraintLayout bgLayout = rootView.findViewById(id);
      if (bgLayout == null) {
        break missingId;
      }

      id = LiveStudioIds.head_view;
      UserPhotoView headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      id = LiveStudioIds.info_tv;
      AppCompatTextView infoTv = rootView.findViewById(id);
      if (infoTv == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_fans_group_entrance;
      AppCompatImageView ivFansGroupEntrance = rootView.findViewById(id);
      if (ivFansGroupEntrance == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_guard_entrance;
      AppCompatImageView ivGuardEntrance = rootView.findViewById(id);
      if (ivGuardEntrance == null) {
        break missingId;
      }

      id = LiveStudioIds.layout_follower_container;
      ConstraintLayout layoutFollowerContainer = rootView.findViewById(id);
      if (layoutFollowerContainer == null) {
        break missingId;
      }

      id = LiveStudioIds.name_tv;
      AppCompatTextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = LiveStudioIds.progress_img;
      AppCompatImageView progressImg = rootView.findViewById(id);
      if (progressImg == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentLiveStudioAnchorHeadBinding((ConstraintLayout) rootView,
          anchorLiveStatusView, barrier, bgLayout, headView, infoTv, ivFansGroupEntrance,
          ivGuardEntrance, layoutFollowerContainer, nameTv, progressImg);
    }
    // getResourceName turns the numeric ID into its full resource name in the form
    // package:id/entry, so the message identifies the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
