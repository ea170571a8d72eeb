/*
 * Binds the settings screen layout to typed references: the root LinearLayout plus one final field
 * per required view, each looked up by id. Either inflate overload builds the view tree from
 * R.layout.activity_setting, attaches it to a parent if asked, and passes the root to bind. bind
 * can also be called alone on a tree that is already inflated. It searches for every id in a fixed
 * order and stops at the first one it cannot find, throwing an exception that names it. Only when
 * every view is found does it call the private constructor, so a binding object never exists with
 * a view missing.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sugarmeet.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to LinearLayout; getRoot hands it out, and
   * the binding keeps no other link to the tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is the view that bind found under the id with the matching snake_case
   * name, for example accountBindArrowIv from account_bind_arrow_iv; pariseLayout is the one case
   * where the id keeps the camelCase name. They are final, set once in the constructor and never
   * null on a built object.
   */
  @NonNull
  public final ImageView accountBindArrowIv;

  @NonNull
  public final TextView accountBindPhoneIv;

  @NonNull
  public final TextView accountBindQqIv;

  @NonNull
  public final TextView accountBindWeiboIv;

  @NonNull
  public final TextView accountBindWexinIv;

  @NonNull
  public final RelativeLayout authSettingRl;

  @NonNull
  public final TextView cachedSizeTv;

  @NonNull
  public final ImageView cleanCachedIv;

  @NonNull
  public final RelativeLayout contactUsRl;

  @NonNull
  public final RelativeLayout inviteFriend;

  @NonNull
  public final RelativeLayout itemAboutUsRl;

  @NonNull
  public final RelativeLayout itemAccountBindRl;

  @NonNull
  public final RelativeLayout itemCashAgreementLr;

  @NonNull
  public final RelativeLayout itemCleanCached;

  @NonNull
  public final RelativeLayout itemMysteryMenRl;

  @NonNull
  public final RelativeLayout itemPrivacySettingRl;

  @NonNull
  public final RelativeLayout itemPrivateNoticeRl;

  @NonNull
  public final RelativeLayout itemUserAgreementLr;

  @NonNull
  public final RelativeLayout itemWifi;

  @NonNull
  public final RelativeLayout languageSetting;

  @NonNull
  public final RelativeLayout layoutWealthIconSelectContainer;

  @NonNull
  public final ImageView lineInviteFriends;

  @NonNull
  public final ImageView lineParise;

  @NonNull
  public final ImageView linePrivateNotice;

  @NonNull
  public final ImageView lineUserAgreement;

  @NonNull
  public final ImageView lineUserCashAgreement;

  @NonNull
  public final CheckBox liveAvatarGod;

  @NonNull
  public final LinearLayout llAvatarGod;

  @NonNull
  public final Button logoutBtn;

  @NonNull
  public final ImageView manualCheckUpdateIv;

  @NonNull
  public final TextView manualCheckUpdateRemindTv;

  @NonNull
  public final RelativeLayout manualCheckUpdateRl;

  @NonNull
  public final RelativeLayout messageNoticeLayout;

  @NonNull
  public final RelativeLayout myGrade;

  @NonNull
  public final RelativeLayout pariseLayout;

  @NonNull
  public final RelativeLayout passwordManagerSettingRl;

  @NonNull
  public final RelativeLayout permissionManagerLayout;

  /**
   * The two radio buttons and their group are found by separate searches of the whole tree, so
   * this binding does not check that the buttons sit inside that group.
   */
  @NonNull
  public final RadioButton radioButtonWealthIconClassic;

  @NonNull
  public final RadioButton radioButtonWealthIconFashion;

  @NonNull
  public final RadioGroup radioGroupWealthIconContainer;

  @NonNull
  public final RelativeLayout rlCaptrue;

  @NonNull
  public final RelativeLayout teenagerLayout;

  /**
   * Only bind calls this, after every lookup has succeeded. Its parameters are positional and many
   * share the type RelativeLayout, so swapping two of them here or in bind's call still compiles
   * but wires the wrong view to a field; both lists must stay in the same order.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accountBindArrowIv, @NonNull TextView accountBindPhoneIv,
      @NonNull TextView accountBindQqIv, @NonNull TextView accountBindWeiboIv,
      @NonNull TextView accountBindWexinIv, @NonNull RelativeLayout authSettingRl,
      @NonNull TextView cachedSizeTv, @NonNull ImageView cleanCachedIv,
      @NonNull RelativeLayout contactUsRl, @NonNull RelativeLayout inviteFriend,
      @NonNull RelativeLayout itemAboutUsRl, @NonNull RelativeLayout itemAccountBindRl,
      @NonNull RelativeLayout itemCashAgreementLr, @NonNull RelativeLayout itemCleanCached,
      @NonNull RelativeLayout itemMysteryMenRl, @NonNull RelativeLayout itemPrivacySettingRl,
      @NonNull RelativeLayout itemPrivateNoticeRl, @NonNull RelativeLayout itemUserAgreementLr,
      @NonNull RelativeLayout itemWifi, @NonNull RelativeLayout languageSetting,
      @NonNull RelativeLayout layoutWealthIconSelectContainer,
      @NonNull ImageView lineInviteFriends, @NonNull ImageView lineParise,
      @NonNull ImageView linePrivateNotice, @NonNull ImageView lineUserAgreement,
      @NonNull ImageView lineUserCashAgreement, @NonNull CheckBox liveAvatarGod,
      @NonNull LinearLayout llAvatarGod, @NonNull Button logoutBtn,
      @NonNull ImageView manualCheckUpdateIv, @NonNull TextView manualCheckUpdateRemindTv,
      @NonNull RelativeLayout manualCheckUpdateRl, @NonNull RelativeLayout messageNoticeLayout,
      @NonNull RelativeLayout myGrade, @NonNull RelativeLayout pariseLayout,
      @NonNull RelativeLayout passwordManagerSettingRl,
      @NonNull RelativeLayout permissionManagerLayout,
      @NonNull RadioButton radioButtonWealthIconClassic,
      @NonNull RadioButton radioButtonWealthIconFashion,
      @NonNull RadioGroup radioGroupWealthIconContainer, @NonNull RelativeLayout rlCaptrue,
      @NonNull RelativeLayout teenagerLayout) {
    this.rootView = rootView;
    this.accountBindArrowIv = accountBindArrowIv;
    this.accountBindPhoneIv = accountBindPhoneIv;
    this.accountBindQqIv = accountBindQqIv;
    this.accountBindWeiboIv = accountBindWeiboIv;
    this.accountBindWexinIv = accountBindWexinIv;
    this.authSettingRl = authSettingRl;
    this.cachedSizeTv = cachedSizeTv;
    this.cleanCachedIv = cleanCachedIv;
    this.contactUsRl = contactUsRl;
    this.inviteFriend = inviteFriend;
    this.itemAboutUsRl = itemAboutUsRl;
    this.itemAccountBindRl = itemAccountBindRl;
    this.itemCashAgreementLr = itemCashAgreementLr;
    this.itemCleanCached = itemCleanCached;
    this.itemMysteryMenRl = itemMysteryMenRl;
    this.itemPrivacySettingRl = itemPrivacySettingRl;
    this.itemPrivateNoticeRl = itemPrivateNoticeRl;
    this.itemUserAgreementLr = itemUserAgreementLr;
    this.itemWifi = itemWifi;
    this.languageSetting = languageSetting;
    this.layoutWealthIconSelectContainer = layoutWealthIconSelectContainer;
    this.lineInviteFriends = lineInviteFriends;
    this.lineParise = lineParise;
    this.linePrivateNotice = linePrivateNotice;
    this.lineUserAgreement = lineUserAgreement;
    this.lineUserCashAgreement = lineUserCashAgreement;
    this.liveAvatarGod = liveAvatarGod;
    this.llAvatarGod = llAvatarGod;
    this.logoutBtn = logoutBtn;
    this.manualCheckUpdateIv = manualCheckUpdateIv;
    this.manualCheckUpdateRemindTv = manualCheckUpdateRemindTv;
    this.manualCheckUpdateRl = manualCheckUpdateRl;
    this.messageNoticeLayout = messageNoticeLayout;
    this.myGrade = myGrade;
    this.pariseLayout = pariseLayout;
    this.passwordManagerSettingRl = passwordManagerSettingRl;
    this.permissionManagerLayout = permissionManagerLayout;
    this.radioButtonWealthIconClassic = radioButtonWealthIconClassic;
    this.radioButtonWealthIconFashion = radioButtonWealthIconFashion;
    this.radioGroupWealthIconContainer = radioGroupWealthIconContainer;
    this.rlCaptrue = rlCaptrue;
    this.teenagerLayout = teenagerLayout;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a window or view itself.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent, when given, only supplies layout params.
    // Passing true would make the inflater return the parent instead of the layout root, and bind
    // needs the root.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it directly
    // and a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a required view is missing the exception is thrown
    // while the root is already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the ids below; findViewById checks the view itself
   * and then its descendants, returning the first match. The root must also be a LinearLayout, or
   * the cast at the end throws ClassCastException, but only after every lookup has passed.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is written before each lookup, so at a break it holds the id that failed. Breaking skips
    // the return at the end of the block and falls through to the error path below it.
    missingId: {
      id = R.id.account_bind_arrow_iv;
      // findViewById is generic, so assigning its result to an ImageView casts it; a view with
      // this id of another type throws ClassCastException here rather than being reported as
      // missing.
      ImageView accountBindArrowIv = rootView.findViewById(id);
      if (accountBindArrowIv == null) {
        break missingId;
      }

      // Trace: if account_bind_arrow_iv is found but account_bind_phone_iv is not, id equals
      // R.id.account_bind_phone_iv at this break, and the message below names that id.
      id = R.id.account_bind_phone_iv;
      TextView accountBindPhoneIv = rootView.findViewById(id);
      if (accountBindPhoneIv == null) {
        break missingId;
      }

      id = R.id.account_bind_qq_iv;
      TextView accountBindQqIv = rootView.findViewById(id);
      if (accountBindQqIv == null) {
        break missingId;
      }

      id = R.id.account_bind_weibo_iv;
      TextView accountBindWeiboIv = rootView.findViewById(id);
      if (accountBindWeiboIv == null) {
        break missingId;
      }

      id = R.id.account_bind_wexin_iv;
      TextView accountBindWexinIv = rootView.findViewById(id);
      if (accountBindWexinIv == null) {
        break missingId;
      }

      id = R.id.auth_setting_rl;
      RelativeLayout authSettingRl = rootView.findViewById(id);
      if (authSettingRl == null) {
        break missingId;
      }

      id = R.id.cached_size_tv;
      TextView cachedSizeTv = rootView.findViewById(id);
      if (cachedSizeTv == null) {
        break missingId;
      }

      id = R.id.clean_cached_iv;
      ImageView cleanCachedIv = rootView.findViewById(id);
      if (cleanCachedIv == null) {
        break missingId;
      }

      id = R.id.contact_us_rl;
      RelativeLayout contactUsRl = rootView.findViewById(id);
      if (contactUsRl == null) {
        break missingId;
      }

      id = R.id.invite_friend;
      RelativeLayout inviteFriend = rootView.findViewById(id);
      if (inviteFriend == null) {
        break missingId;
      }

      id = R.id.item_about_us_rl;
      RelativeLayout itemAboutUsRl = rootView.findViewById(id);
      if (itemAboutUsRl == null) {
        break missingId;
      }

      id = R.id.item_account_bind_rl;
      RelativeLayout itemAccountBindRl = rootView.findViewById(id);
      if (itemAccountBindRl == null) {
        break missingId;
      }

      id = R.id.item_cash_agreement_lr;
      RelativeLayout itemCashAgreementLr = rootView.findViewById(id);
      if (itemCashAgreementLr == null) {
        break missingId;
      }

      id = R.id.item_clean_cached;
      RelativeLayout itemCleanCached = rootView.findViewById(id);
      if (itemCleanCached == null) {
        break missingId;
      }

      id = R.id.item_mystery_men_rl;
      RelativeLayout itemMysteryMenRl = rootView.findViewById(id);
      if (itemMysteryMenRl == null) {
        break missingId;
      }

      id = R.id.item_privacy_setting_rl;
      RelativeLayout itemPrivacySettingRl = rootView.findViewById(id);
      if (itemPrivacySettingRl == null) {
        break missingId;
      }

      id = R.id.item_private_notice_rl;
      RelativeLayout itemPrivateNoticeRl = rootView.findViewById(id);
      if (itemPrivateNoticeRl == null) {
        break missingId;
      }

      id = R.id.item_user_agreement_lr;
      RelativeLayout itemUserAgreementLr = rootView.findViewById(id);
      if (itemUserAgreementLr == null) {
        break missingId;
      }

      id = R.id.item_wifi;
      RelativeLayout itemWifi = rootView.findViewById(id);
      if (itemWifi == null) {
        break missingId;
      }

      id = R.id.language_setting;
      RelativeLayout languageSetting = rootView.findViewById(id);
      if (languageSetting == null) {
        break missingId;
      }

      id = R.id.layout_wealth_icon_select_container;
      RelativeLayout layoutWealthIconSelectContainer = rootView.findViewById(id);
      if (layoutWealthIconSelectContainer == null) {
        break missingId;
      }

      id = R.id.line_invite_friends;
      ImageView lineInviteFriends = rootView.findViewById(id);
      if (lineInviteFriends == null) {
        break missingId;
      }

      id = R.id.line_parise;
      ImageView lineParise = rootView.findViewById(id);
      if (lineParise == null) {
        break missingId;
      }

      id = R.id.line_private_notice;
      ImageView linePrivateNotice = rootView.findViewById(id);
      if (linePrivateNotice == null) {
        break missingId;
      }

      id = R.id.line_user_agreement;
      ImageView lineUserAgreement = rootView.findViewById(id);
      if (lineUserAgreement == null) {
        break missingId;
      }

      id = R.id.line_user_cash_agreement;
      ImageView lineUserCashAgreement = rootView.findViewById(id);
      if (lineUserCashAgreement == null) {
        break missingId;
      }

      // The lookups continue in alphabetical order of field name, so the first missing id reported
      // is the first one in that order, not the first one in the layout XML.
      id = R.id.live_avatar_god;
      CheckBox liveAvatarGod = rootView.findViewById(id);
      if (liveAvatarGod == null) {
        break missingId;
      }

      id = R.id.ll_avatar_god;
      LinearLayout llAvatarGod = rootView.findViewById(id);
      if (llAvatarGod == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      Button logoutBtn = rootView.findViewById(id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.manual_check_update_iv;
      ImageView manualCheckUpdateIv = rootView.findViewById(id);
      if (manualCheckUpdateIv == null) {
        break missingId;
      }

      id = R.id.manual_check_update_remind_tv;
      TextView manualCheckUpdateRemindTv = rootView.findViewById(id);
      if (manualCheckUpdateRemindTv == null) {
        break missingId;
      }

      id = R.id.manual_check_update_rl;
      RelativeLayout manualCheckUpdateRl = rootView.findViewById(id);
      if (manualCheckUpdateRl == null) {
        break missingId;
      }

      id = R.id.message_notice_layout;
      RelativeLayout messageNoticeLayout = rootView.findViewById(id);
      if (messageNoticeLayout == null) {
        break missingId;
      }

      id = R.id.my_grade;
      RelativeLayout myGrade = rootView.findViewById(id);
      if (myGrade == null) {
        break missingId;
      }

      // The id name here is pariseLayout rather than a snake_case form, so renaming it in the
      // layout means changing this reference and the field name together.
      id = R.id.pariseLayout;
      RelativeLayout pariseLayout = rootView.findViewById(id);
      if (pariseLayout == null) {
        break missingId;
      }

      id = R.id.password_manager_setting_rl;
      RelativeLayout passwordManagerSettingRl = rootView.findViewById(id);
      if (passwordManagerSettingRl == null) {
        break missingId;
      }

      id = R.id.permission_manager_layout;
      RelativeLayout permissionManagerLayout = rootView.findViewById(id);
      if (permissionManagerLayout == null) {
        break missingId;
      }

      // Each radio button is matched by its own id wherever it sits under the root; either one
      // missing stops the bind just like any other view.
      id = R.id.radio_button_wealth_icon_classic;
      RadioButton radioButtonWealthIconClassic = rootView.findViewById(id);
      if (radioButtonWealthIconClassic == null) {
        break missingId;
      }

      id = R.id.radio_button_wealth_icon_fashion;
      RadioButton radioButtonWealthIconFashion = rootView.findViewById(id);
      if (radioButtonWealthIconFashion == null) {
        break missingId;
      }

      id = R.id.radio_group_wealth_icon_container;
      RadioGroup radioGroupWealthIconContainer = rootView.findViewById(id);
      if (radioGroupWealthIconContainer == null) {
        break missingId;
      }

      id = R.id.rl_captrue;
      RelativeLayout rlCaptrue = rootView.findViewById(id);
      if (rlCaptrue == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all views were found, so none of the
      // arguments below can be null.
      id = R.id.teenager_layout;
      RelativeLayout teenagerLayout = rootView.findViewById(id);
      if (teenagerLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout is checked only here; any other root type throws
      // ClassCastException even though every view was found.
      return new ActivitySettingBinding((LinearLayout) rootView, accountBindArrowIv,
          accountBindPhoneIv, accountBindQqIv, accountBindWeiboIv, accountBindWexinIv,
          authSettingRl, cachedSizeTv, cleanCachedIv, contactUsRl, inviteFriend, itemAboutUsRl,
          itemAccountBindRl, itemCashAgreementLr, itemCleanCached, itemMysteryMenRl,
          itemPrivacySettingRl, itemPrivateNoticeRl, itemUserAgreementLr, itemWifi, languageSetting,
          layoutWealthIconSelectContainer, lineInviteFriends, lineParise, linePrivateNotice,
          lineUserAgreement, lineUserCashAgreement, liveAvatarGod, llAvatarGod, logoutBtn,
          manualCheckUpdateIv, manualCheckUpdateRemindTv, manualCheckUpdateRl, messageNoticeLayout,
          myGrade, pariseLayout, passwordManagerSettingRl, permissionManagerLayout,
          radioButtonWealthIconClassic, radioButtonWealthIconFashion, radioGroupWealthIconContainer,
          rlCaptrue, teenagerLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, in
    // package:type/entry form, so the message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name; this is thrown instead of
    // returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
