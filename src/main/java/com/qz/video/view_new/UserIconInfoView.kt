/*
 * Fills a row of user badges from one user record: gender and age, user, VIP, badge, anchor, noble
 * and certification levels, and a title shown as a static icon, an animated SVGA or plain text.
 * setUserInfo sets each view in turn. The anchor level and VIP icon are only ever made visible
 * there, so they keep any earlier visibility when the user lacks them. clearTitleSvga hides the
 * animated title view again.
 */
package com.qz.video.view_new

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.ext.ImageBadgeHelper
import com.lorvedor.module.livestudio.ext.TitleIconLoader
import com.lorvedor.module.livestudio.util.SvgaPlayUtil
import com.brivatix.common.util.DensityUtil2
import com.brivatix.common.util.IntParser
import com.gartelor.tree.databinding.LayoutUserIconFlowBinding
import com.talteren.network.AppResources
import com.talteren.network.response.UserInfoEntity
import com.qz.video.utils.AppViewUtils
import shared.helper.binding.level.TextLevelBinder
import lib.video.base.config.ConfigManager

class UserIconInfoView : ConstraintLayout {

    /**
     * Inflated with attachToParent true in every constructor, so the layout's views become
     * children of this view.
     */
    private lateinit var mBinding: LayoutUserIconFlowBinding

    constructor(context: Context) : super(context) {
        mBinding = LayoutUserIconFlowBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mBinding = LayoutUserIconFlowBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        mBinding = LayoutUserIconFlowBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setUserInfo(user: UserInfoEntity) {
        AppViewUtils.setGenderAge(mBinding.userGenderNewTv, user.sex, user.birthday)
        TextLevelBinder.setLevel(mBinding.userLevelNewTv, IntParser.parseInt(user.userLevel))
        ImageBadgeHelper.setVipLevel(mBinding.userVipLevelNewIv, IntParser.parseInt(user.vipLevel))
        // The badge image URL is read from the config under a key built from the badge value; for
        // example, badge 3 reads badge_icon_3. An empty result hides the badge view.
        val badgerLevelUrl = ConfigManager.getInstance().getString("badge_icon_${user.userBadge}")
        if (TextUtils.isEmpty(badgerLevelUrl))
            mBinding.userBadgerLevelNewIv.visibility = View.GONE
        else {
            mBinding.userBadgerLevelNewIv.visibility = View.VISIBLE
            Glide.with(context).load(badgerLevelUrl).into(mBinding.userBadgerLevelNewIv)
        }
        val anchor = IntParser.parseInt(user.anchorLevel)
        // Zero or a negative anchor level leaves the anchor view's visibility unchanged rather
        // than hiding it.
        if (anchor > 0) {
            mBinding.userAnchorLevelNewIv.visibility = View.VISIBLE
            ImageBadgeHelper.setAnchorLevel(mBinding.userAnchorLevelNewIv, anchor)
        }

        AppViewUtils.setNobleLevel(mBinding.userNobleLevelNewIv, 5, IntParser.parseInt(user.nobleLevel))
        if (user.isvip) mBinding.ivIconVip.visibility = View.VISIBLE


        // A nonzero title id is looked up in the shared title list, while zero falls back to the
        // text title carried on the user record.
        val titleId = user.titleId
        if (titleId != 0) {
            //设置头衔
            val titles = AppResources.getUserTitleList()
            titles?.forEach {
                if (it.id == titleId) {
                    // An entry with no file URL, or one that doesn't end in .zip in any letter
                    // case, gets the static icon; a .zip URL is played as an SVGA animation
                    // instead.
                    if (it.fileUrl.isNullOrEmpty() || !it.fileUrl!!.endsWith(".zip", true)) {
                        mBinding.userTitleTv.visibility = View.VISIBLE
                        TitleIconLoader.loadTitleIcon(
                            mBinding.userTitleTv,
                            context,
                            mBinding.userTitleTv,
                            it.icon ?: ""
                        )
                    } else if (!it.fileUrl.isNullOrEmpty()) {
                        mBinding.userTitleSvga.visibility = View.VISIBLE
                        SvgaPlayUtil.loadFromUrl(context, it.fileUrl!!) { videoWidth, videoHeight, videoItem ->
                            val params = mBinding.userTitleSvga.layoutParams
                            // The width is the animation's width-to-height ratio times dp2px(18);
                            // for example, a 60 by 20 animation gets three times dp2px(18).
                            params.width = (videoWidth / videoHeight * DensityUtil2.dp2px(18)).toInt()
                            mBinding.userTitleSvga.layoutParams = params
                            mBinding.userTitleSvga.setVideoItem(videoItem)
                        }
                    }
                }
            }
        } else {
            // Hidden first so a title from an earlier call does not linger when this user has no
            // title name.
            mBinding.userTitleTv.visibility = View.GONE
            if (!TextUtils.isEmpty(user.titleName)) {
                mBinding.userTitleTv.visibility = View.VISIBLE
                // The background colour comes from titleColor parsed to an int.
                mBinding.userTitleTv.background = AppViewUtils.getTitleBackground(
                    context,
                    IntParser.parseInt(user.titleColor)
                )
                mBinding.userTitleTv.text = user.titleName
            }
        }
        AppViewUtils.setCertification(
            context,
            mBinding.officialCertLevelNameTwo,
            IntParser.parseInt(user.certification)
        )
    }

    /**
     * Clears the title animation view and hides it; setUserInfo shows it again only for a user
     * whose title has a .zip file.
     */
    fun clearTitleSvga() {
        mBinding.userTitleSvga.clearAnimation()
        mBinding.userTitleSvga.visibility = View.GONE
    }
}
