/*
 * Holds typed references to the fifteen views of the user_d_level_layout resource, so callers can
 * reach them without their own lookups. inflate adds the layout's contents straight into a
 * required parent and then hands that parent to bind, so the parent itself becomes the binding's
 * root. bind looks up every id in a fixed order under the given root and builds the binding only
 * when all of them are found. The first id that is missing stops the lookup and is reported by its
 * resource name in a NullPointerException.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayoutIds;

import java.util.Objects;

public final class UserDLevelLayoutBinding implements ViewBinding {
  /**
   * Root passed to bind; when built through inflate this is the caller's parent rather than a view
   * from the layout, which is why it is typed as a plain View.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public field is set once in the constructor and refers to a view under rootView found by
   * its LiveStudioIds id; imageHonorHint and userHonorGiftLevel use the ids image_honor_hint and
   * user_honor_gift_level, whose spelling differs from the field names.
   */
  @NonNull
  public final ImageView cfLevelImg;

  @NonNull
  public final ConstraintLayout cfLevelLayout;

  @NonNull
  public final TextView cfLevelTv;

  @NonNull
  public final ImageView fstImg;

  @NonNull
  public final ConstraintLayout fstLayout;

  @NonNull
  public final TextView fstTv;

  @NonNull
  public final ConstraintLayout honorLayout;

  @NonNull
  public final ImageView imageHonorHint;

  @NonNull
  public final ImageView levelImg;

  @NonNull
  public final ConstraintLayout levelLayout;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView userHonorGiftLevel;

  @NonNull
  public final ImageView userImg;

  @NonNull
  public final ConstraintLayout userLayout;

  @NonNull
  public final TextView userTv;

  /**
   * Private, so instances come only from bind, which has already found every view before calling
   * it.
   */
  private UserDLevelLayoutBinding(@NonNull View rootView, @NonNull ImageView cfLevelImg,
      @NonNull ConstraintLayout cfLevelLayout, @NonNull TextView cfLevelTv,
      @NonNull ImageView fstImg, @NonNull ConstraintLayout fstLayout, @NonNull TextView fstTv,
      @NonNull ConstraintLayout honorLayout, @NonNull ImageView imageHonorHint,
      @NonNull ImageView levelImg, @NonNull ConstraintLayout levelLayout,
      @NonNull TextView levelTv, @NonNull TextView userHonorGiftLevel, @NonNull ImageView userImg,
      @NonNull ConstraintLayout userLayout, @NonNull TextView userTv) {
    this.rootView = rootView;
    this.cfLevelImg = cfLevelImg;
    this.cfLevelLayout = cfLevelLayout;
    this.cfLevelTv = cfLevelTv;
    this.fstImg = fstImg;
    this.fstLayout = fstLayout;
    this.fstTv = fstTv;
    this.honorLayout = honorLayout;
    this.imageHonorHint = imageHonorHint;
    this.levelImg = levelImg;
    this.levelLayout = levelLayout;
    this.levelTv = levelTv;
    this.userHonorGiftLevel = userHonorGiftLevel;
    this.userImg = userImg;
    this.userLayout = userLayout;
    this.userTv = userTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view given to bind, so after inflate this is the parent that received the
    // layout's children.
    return rootView;
  }

  @NonNull
  public static UserDLevelLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a failed lookup breaks out with this still set to
    // the failing id, so the error path can name it.
    int id;
    // Labeled block used as an early exit: any break skips the return and falls through to the
    // error below, while success returns from inside the block.
    missingId: {
      id = LiveStudioIds.cfLevelImg;
      // findViewById searches rootView and its descendants; a view that exists under this id but
      // has another type fails the cast with ClassCastException instead of reaching the null
      // check.
      ImageView cfLevelImg = (ImageView) rootView.findViewById(id);
      if (cfLevelImg == null) {
        break missingId;
      }

      id = LiveStudioIds.cfLevelLayout;
      ConstraintLayout cfLevelLayout = (ConstraintLayout) rootView.findViewById(id);
      if (cfLevelLayout == null) {
        break missingId;
      }

      id = LiveStudioIds.cfLevelTv;
      TextView cfLevelTv = (TextView) rootView.findViewById(id);
      if (cfLevelTv == null) {
        break missingId;
      }

      id = LiveStudioIds.fstImg;
      ImageView fstImg = (ImageView) rootView.findViewById(id);
      if (fstImg == null) {
        break missingId;
      }

      id = LiveStudioIds.fstLayout;
      ConstraintLayout fstLayout = (ConstraintLayout) rootView.findViewById(id);
      if (fstLayout == null) {
        break missingId;
      }

      id = LiveStudioIds.fstTv;
      TextView fstTv = (TextView) rootView.findViewById(id);
      if (fstTv == null) {
        break missingId;
      }

      id = LiveStudioIds.honorLayout;
      ConstraintLayout honorLayout = (ConstraintLayout) rootView.findViewById(id);
      if (honorLayout == null) {
        break missingId;
      }

      id = LiveStudioIds.image_honor_hint;
      ImageView imageHonorHint = (ImageView) rootView.findViewById(id);
      if (imageHonorHint == null) {
        break missingId;
      }

      id = LiveStudioIds.levelImg;
      ImageView levelImg = (ImageView) rootView.findViewById(id);
      if (levelImg == null) {
        break missingId;
      }

      id = LiveStudioIds.levelLayout;
      ConstraintLayout levelLayout = (ConstraintLayout) rootView.findViewById(id);
      if (levelLayout == null) {
        break missingId;
      }

      id = LiveStudioIds.levelTv;
      TextView levelTv = (TextView) rootView.findViewById(id);
      if (levelTv == null) {
        break missingId;
      }

      id = LiveStudioIds.user_honor_gift_level;
      TextView userHonorGiftLevel = (TextView) rootView.findViewById(id);
      if (userHonorGiftLevel == null) {
        break missingId;
      }

      id = LiveStudioIds.userImg;
      ImageView userImg = (ImageView) rootView.findViewById(id);
      if (userImg == null) {
        break missingId;
      }

      id = LiveStudioIds.userLayout;
      ConstraintLayout userLayout = (ConstraintLayout) rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }

      id = LiveStudioIds.userTv;
      TextView userTv = (TextView) rootView.findViewById(id);
      if (userTv == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the argument order must match the
      // constructor's parameters, because many neighbours share a type and a swap would still
      // compile.
      return new UserDLevelLayoutBinding(rootView, cfLevelImg, cfLevelLayout, cfLevelTv, fstImg,
          fstLayout, fstTv, honorLayout, imageHonorHint, levelImg, levelLayout, levelTv,
          userHonorGiftLevel, userImg, userLayout, userTv);
    }
    // For example, if levelImg is found but levelLayout is not, id still holds
    // LiveStudioIds.levelLayout and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UserDLevelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", since the binding uses the parent
    // as its root.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to a non-null parent, so the views
    // join parent directly and the lookups in bind then run against parent.
    inflater.inflate(LiveStudioLayoutIds.user_d_level_layout, parent);
    return bind(parent);
  }
}
