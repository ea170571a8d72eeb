/*
 * Lets the user turn two stealth switches on or off: one hides them when entering a live room, and
 * one hides them from lists. initView reads a UserSettingEntity from the intent into userSetting
 * and presets both checkboxes from it. A checkbox click does one of two things. For users below
 * noble level 6, it reverts the box and offers a dialog that can open a web page. Otherwise it
 * sends the full settings set to the server. That request combines three sources: the entity from
 * the intent, values stored in ConfigManager, and the current checkbox states.
 */
package com.qz.video.activity_new

import android.view.View
import android.widget.ImageView
import com.brivatix.ui.dialog.ConfirmDialog
import com.brivatix.ui.layout_dsl.dpToPx
import com.gartelor.tree.databinding.ActivityMysteryMenBinding
import com.talteren.bridge.activity.BaseActivity
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.bean.UserSettingEntity
import com.talteren.network.repository.enums.SwitchEnum
import com.talteren.network.repository.setting.SettingRepository
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import lib.video.base.config.ConfigManager

/**
 * 功能描述: 神秘人设置activity
 */
class MysteryMenActivity : BaseActivity<BaseViewModel, ActivityMysteryMenBinding>() {
    /**
     * This is null when the intent carries no entity of this type. In that case every
     * userSetting?.x == 1 check yields false, so those switches are submitted as CLOSE.
     */
    private var userSetting: UserSettingEntity? = null

    private val mPreferences: ConfigManager by lazy { ConfigManager.getInstance() }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 设置直播隐身
     * @param view View
     */
    private fun onLiveStealthClick(view: View) {
        // The click has already toggled the checkbox when this runs, so a refused user's box is
        // reset to unchecked here. Level 6 is the lowest level allowed through; for example, level
        // 5 is refused. Nothing is sent to the server in this branch.
        if (AppLocalConfig.getUserInfo()?.nobleLevel!!.toInt() < 6) {
            mBinding.liveStealthCb.isChecked = false
            ConfirmDialog(
                content = AppConfig.getStealthPermissionObtainDesc() ?: "",
                leftStr = "再想想",
                rightStr = AppConfig.getStealthPermissionObtainConfirmButton() ?: "确定",
                rightBlock = {
                    WebViewBottomDialog.Builder(supportFragmentManager)
                        .withDefaultStyle()
                        .setHeightRatio(1.0f)
                        .setUrl(AppConfig.getStealthPermissionObtainUrl() ?: "")
                        .build()
                        .showDialog()
                }
            ).showDialog()
            return
        }
        // At this point the checkbox already holds its new state, and submitSettings reads that
        // state.
        submitSettings()
    }

    /**
     * 设置列表隐身
     * @param view View
     */
    private fun onListStealthClick(view: View) {
        // This is the same level gate as for live stealth, but it resets only the list stealth
        // box. The live stealth box keeps whatever state it had.
        if (AppLocalConfig.getUserInfo()?.nobleLevel!!.toInt() < 6) {
            mBinding.listStealthCb.isChecked = false
            ConfirmDialog(
                content = AppConfig.getStealthPermissionObtainDesc() ?: "",
                leftStr = "再想想",
                rightStr = AppConfig.getStealthPermissionObtainConfirmButton() ?: "确定",
                rightBlock = {
                    WebViewBottomDialog.Builder(supportFragmentManager)
                        .withDefaultStyle()
                        .setHeightRatio(1.0f)
                        .setUrl(AppConfig.getStealthPermissionObtainUrl() ?: "")
                        .build()
                        .showDialog()
                }
            ).showDialog()
            return
        }
        submitSettings()
    }


    /**
     * 提交设置
     */
    private fun submitSettings() {
        // Every setting is sent together, so fields this screen does not edit are resent from
        // userSetting or from preferences. Only the two stealth values come from the checkboxes.
        // If a preference key is missing, it defaults to open: true for the boolean keys, and 1
        // for key_tessa_you.
        SettingRepository.updateUserSetting(
            if (userSetting?.live == 1) SwitchEnum.OPEN else SwitchEnum.CLOSE,
            if (mPreferences.getBoolean("key_notice_me_advise", true)) SwitchEnum.OPEN else SwitchEnum.CLOSE,
            if (mPreferences.getBoolean("key_not_notice", true)) SwitchEnum.OPEN else SwitchEnum.CLOSE,
            if (userSetting?.noDisturbMode == 1) SwitchEnum.OPEN else SwitchEnum.CLOSE,
           if(mPreferences.getInt("key_tessa_you",1) == 1) SwitchEnum.OPEN else SwitchEnum.CLOSE,
            if (mBinding.liveStealthCb.isChecked) SwitchEnum.OPEN else SwitchEnum.CLOSE,
            if (mBinding.listStealthCb.isChecked) SwitchEnum.OPEN else SwitchEnum.CLOSE,
            if (userSetting?.richManPendantStealth == 1) SwitchEnum.OPEN else SwitchEnum.CLOSE,
            if (userSetting?.vipUiSelect == 1) 1 else 0
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(SettingsObserver())
    }


    /**
     * This gives the image a fixed size of 335 by 146 dp, converted through dpToPx, and reassigns
     * layoutParams so the new size is applied.
     */
    private fun resizeImage(iv: ImageView) {
        val params = iv.layoutParams
        params.width = dpToPx(335)
        params.height = dpToPx(146)
        iv.layoutParams = params
    }

    @Suppress("DEPRECATION")
    override fun initView() {
        super.initView()
        // The as? cast yields null instead of throwing when the extra is missing or holds another
        // type.
        userSetting = intent.getSerializableExtra("settingEntity") as? UserSettingEntity
        // 进入直播间隐身
            mBinding.llLiveStealth.visibility = View.VISIBLE
            mBinding.ivMystery1.visibility = View.VISIBLE
            resizeImage(mBinding.ivMystery1)
            // Only a value of exactly 1 counts as on. Any other value, or a null entity, leaves
            // the box unchecked.
            mBinding.liveStealthCb.isChecked = userSetting?.liveStealth == 1
            // 列表隐身开关
            mBinding.llListStealth.visibility = View.VISIBLE
            mBinding.ivMystery2.visibility = View.VISIBLE
            resizeImage(mBinding.ivMystery2)
            mBinding.listStealthCb.isChecked = userSetting?.listStealth == 1
    }

    override fun initListener() {
        super.initListener()
        mBinding.includeTitle.ivCommonBack.setOnClickListener { onBackClick(it) }
        mBinding.liveStealthCb.setOnClickListener { onLiveStealthClick(it) }
        mBinding.listStealthCb.setOnClickListener { onListStealthClick(it) }
    }

    override fun initData() {
        mBinding.includeTitle.tvCommonTitle.text = "神秘人"
    }

}
