/*
 * Holds typed references to the views of the hang-up page layout, whose root is a FrameLayout.
 * Both inflate methods end in bind, which looks up each required view by id in a fixed order. It
 * either builds the binding from all of them or throws, naming the first id not found. The layout
 * is always inflated without attaching and is added to the parent afterwards only when asked.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.sdk.viewlibrary.view.BlurryImageView;
import com.sugarmeet.R;

/** View binding of layout client_private_chat_hang_up_page. */
public final class ClientPrivateChatHangUpPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BlurryImageView blurryImageView;

  @NonNull
  public final ImageView ivBackClose;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final ImageView hangUpHead;

  @NonNull
  public final TextView tvAnchorNickname;

  @NonNull
  public final TextView tvConnectingAge;

  @NonNull
  public final CheckBox isFollow;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView backTv;

  private ClientPrivateChatHangUpPageBinding(@NonNull FrameLayout rootView, @NonNull BlurryImageView blurryImageView, @NonNull ImageView ivBackClose, @NonNull TextView tvChatTime, @NonNull ImageView hangUpHead, @NonNull TextView tvAnchorNickname, @NonNull TextView tvConnectingAge, @NonNull CheckBox isFollow, @NonNull TextView tvReport, @NonNull TextView backTv) {
    this.rootView = rootView;
    this.blurryImageView = blurryImageView;
    this.ivBackClose = ivBackClose;
    this.tvChatTime = tvChatTime;
    this.hangUpHead = hangUpHead;
    this.tvAnchorNickname = tvAnchorNickname;
    this.tvConnectingAge = tvConnectingAge;
    this.isFollow = isFollow;
    this.tvReport = tvReport;
    this.backTv = backTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientPrivateChatHangUpPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into layout params, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientPrivateChatHangUpPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params, with false for attach, and the root is then
    // added by hand. This makes the returned view the layout's own root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.client_private_chat_hang_up_page, parent, false);
    // Asking to attach with a null parent would fail at addView, so a parent must be given
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientPrivateChatHangUpPageBinding bind(@NonNull View rootView) {
    // id lives outside the labelled block so that, after a break, it still holds the id that was
    // being looked up.
    int id;
    // Each lookup below breaks out of this block at the first missing view, so later views are not
    // searched.
    missingId: {
      id = R.id.blurry_image_view;
      BlurryImageView blurryImageView = rootView.findViewById(id);
      if (blurryImageView == null) {
        break missingId;
      }

      id = R.id.iv_back_close;
      ImageView ivBackClose = rootView.findViewById(id);
      if (ivBackClose == null) {
        break missingId;
      }

      id = R.id.tv_chat_time;
      TextView tvChatTime = rootView.findViewById(id);
      if (tvChatTime == null) {
        break missingId;
      }

      id = R.id.hang_up_head;
      ImageView hangUpHead = rootView.findViewById(id);
      if (hangUpHead == null) {
        break missingId;
      }

      id = R.id.tv_anchor_nickname;
      TextView tvAnchorNickname = rootView.findViewById(id);
      if (tvAnchorNickname == null) {
        break missingId;
      }

      id = R.id.tv_connecting_age;
      TextView tvConnectingAge = rootView.findViewById(id);
      if (tvConnectingAge == null) {
        break missingId;
      }

      id = R.id.is_follow;
      CheckBox isFollow = rootView.findViewById(id);
      if (isFollow == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.back_tv;
      TextView backTv = rootView.findViewById(id);
      if (backTv == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ClientPrivateChatHangUpPageBinding((FrameLayout) rootView, blurryImageView, ivBackClose, tvChatTime, hangUpHead, tvAnchorNickname, tvConnectingAge, isFollow, tvReport, backTv);
    }
    // getResourceName turns the numeric id into its full resource name, ending in something like
    // id/tv_report, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
