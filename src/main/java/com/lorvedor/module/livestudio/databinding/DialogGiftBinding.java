/*
 * Gives the gift panel's code one object holding its buttons, texts, counters, banner and pages.
 * inflate creates dialog_gift with no parent and passes the root to the private constructor, which
 * looks up each field once. The dialog then uses getRoot as its content and reaches the children
 * through the fields. The root is held twice, as rootView and as clRoot, and both refer to the
 * same view.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayoutIds;
import com.lorvedor.module.livestudio.dialog.gift.GiftDialogTopNobleView;
import com.lorvedor.module.livestudio.view.GiftCountView;
import com.lorvedor.module.livestudio.view.GiftTipView;
import com.lorvedor.module.livestudio.view.GiftView;
import com.lorvedor.module.livestudio.view.GraffitiView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;

/** Binding for dialog_gift: the gift panel, its root (id cl_root) covering the window. */
public final class DialogGiftBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ConstraintLayout clRoot;
  @NonNull public final GraffitiView graffitiView;
  @NonNull public final GiftView giftView;
  @NonNull public final TextView tvBalance;
  @NonNull public final TextView tvDiamonds;
  @NonNull public final Button btnConfirm;
  @NonNull public final Button btnGive;
  @NonNull public final Button btnUse;
  @NonNull public final View btnConfirmBg;
  @NonNull public final TextView sendNumber;
  @NonNull public final GiftCountView countView;
  @NonNull public final TextView tvPackageRecord;
  @NonNull public final GiftDialogTopNobleView giftNobleView;
  @NonNull public final GiftTipView viewGiftTip;
  @NonNull public final Banner<Integer, BannerImageAdapter<Integer>> ivBanner;
  @NonNull public final Group groupGift;
  @NonNull public final Group groupPackage;

  /**
   * The warning is suppressed for the one unchecked cast to the generic Banner type, whose type
   * arguments cannot be checked at run time.
   */
  @SuppressWarnings("unchecked")
  private DialogGiftBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    // The layout's root carries the cl_root id, so no lookup is needed: clRoot and rootView are
    // the same object.
    this.clRoot = rootView;
    this.graffitiView = rootView.findViewById(LiveStudioIds.graffiti_view);
    this.giftView = rootView.findViewById(LiveStudioIds.gift_view);
    this.tvBalance = rootView.findViewById(LiveStudioIds.tv_balance);
    this.tvDiamonds = rootView.findViewById(LiveStudioIds.tv_diamonds);
    this.btnConfirm = rootView.findViewById(LiveStudioIds.btn_confirm);
    this.btnGive = rootView.findViewById(LiveStudioIds.btn_give);
    this.btnUse = rootView.findViewById(LiveStudioIds.btn_use);
    this.btnConfirmBg = rootView.findViewById(LiveStudioIds.btn_confirm_bg);
    this.sendNumber = rootView.findViewById(LiveStudioIds.send_number);
    this.countView = rootView.findViewById(LiveStudioIds.count_view);
    this.tvPackageRecord = rootView.findViewById(LiveStudioIds.tv_package_record);
    this.giftNobleView = rootView.findViewById(LiveStudioIds.gift_noble_view);
    this.viewGiftTip = rootView.findViewById(LiveStudioIds.view_gift_tip);
    // The cast fixes the type arguments for callers only. At run time just the Banner class is
    // checked, so a mismatch in data or adapter type is not caught here.
    this.ivBanner = (Banner<Integer, BannerImageAdapter<Integer>>) rootView.findViewById(LiveStudioIds.iv_banner);
    this.groupGift = rootView.findViewById(LiveStudioIds.group_gift);
    this.groupPackage = rootView.findViewById(LiveStudioIds.group_package);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build params from, so its size
    // is set by whatever container it is later added to. The cast throws ClassCastException if the
    // root is not a ConstraintLayout.
    return new DialogGiftBinding((ConstraintLayout) inflater.inflate(LiveStudioLayoutIds.dialog_gift, null, false));
  }
}
