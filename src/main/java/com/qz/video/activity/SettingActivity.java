/*
 * Runs the account settings screen. initViews finds the rows, shows or hides them by channel
 * flags, registers this activity as the click handler for most of them and shows a loading dialog.
 * Each onResume calls loadUserSettings, which fetches the server-side UserSettingEntity, copies it
 * into the wealth-icon radios, the avatar checkbox and two fields, then dismisses the dialog. Only
 * a completed load calls bindListeners, whose change listeners send the whole switch set through
 * saveUserSettings. onStart refreshes the bind icons and the update badge. Logout runs from a
 * confirm dialog through UserModel.logout and local cleanup to the login screen.
 */
package com.qz.video.activity;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.lorvedor.module.livestudio.listener.ViewClickListener;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.ToastUtil;
import com.brivatix.ui.view.LoadingDialog;
import com.talteren.bridge.activity.TeenagerStartBeforeActivity;
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog;
import com.talteren.bridge.model.UserModel;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.bridge.utils.BusinessTracker;
import com.talteren.network.AppConfig;
import com.talteren.network.bean.UpdateInfoEntity;
import com.talteren.network.bean.UserSettingEntity;
import com.talteren.network.repository.enums.SwitchEnum;
import com.talteren.network.repository.setting.SettingRepository;
import com.talteren.network.response.UserAuthEntity;
import com.talteren.network.response.UserInfoEntity;
import com.furolive.window.FloatWindowManager;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.qz.video.activity_new.CaptureBindAccountActivity;
import com.qz.video.activity_new.LanguageActivity;
import com.qz.video.activity_new.MessageNoticeActivity;
import com.qz.video.activity_new.MysteryMenActivity;
import com.qz.video.activity_new.PermissionManagerActivity;
import com.qz.video.activity_new.PrivacySettingActivity;
import com.qz.video.activity_new.activity.message.ClientIdSuccess;
import com.qz.video.activity_new.activity.message.InviteFriendsActivity;
import com.qz.video.activity_new.activity.password.ManagePasswordSelectorActivity;
import com.qz.video.activity_new.activity.setting.BindAccountActivity;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.app.YZBApplication;
import com.qz.video.dialog.PrivacyPolicyDialog;
import com.qz.video.mvp.activity.user.EntranceLoginActivity;
import com.qz.video.utils.AnalyticsTracker;
import com.qz.video.utils.CacheUtils;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.DialogUtils;
import com.qz.video.utils.ErrorLogger;
import com.qz.video.utils.MessageToast;
import com.qz.video.utils.PraiseUtils;
import com.qz.video.utils.UpdateChecker;
import com.qz.video.utils.UpdateSwitchUtils;
import com.obtavo.app_base.lifecycle.ActivityStack;
import com.sugarmeet.R;

import lib.common.app.event.EventBusHelper;

import lib.video.base.config.ConfigManager;
import lib.video.base.http.api.ApiHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import kotlin.Unit;

/**
 * Implements View.OnClickListener so that most rows share one onClick, which dispatches on the
 * clicked view's id. The about-us row is the exception and uses its own listener.
 */
public class SettingActivity extends BaseInjectActivity implements View.OnClickListener {

    public static final String TAG = SettingActivity.class.getSimpleName();

    // UI widgets
    private RadioButton classicRadio;
    private RadioButton fashionRadio;
    private RadioGroup wealthIconGroup;
    private ImageView backButton;
    private TextView titleText;
    private Button logoutButton;
    /**
     * Set to visible in initViews only when ChannelFlags.isCaptureBindEnabled() is true. Otherwise
     * it keeps whatever visibility the layout gives it.
     */
    private RelativeLayout captureRow;

    /**
     * Row holding avatarGodCheck. It is hidden when the loaded getRichManPendantStealth() is 0 and
     * shown for any other value.
     */
    private LinearLayout avatarGodLayout;
    /**
     * Its checked state is sent as the eighth switch in saveUserSettings, OPEN when checked and
     * CLOSE when not.
     */
    private CheckBox avatarGodCheck;
    /**
     * Shows the formatted size of the app cache directory, or "0 KB" when that size can't be read
     * or the cache has just been cleared.
     */
    private TextView cachedSizeText;

    /**
     * Shown at the end of initViews and dismissed when a loadUserSettings stream finishes or
     * fails.
     */
    private LoadingDialog loadingDialog;
    private RelativeLayout praiseLayout;

    /**
     * Each is enabled only when the user's auth list contains the matching type. See
     * updateAccountBindState.
     */
    private View weiboBindIcon, qqBindIcon, weixinBindIcon, phoneBindIcon;

    /**
     * Built on the first logout tap and reused afterwards. It is dismissed in onDestroy.
     */
    private Dialog logoutDialog;
    private View contactUsRow;
    private View cashAgreementRow;
    private View userAgreementRow;
    private View privateNoticeRow;
    private View userAgreementLine;
    private View privateNoticeLine;
    private View authSettingRow;
    private View languageRow;

    // data objects
    private ConfigManager keyValueStore;
    /**
     * Holds the last value delivered by loadUserSettings and stays null until the first onNext.
     * saveUserSettings reads liveStealth and listStealth from it, and the mystery-men screen
     * receives it as an extra.
     */
    private UserSettingEntity settingEntity;
    /**
     * Activity-scoped ViewModel used only to start logout.
     */
    private UserModel userModel;
    /**
     * Holds the loadUserSettings subscriptions so that onDestroy can dispose them before the views
     * go away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    // 免打扰开关
    private boolean noDisturbEnabled;
    // 直播开关
    private boolean liveEnabled;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
    }

    /**
     * Attaches no change listener to the checkbox or the radio group. Because of that, the
     * setChecked calls in the first loadUserSettings do not trigger a save.
     */
    @Override
    protected void initViews() {
        classicRadio = findViewById(R.id.radio_button_wealth_icon_classic);
        fashionRadio = findViewById(R.id.radio_button_wealth_icon_fashion);
        wealthIconGroup = findViewById(R.id.radio_group_wealth_icon_container);
        loadingDialog = new LoadingDialog(this);
        // ViewModelProvider(this) ties the UserModel to this activity's lifecycle.
        userModel = new ViewModelProvider(this).get(UserModel.class);

        initBaseViews();

        keyValueStore = ConfigManager.getInstance(this);
        captureRow = findViewById(R.id.rl_captrue);
        if (ChannelFlags.isCaptureBindEnabled()) {
            captureRow.setVisibility(View.VISIBLE);
        }
        titleText = findViewById(R.id.tv_common_title);
        avatarGodLayout = findViewById(R.id.ll_avatar_god);
        avatarGodCheck = findViewById(R.id.live_avatar_god);
        weiboBindIcon = findViewById(R.id.account_bind_weibo_iv);
        qqBindIcon = findViewById(R.id.account_bind_qq_iv);
        weixinBindIcon = findViewById(R.id.account_bind_wexin_iv);
        phoneBindIcon = findViewById(R.id.account_bind_phone_iv);
        backButton = findViewById(R.id.iv_common_back);
        titleText.setText(R.string.settings);
        contactUsRow = findViewById(R.id.contact_us_rl);
        findViewById(R.id.my_grade).setVisibility(View.GONE);
        authSettingRow = findViewById(R.id.auth_setting_rl);
        userAgreementRow = findViewById(R.id.item_user_agreement_lr);
        cashAgreementRow = findViewById(R.id.item_cash_agreement_lr);
        privateNoticeRow = findViewById(R.id.item_private_notice_rl);
        userAgreementLine = findViewById(R.id.line_user_agreement);
        privateNoticeLine = findViewById(R.id.line_private_notice);
        languageRow = findViewById(R.id.language_setting);

        praiseLayout = findViewById(R.id.pariseLayout);

        authSettingRow.setOnClickListener(this);
        captureRow.setOnClickListener(this);
        praiseLayout.setOnClickListener(this);
        userAgreementRow.setOnClickListener(this);
        cashAgreementRow.setOnClickListener(this);
        privateNoticeRow.setOnClickListener(this);
        languageRow.setOnClickListener(this);

        // These rows are hidden, but their click listeners stay registered above. Making a row
        // visible again brings its onClick branch back into use.
        userAgreementLine.setVisibility(View.GONE);
        privateNoticeLine.setVisibility(View.GONE);
        languageRow.setVisibility(View.VISIBLE);
        userAgreementRow.setVisibility(View.GONE);
        cashAgreementRow.setVisibility(View.GONE);
        contactUsRow.setVisibility(View.GONE);
        privateNoticeRow.setVisibility(View.GONE);

        // 未配置对应平台的 key 时隐藏绑定图标
        if (TextUtils.isEmpty("")) {
            qqBindIcon.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty("")) {
            weiboBindIcon.setVisibility(View.GONE);
        }
        // The WeChat bind icon is hidden whenever ChannelFlags.isWechatBindHidden() returns true.
        if (TextUtils.isEmpty("YOUR_WECHAT_APP_ID") || ChannelFlags.isWechatBindHidden()) {
            weixinBindIcon.setVisibility(View.GONE);
        }

        findViewById(R.id.item_account_bind_rl).setOnClickListener(this);
        findViewById(R.id.item_clean_cached).setOnClickListener(this);
        findViewById(R.id.item_privacy_setting_rl).setOnClickListener(this);
        // The about-us row bypasses onClick and goes through ViewClickListener to openAboutUs. The
        // item_about_us_rl case in onClick therefore does nothing.
        findViewById(R.id.item_about_us_rl).setOnClickListener(new ViewClickListener(view -> openAboutUs(view)));
        View view = findViewById(R.id.teenager_layout);
        // The teenager-mode row is made visible and clickable only when the channel flag allows
        // it.
        if ((ChannelFlags.isTeenagerModeEnabled())){
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(this);
        }
        contactUsRow.setOnClickListener(this);
        backButton.setOnClickListener(this);
        logoutButton = findViewById(R.id.logout_btn);
        logoutButton.setOnClickListener(this);

        findViewById(R.id.invite_friend).setVisibility(View.GONE);
        findViewById(R.id.invite_friend).setOnClickListener(this);
        // 跳转我的等级
        findViewById(R.id.my_grade).setOnClickListener(this);
        findViewById(R.id.item_wifi).setOnClickListener(this);
        // 登录密码管理
        findViewById(R.id.password_manager_setting_rl).setOnClickListener(this);
        // 消息通知
        findViewById(R.id.message_notice_layout).setOnClickListener(this);
        // 权限管理
        findViewById(R.id.permission_manager_layout).setOnClickListener(this);
        // 隐身人设置
        findViewById(R.id.item_mystery_men_rl).setOnClickListener(this);
        // 手动更新检测
        findViewById(R.id.manual_check_update_rl).setOnClickListener(this);
        // The manual update row still gets its click listener above, but it is hidden when
        // UpdateSwitchUtils says so.
        if (UpdateSwitchUtils.isManualUpdateHidden(SettingActivity.this)) {
            findViewById(R.id.manual_check_update_rl).setVisibility(View.GONE);
        }


        cachedSizeText = findViewById(R.id.cached_size_tv);
        // Reads the cache size synchronously on the main thread while the views are being set up.
        refreshCacheSize();
        String data = "财富等级模版：" + AppConfig.instance.getVipUiSelect();
        // Dismissed when loadUserSettings ends (onComplete or onError), which runs on each onResume.
        loadingDialog.show();

    }

    /**
     * Passed to UserModel.logout as a method reference. resetUserData ignores the success flag, so
     * local state is cleared and the login screen opens whether logout succeeded or not. Returning
     * null satisfies the Kotlin Unit return type.
     */
    public Unit onLogoutResult(Boolean success) {
        resetUserData(success);
        return null;
    }

    // 初始化个人设置数据
    private void loadUserSettings() {
        // Fetches the settings on the io scheduler and handles the result on the main thread,
        // because the callbacks touch views.
        SettingRepository.INSTANCE.getUserSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserSettingEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that onDestroy's disposables.clear() stops the callbacks
                        // once the activity is gone.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(UserSettingEntity entity) {
                        try {
                            // Assigned before the null check, so a null response also clears the
                            // previously cached entity.
                            settingEntity = entity;
                            if (entity != null) {
                                // Value 1 means the fashion template, matching the encoding
                                // saveUserSettings sends. For example, getVipUiSelect() == 1
                                // checks fashionRadio and highlights it; 0 or any other value
                                // checks classicRadio instead.
                                AppConfig.instance.setOverriddenVipLevel(entity.getVipUiSelect());
                                if (entity.getVipUiSelect() == 1) {
                                    classicRadio.setBackground(null);
                                    fashionRadio.setBackgroundResource(R.drawable.selector_shape_ff7fb8ff_fffffff);
                                    fashionRadio.setChecked(true);
                                } else {
                                    classicRadio.setBackgroundResource(R.drawable.selector_shape_ff7fb8ff_fffffff);
                                    classicRadio.setChecked(true);
                                    fashionRadio.setBackground(null);
                                }
                                // Only the value 1 counts as enabled. This screen has no control
                                // for these two switches, so saveUserSettings sends back whatever
                                // was loaded here.
                                noDisturbEnabled = entity.getNoDisturbMode() == 1;
                                liveEnabled = entity.getLive() == 1;
                                // Three cases: 0 hides the row, 1 shows it checked, and any other
                                // value shows it unchecked.
                                if (entity.getRichManPendantStealth() == 0) {
                                    avatarGodLayout.setVisibility(View.GONE);
                                } else {
                                    avatarGodLayout.setVisibility(View.VISIBLE);
                                    if (entity.getRichManPendantStealth() == 1) {
                                        avatarGodCheck.setChecked(true);
                                    } else {
                                        avatarGodCheck.setChecked(false);
                                    }
                                }
                            } else {
                                // A null entity still reaches onComplete, which dismisses the
                                // dialog and binds the listeners.
                                ErrorLogger.log("cbListStealth", "网络错误");
                                MessageToast.show(YZBApplication.getInstance(), R.string.msg_network_bad_check_retry);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the dialog is dismissed. bindListeners is not called, so
                        // changes made on this screen are not saved until a later load completes.
                        MessageToast.show(YZBApplication.getInstance(), R.string.msg_network_bad_check_retry);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        // Listeners are attached after the UI state above has been set. This order
                        // keeps the first load's setChecked calls from posting a save.
                        loadingDialog.dismiss();
                        bindListeners();
                    }
                });
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        // setOnCheckedChangeListener replaces any earlier listener, so calling this again after
        // each completed load does not stack duplicate saves.
        avatarGodCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                // Any toggle resends the full set of switches, not just this one.
                saveUserSettings();
            }
        });
        // 切换财富等级模版时更新选中背景并保存设置
        wealthIconGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Moves the highlight background to the checked radio before saving.
                if (R.id.radio_button_wealth_icon_classic == checkedId) { // 经典模版
                    classicRadio.setBackgroundResource(R.drawable.selector_shape_ff7fb8ff_fffffff);
                    fashionRadio.setBackground(null);
                } else if (R.id.radio_button_wealth_icon_fashion == checkedId) { // 时尚模版
                    classicRadio.setBackground(null);
                    fashionRadio.setBackgroundResource(R.drawable.selector_shape_ff7fb8ff_fffffff);
                }
                saveUserSettings();
            }
        });
    }

    /**
     * 保存用户的个人设置信息
     */
    private void saveUserSettings() {
        // Sends nine values in a fixed order. The three ConfigManager reads default to OPEN when
        // the key is absent: both booleans default to true and "key_tessa_you" defaults to 1.
        // Stealth values come from settingEntity, which must be non-null here. The last argument
        // is 1 for fashion and 0 for classic.
        SettingRepository.INSTANCE.updateUserSetting(
                liveEnabled ? SwitchEnum.OPEN : SwitchEnum.CLOSE,                       // 开启直播
                keyValueStore.getBoolean("key_notice_me_advise", true) ? SwitchEnum.OPEN : SwitchEnum.CLOSE,  // 关注提醒
                keyValueStore.getBoolean("key_not_notice", true) ? SwitchEnum.OPEN : SwitchEnum.CLOSE,
                noDisturbEnabled ? SwitchEnum.OPEN : SwitchEnum.CLOSE,                  // 免打扰开关
                keyValueStore.getInt("key_tessa_you", 1) == 1 ? SwitchEnum.OPEN : SwitchEnum.CLOSE,                  // 小秘书提醒开关
                settingEntity.getLiveStealth() == 1 ? SwitchEnum.OPEN : SwitchEnum.CLOSE, // 直播隐身
                settingEntity.getListStealth() == 1 ? SwitchEnum.OPEN : SwitchEnum.CLOSE, // 隐身英雄榜
                avatarGodCheck.isChecked() ? SwitchEnum.OPEN : SwitchEnum.CLOSE,
                fashionRadio.isChecked() ? 1 : 0
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    // This subscription is not added to disposables, so onDestroy does not stop
                    // it.
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onNext(Object object) {
                        try {
                            // 新的模板 1为时尚
                            AppConfig.instance.setOverriddenVipLevel(fashionRadio.isChecked() ? 1 : 0);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast is shown. The radio or checkbox keeps its new
                        // state and is not reverted.
                        MessageToast.show(YZBApplication.getInstance(), R.string.msg_network_bad_check_retry);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View clickedView) {

        switch (clickedView.getId()) {
            case R.id.rl_captrue: {// 绑定账号
                Intent intent1 = new Intent(this, CaptureBindAccountActivity.class);
                // The capture bind screen is opened with isBind set to false.
                intent1.putExtra("isBind", false);
                startActivity(intent1);
                break;
            }
            case R.id.iv_common_back: // 返回设置页面
                this.finish();
                break;
            case R.id.logout_btn: // 退出登录
                AnalyticsTracker.onEvent("mine_logout");
                showLogoutDialog();
                break;
            case R.id.manual_check_update_rl: {//主动检测更新
                AnalyticsTracker.onEvent("about_check_update");
                // Dismissed at the start of onResult, so the dialog closes even when the checker
                // returns null.
                showLoadingDialog(R.string.loading_data, false,true);
                UpdateChecker.getInstance().checkUpdate(new UpdateChecker.OnCheckListener() {
                    @Override
                    public void onResult(UpdateInfoEntity entity) {
                        dismissLoadingDialog();
                        if (entity == null) {
                            return;
                        }
                        // When an update is available only an analytics event is logged here. The
                        // "already latest" toast appears only when getUpdate() is false.
                        if (entity.getUpdate()) {
                            AnalyticsTracker.onEvent("update_show");
                        } else {
                            //                    保留版本提示,显示当前版本已是最新
                            MessageToast.show(SettingActivity.this.getApplicationContext(), R.string.msg_version_is_the_latest);
                        }
                    }
                }, null, true);
            }

            break;
            case R.id.pariseLayout:
                PraiseUtils.openPraisePage(mActivity);
                break;
            case R.id.contact_us_rl: // 客服中心
                openCustomerService();
                break;
            case R.id.invite_friend://搜索好友
                AnalyticsTracker.onEvent("mine_search_friend");
                startActivity(new Intent(this, InviteFriendsActivity.class));
                break;
            case R.id.item_account_bind_rl: // 绑定账号
                AnalyticsTracker.onEvent("mine_bind_account");
                Intent intent = new Intent(SettingActivity.this, BindAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.item_clean_cached: // 清除缓存
                clearCache();
                break;
            case R.id.item_mystery_men_rl: { // 隐身人
                Intent intent1 = new Intent(this, MysteryMenActivity.class);
                // The current settingEntity goes along as an extra. onActivityResult only calls
                // super, so this screen picks up any change through the loadUserSettings call in
                // the next onResume.
                intent1.putExtra("settingEntity", settingEntity);
                startActivityForResult(intent1, 2);
            }
            break;

            case R.id.item_privacy_setting_rl: // 隐私设置
                 Intent privateIntent = new Intent(this, PrivacySettingActivity.class);
                 startActivity(privateIntent);
                break;

            case R.id.item_user_agreement_lr: {
                Intent intent1 = new Intent(getApplicationContext(), TextActivity.class);
                intent1.putExtra("extra_type", 0);
                intent1.putExtra("extra_title", getString(R.string.msg_login_user_agreement));
                startActivity(intent1);
            }
            break;
            case R.id.item_private_notice_rl: {
                PrivacyPolicyDialog.show(mActivity,false);
            }
            break;

            case R.id.auth_setting_rl: {
                // The stored certification URL gets the user account appended as a sessionid query
                // parameter, then opens in a full-height web dialog.
                String url = keyValueStore.getString("key_param_certifacation_url");
                url = url + "?sessionid=" + AppLocalConfig.getUserAccount();
                new WebViewBottomDialog.Builder(getSupportFragmentManager())
                        .enableFullScreen()
                        .setHeightRatio(1f)
                        .setUrl(url)
                        .build().showDialog();
            }
            break;
            case R.id.teenager_layout: //青少年模式
                TeenagerStartBeforeActivity.start(this);
                break;

            case R.id.my_grade: // 等级界面
            {
                // The level page opens only when AppConfig supplies a non-empty URL. Otherwise the
                // tap does nothing.
                String url = AppConfig.getMyLevelUrl();
                if (!TextUtils.isEmpty(url)) {
                    new WebViewBottomDialog.Builder(getSupportFragmentManager())
                            .enableFullScreen()
                            .setUrl(url)
                            .setHeightRatio(1f)
                            .build().showDialog();
                }
                break;
            }
            case R.id.language_setting: // 语言设置
                openActivityOf(LanguageActivity.class);
                break;
            case R.id.password_manager_setting_rl://管理密码
                openPasswordManager();
                break;
            case R.id.message_notice_layout://消息通知
                startActivity(new Intent(this, MessageNoticeActivity.class));
                break;
            case R.id.permission_manager_layout: // 权限管理
                startActivity(new Intent(this, PermissionManagerActivity.class));
                break;
            // About-us is handled by its own ViewClickListener, and the wifi row has no action.
            case R.id.item_about_us_rl:
            case R.id.item_wifi:
            default:
                break;
        }
    }

    /**
     * Starts the given activity class from the application context with no extras.
     */
    private void openActivityOf(Class newActivityClass) {
        startActivity(new Intent(getApplicationContext(), newActivityClass));
    }

    /**
     * Adds nothing beyond super, so the result of request code 2 does not change this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 执行正式退出
     */
    private void confirmLogout(DialogInterface dialog, int which) {
        userModel.logout(this::onLogoutResult);
    }
    /**
     * Clears local state in order: first-login flag, playback resume keys, password prompt flag,
     * gift popup flag, notifications and the network client. It then calls logoutAndGoToLogin
     * last, so the cleanup finishes before the activities are closed.
     */
    private Unit resetUserData(Boolean success) {
        AppLocalConfig.INSTANCE.setFirstLogin(true);


        //清空上次观看视频进度
        ConfigManager.getInstance(getApplicationContext()).remove("last_watch_playback_vid");
        // Both the last watched playback id and its position are removed, so no stale resume point
        // survives into the next account.
        ConfigManager.getInstance(getApplicationContext()).remove("last_watch_playback_position");

        //用户密码是否设置过
        ConfigManager.getInstance(getApplicationContext()).putBoolean("user_show_set_password", true);

        //清空抢礼物弹窗缓存
        ConfigManager.getInstance().putBoolean("ling_qu_big_bless_bag_status", false);
        // cancelAll removes every notification this app has posted, so none from the old account
        // remain after logout.
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();

        EVBaseNetworkClient.getInstance().reset();

        logoutAndGoToLogin();
        return null;
    }

    /**
     * 退出当前账号登录，并跳转到登录界面
     */
    public void logoutAndGoToLogin() {
        // Marks the app as logged out, finishes every activity in ActivityStack and sets the
        // logout flag. The login screen is then started with FLAG_ACTIVITY_NEW_TASK so it opens as
        // a new task.
        YZBApplication.getInstance().setLogin(false);
        AppLocalConfig.logout();
        ActivityStack.getInstance().finishAllActivity();
        ConfigManager.getInstance(YZBApplication.getInstance()).setLogout(true);

         startActivity(new Intent(this, EntranceLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so settings changed on screens opened from here show up on
        // return.
        super.onResume();
        loadUserSettings();
    }

    /**
     * 刷新缓存空间
     */
    private void refreshCacheSize() {
        // Falls back to "0 KB" when CacheUtils throws while measuring the cache directory.
        String sizeOfCache;
        try {
            sizeOfCache = CacheUtils.getFormatSize(getApplicationContext().getCacheDir());
        } catch (Exception e) {
            sizeOfCache = "0 KB";
        }
        cachedSizeText.setText(sizeOfCache);
    }

    /**
     * If NetworkUtils.isConnected() returns false, only a toast is shown.
     */
    private void openCustomerService() {

        if (!NetworkUtils.isConnected()) {
            ToastUtil.showToast(EVBaseNetworkClient.appContext, "网络不可用，请检查网络");
        } else {
            BusinessTracker.INSTANCE.track(39);
            final String customerUrl = AppConfig.getMeiqiaAccessKey();
            // The Meiqia SDK is initialised with the access key from AppConfig. A failure does
            // nothing. On success the SDK posts ClientIdSuccess and opens the chat screen, with
            // the user id set as the client "name".
            com.meiqia.core.MQManager.setDebugMode(false);
            MQConfig.init(EVBaseNetworkClient.appContext, customerUrl, new com.meiqia.core.callback.OnInitCallback() {
                @Override
                public void onFailure(int code, String message) {

                }

                @Override
                public void onSuccess(String clientId) {
                    MQConfig.isShowClientAvatar = true;
                    EventBusHelper.post(new ClientIdSuccess());
                    final HashMap<String, String> customizedId = new HashMap<>();
                    customizedId.put("name", AppLocalConfig.getUserId());
                    Intent intent = new MQIntentBuilder(SettingActivity.this)
                            .setClientInfo(customizedId)
                            .build();
                    startActivity(intent);
                }
            });
            // These UI options are set right after init is requested. They apply to the chat
            // screen that onSuccess opens.
            MQConfig.ui.titleGravity = MQConfig.ui.MQTitleGravity.LEFT;
            MQConfig.ui.backArrowIconResId = R.drawable.ic_back_black;
        }
    }


    /**
     * Disables the WeChat, Weibo and QQ icons, then re-enables each one found in the user's auth
     * list. The phone icon is only ever enabled here, never reset.
     */
    private void updateAccountBindState() {
        weixinBindIcon.setEnabled(false);
        weiboBindIcon.setEnabled(false);
        qqBindIcon.setEnabled(false);

        UserInfoEntity userInfo = YZBApplication.getUserInfo();
        // When there is no user info or no auth list, the three icons stay disabled.
        if (userInfo != null && userInfo.getAuth() != null) {
            for (UserAuthEntity auth : userInfo.getAuth()) {
                if ("phone".equals(auth.getType())) {
                    phoneBindIcon.setEnabled(true);
                } else if ("qq".equals(auth.getType())) {
                    qqBindIcon.setEnabled(true);
                } else if ("weixin".equals(auth.getType())) {
                    weixinBindIcon.setEnabled(true);
                } else if ("sina".equals(auth.getType())) {
                    weiboBindIcon.setEnabled(true);
                }
            }
        }
    }

    /**
     * Closes any floating window before the confirm dialog is shown.
     */
    private void showLogoutDialog() {
        FloatWindowManager.INSTANCE.dismiss();
        if (logoutDialog == null) {
            logoutDialog = DialogUtils.createConfirmDialog(SettingActivity.this, getString(R.string.content_confirm_exit), (dialog, which) -> confirmLogout(dialog, which));
        }
        logoutDialog.show();
    }

    /**
     * Deletes the cache directory and Glide's disk cache on a background thread, because Glide
     * requires clearDiskCache off the main thread. clearMemory stays on the main thread. The toast
     * and the "0 KB" text are shown at once, without waiting for the thread to finish.
     */
    private void clearCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CacheUtils.deleteDir(getApplicationContext(), getApplicationContext().getCacheDir().getAbsolutePath());
                Glide.get(getApplicationContext()).clearDiskCache();
            }
        }).start();
        ToastUtil.showToast(SettingActivity.this, "清理完成");
        cachedSizeText.setText("0 KB");
        Glide.get(getApplicationContext()).clearMemory();
    }

    private void openPasswordManager() {
        Intent intent = new Intent(this, ManagePasswordSelectorActivity.class);
        startActivity(intent);
    }

    /**
     * Logs an analytics event, then opens the about-us page in a full-height web dialog with an
     * appVersion parameter. An empty URL only shows a toast.
     */
    private void openAboutUs(View view) {
        AnalyticsTracker.onEvent("mine_about_yzb");
        String url = AppConfig.instance.getAboutUsUrl();
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(mActivity, "关于我们地址为空...");
        } else {
            new WebViewBottomDialog.Builder(getSupportFragmentManager())
                    .setHeightRatio(1f)
                    .addParam("appVersion", "6.12.0.202308011143")
                    .setUrl(url)
                    .enableFullScreen()
                    .build().showDialog();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        updateAccountBindState();
        checkUpdateRemind();
    }

    @Override
    protected void onDestroy() {
        // Clearing the disposables stops the loadUserSettings callbacks from touching views after
        // destroy. The logout dialog is dismissed so its window does not outlive the activity.
        isActive = false;
        disposables.clear();
        super.onDestroy();
        if (null != logoutDialog) {
            logoutDialog.dismiss();
        }
    }

    /**
     * Shows the update badge when the response says an update is available and hides it when not.
     * A null entity leaves the badge as it is, and failures are ignored.
     */
    private void checkUpdateRemind() {
        ApiHelper.checkUpdate("5272")
                .subscribe(new ResponseObserver<UpdateInfoEntity, Object>() {
                    @Override
                    public void onSuccess(UpdateInfoEntity entity) {
                        if (entity != null) {
                            if (entity.getUpdate()) {
                                //如果可以更新
                                findViewById(R.id.manual_check_update_remind_tv).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.manual_check_update_remind_tv).setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failEntity) {

                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {

                    }
                });
    }
}
