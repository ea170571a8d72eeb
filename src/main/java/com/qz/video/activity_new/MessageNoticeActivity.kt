/*
 * Shows and edits message-notification switches. initView fills each checkbox from local
 * ConfigManager values, then initData fetches the user setting from SettingRepository and
 * overwrites the do-not-disturb box and the live-push flag with the server values. The
 * server-backed switch listeners are attached only after that fetch completes, so these
 * programmatic updates never trigger an upload. Those listeners, and a successful return from
 * LiveMessageSetListActivity, call saveSettings. saveSettings sends the whole set of switches in
 * one update and keeps the stealth and VIP values from the last fetched setting. The live-push
 * box, the ad box, the chat box and the float-window toggle are stored only on the device.
 */
package com.qz.video.activity_new

import android.content.Intent
import android.view.View
import com.brivatix.common.util.OverlayUtils
import com.gartelor.tree.databinding.ActivityMessageNoticeBinding
import com.talteren.bridge.activity.BaseActivity
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.UserSettingEntity
import com.talteren.network.repository.enums.SwitchEnum
import com.talteren.network.repository.setting.SettingRepository
import com.qz.video.activity.list.LiveMessageSetListActivity
import com.qz.video.app.YZBApplication
import com.qz.video.utils.FeatureUtils
import com.qz.video.utils.MessageToast
import com.qz.video.view.floating.window.permission.FloatWindowPermission
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.sugarmeet.R
import lib.video.base.config.ConfigManager
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class MessageNoticeActivity: BaseActivity<BaseViewModel, ActivityMessageNoticeBinding>() {

    private val preferences by lazy {
        ConfigManager.getInstance()
    }

    /**
     * Last setting returned by the server, null until the fetch delivers. saveSettings reads the
     * stealth and VIP fields from it, so while it is null those go out as CLOSE and 0.
     */
    private var userSetting: UserSettingEntity? = null

        /**
         * Server live-push state, separate from the cbLivePush checkbox. It is set from the
         * fetched live field, where 1 means on, and from LiveMessageSetListActivity's result. It
         * is passed to that screen and sent first in saveSettings.
         */
        private var livePushEnabled: Boolean = false

    private fun loadUserSetting() {
        // Fetches on the io scheduler and delivers on the main thread, because onNext writes to
        // the views.
        SettingRepository.getUserSetting()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object :Observer<UserSettingEntity>{
            override fun onSubscribe(d: Disposable) {

            }

            // On failure onComplete does not run, so setupSwitchListeners is skipped and the
            // checkboxes keep the local values from initView.
            override fun onError(e: Throwable) {
                MessageToast.show(YZBApplication.getContext(), R.string.msg_network_bad_check_retry)
            }

            override fun onComplete() {
                // Listeners are attached only after onNext has set the checkboxes, so those
                // assignments do not call saveSettings.
                setupSwitchListeners()
            }

            override fun onNext(t: UserSettingEntity) {
                try {
                    userSetting = t
                    // A server value of 1 checks the box; any other value unchecks it.
                    binding.doNotDisturbModeCb.isChecked = t.noDisturbMode == 1
                    livePushEnabled = t.live == 1
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        })
    }

    //初始化视图
    override fun initView() {
        binding.run {
            includeTitle.tvCommonTitle.text = "消息提醒"
            //视频小窗播放开关
            initVideoFloatToggle()
            // Each box starts from its stored value, and a default applies when the key has never
            // been written. The do-not-disturb box is later replaced by the server value.
            cbLivePush.isChecked = preferences.getBoolean("cb_live_push", true)
            noticeFollowEventCb.isChecked = preferences.getBoolean("key_notice_me_advise", true)
            noticeChatEventCb.isChecked = preferences.getBoolean("key_notice_push_new_chat",true)
            noticeAllCb.isChecked = preferences.getBoolean("key_not_notice", true)
            // Stored as 1 for on and 2 for off, the same values onDoNotDisturbMode writes; a
            // missing key counts as on.
            doNotDisturbModeCb.isChecked = preferences.getInt("do_not_disturb_mode_switch", 1) == 1
            cbAdv.isChecked = preferences.getBoolean("cb_advertisement", false)
            // Also 1 for on and 2 for off. With no stored key, the default mirrors the box's
            // current checked state, so the box keeps its state from layout inflation.
            cbLiveRoom.isChecked = preferences.getInt("key_tessa_you", if (cbLiveRoom.isChecked) 1 else 2) == 1
        }
    }

    override fun initData() {
        super.initData()
        loadUserSetting()
    }

    override fun bindListeners() {
        super.bindListeners()
        binding.run {
            includeTitle.ivCommonBack.setOnClickListener {
                finish()
            }

            // Attached at once, unlike the server-backed boxes, because these two only write local
            // keys and never call saveSettings.
            cbLivePush.setOnCheckedChangeListener { buttonView, isChecked ->
                preferences.putBoolean("cb_live_push", isChecked)
            }

            cbAdv.setOnCheckedChangeListener { buttonView, isChecked ->
                preferences.putBoolean("cb_advertisement", isChecked)
            }
            noticePushMessageSettingRl.setOnClickListener {
                val intent = Intent(context, LiveMessageSetListActivity::class.java)
                // Hands over the current server live-push state; the edited value comes back in
                // onActivityResult under the same extra key.
                intent.putExtra("extra_key_is_live_push", livePushEnabled)
                startActivityForResult(intent, REQUEST_PUSH_MESSAGE_SETTING)
            }

        }


    }

    /**
     * Builds each argument from current state: the boxes for follow, all-notice, do-not-disturb
     * and live-room, plus livePushEnabled and the fetched userSetting. For example, if only follow
     * is checked, livePushEnabled is false and userSetting is null, then only the second argument
     * is OPEN and the last one is 0. Only a failure is reported, as a toast.
     */
    private fun saveSettings(){
        SettingRepository.updateUserSetting(
            if (livePushEnabled) SwitchEnum.OPEN else SwitchEnum.CLOSE,
            if (binding.noticeFollowEventCb.isChecked) SwitchEnum.OPEN else SwitchEnum.CLOSE,
            if (binding.noticeAllCb.isChecked) SwitchEnum.OPEN else SwitchEnum.CLOSE,
            if (binding.doNotDisturbModeCb.isChecked) SwitchEnum.OPEN else SwitchEnum.CLOSE,
            if (binding.cbLiveRoom.isChecked) SwitchEnum.OPEN else SwitchEnum.CLOSE,
            if (userSetting?.liveStealth == 1) SwitchEnum.OPEN else SwitchEnum.CLOSE,
            if (userSetting?.listStealth == 1) SwitchEnum.OPEN else SwitchEnum.CLOSE,
            if (userSetting?.richManPendantStealth == 1) SwitchEnum.OPEN else SwitchEnum.CLOSE,
            if (userSetting?.vipUiSelect == 1) 1 else 0
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {

            }
            override fun onError(e: Throwable) {
                MessageToast.show(YZBApplication.getContext(), R.string.msg_network_bad_check_retry)
            }

            override fun onComplete() {

            }

            override fun onNext(objectBaseResponse: Any) {

            }

        })
    }

    private fun initVideoFloatToggle() {
        // 满足条件时才显示视频小窗播放开关
        if (FeatureUtils.isVideoFloatToggleVisible()) {
            binding.layoutVideoFloatToggleContainer.visibility = View.VISIBLE

            // 初始状态：开关已打开且有悬浮窗权限
            val appConfig = AppLocalConfig
            // The toggle starts checked only when the stored switch is on and overlay permission
            // is held. If permission is missing, the switch is written back as off in both stores
            // below.
            val initialState = appConfig.isFloatWindowSwitchOpen() && OverlayUtils.canDrawOverlays(applicationContext)

            // 更新偏好设置和配置
            preferences.putBoolean("video_float_enable", initialState)
            appConfig.setFloatWindowSwitchOpen(initialState)

            // 设置 UI 状态
            binding.cbVideoFloatPlayToggle.isChecked = initialState

            // 设置开关监听器
            binding.cbVideoFloatPlayToggle.setOnCheckedChangeListener { _, isChecked ->
                if (!FloatWindowPermission.hasPermission(this) && isChecked) {
                    // 用户想要开启悬浮窗但权限不足，请求悬浮窗权限
                    FloatWindowPermission.requestPermission(this) { granted ->
                        binding.cbVideoFloatPlayToggle.isChecked = granted
                        // The box follows the permission result. On denial it unchecks, which
                        // fires this listener again with false, and that call takes the else
                        // branch.
                        preferences.putBoolean("video_float_enable", granted)
                        AppLocalConfig.setFloatWindowSwitchOpen(granted)
                    }
                } else {
                    // 权限充足或用户正在关闭悬浮窗开关
                    preferences.putBoolean("video_float_enable", isChecked)
                    // Covers turning the toggle off, and turning it on when permission is already
                    // held; both stores are kept equal.
                    AppLocalConfig.setFloatWindowSwitchOpen(isChecked)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result leaves livePushEnabled unchanged and uploads nothing.
        if (resultCode == RESULT_CANCELED) {
            return
        }

        when (requestCode) {
            REQUEST_PUSH_MESSAGE_SETTING -> {
                if (resultCode == RESULT_OK && data != null) {
                    // A missing extra reads as off; the new value is uploaded at once.
                    livePushEnabled = data.getBooleanExtra("extra_key_is_live_push", false)
                    saveSettings()
                }
            }
        }
    }

    //新消息通知(关注相关消息通知)
    private fun onNoticeAdvise() {
        binding.noticeFollowEventCb.setOnCheckedChangeListener { _, isChecked ->
            saveSettings()
            // saveSettings reads the checkbox, which already holds the new state when this
            // listener runs. So it uploads the new value even though the local write comes after
            // it.
            preferences.putBoolean("key_notice_me_advise", isChecked)
        }
    }

    //新消息通知(聊天相关消息通知)
    private fun onNoticePrivateChatAdvise() {
        binding.noticeChatEventCb.setOnCheckedChangeListener { _, isChecked ->
            preferences.putBoolean("key_private_chat_me_advise", isChecked)
            preferences.putBoolean("key_notice_push_new_chat", isChecked)
        }
    }

    //新消息通知
    private fun onNotice() {
        binding.noticeAllCb.setOnCheckedChangeListener { buttonView, isChecked ->
            saveSettings()
            preferences.putBoolean("key_not_notice", isChecked)
        }
    }

    //免打扰模式  do_not_disturb_mode_switch
    private fun onDoNotDisturbMode() {
        binding.doNotDisturbModeCb.setOnCheckedChangeListener { _, isChecked ->
            saveSettings()
            preferences.putInt("do_not_disturb_mode_switch", if (isChecked) 1 else 2)
        }
    }

    private fun onLiveNoticeSetting(){
        binding.cbLiveRoom.setOnCheckedChangeListener { _, isChecked ->
            saveSettings()
            preferences.putInt("key_tessa_you",  if (isChecked) 1 else 2
        ) }

    }

    /**
     * Called only from the fetch's onComplete; each call replaces any earlier listener on its box.
     */
    private fun setupSwitchListeners() {
        onNoticeAdvise()
        onNoticePrivateChatAdvise()
        onNotice()
        onDoNotDisturbMode()
        onLiveNoticeSetting()
    }
    companion object {
        /**
         * Request code that onActivityResult matches for the push-message settings screen.
         */
        private const val REQUEST_PUSH_MESSAGE_SETTING = 100000
    }
}
