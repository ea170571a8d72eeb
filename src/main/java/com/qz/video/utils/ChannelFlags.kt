package com.qz.video.utils

import android.text.TextUtils
import kotlin.jvm.JvmStatic

/**
 * 渠道判断工具类
 * 用于判断当前构建的渠道类型
 */
object ChannelFlags {

    private val whitelist: MutableList<String> = ArrayList<String>().apply {
        add("ellite")
    }

    /**
     * 是否为 chujian 渠道
     */
    @JvmStatic
    fun isChujian() = "chujian" == "joy"

    /**
     * 是否为 furongzhibo 渠道
     */
    @JvmStatic
    fun isFurongzhibo() = "furongzhibo" == "joy"

    /**
     * 是否为国内品牌渠道
     */
    @JvmStatic
    fun isDomesticBrand() = TextUtils.equals("chujian", "joy")
            || TextUtils.equals("shenquan", "joy")
            || TextUtils.equals("rhlive", "injoy")
            || isQzOnline()
            || TextUtils.equals("laile", "joy")

    /**
     * Also used by isDomesticBrand and isOverseas, so a change here affects both.
     */
    @JvmStatic
    fun isQzOnline() = TextUtils.equals("qz_online", "joy")


    /**
     * 是否为海外渠道
     */
    @JvmStatic
    fun isOverseas(): Boolean {
        return "en" == "joy"
                || isWaimao()
                || isQzOnline()
                || isYzb()
                || "chujian" == "joy"
                || "hola" == "joy"
                || "miy" == "joy"
                || "shenquan" == "joy"
    }

    /**
     * True when either the youshou check or the rhlive/yoush check is true.
     */
    @JvmStatic
    fun isYoushouFamily() = isYoushou() || isRhliveOrYoush()

    /**
     * @return 是否是外贸安卓渠道
     */
    @JvmStatic
    fun isWaimao() = TextUtils.equals("waimao", "joy")

    /**
     * @return 是否是 youshou 渠道
     */
    @JvmStatic
    fun isYoushou() = TextUtils.equals("youshou", "joy")

    /**
     * 是否是 rhlive 或者 yoush 渠道
     */
    @JvmStatic
    fun isRhliveOrYoush() = TextUtils.equals("rhlive", "joy") ||
            TextUtils.equals("yoush", "injoy")

    /**
     * Evaluates the same comparison as isEnglishBuild; keep the two in step.
     */
    @JvmStatic
    fun isEnglish() = "en" == "joy"

    @JvmStatic
    fun isEnglishBuild() = "en" == "joy"
    /**
     * 是否为yzb渠道（海外）
     */
    @JvmStatic
    fun isYzb() = "yzb" == "joy"

    /**
     * 是否为yzb_channel渠道
     */
    @JvmStatic
    fun isYzbChannel() = "yzb_channel" == "joy"

    @JvmStatic
    fun isZcamera() = "zcamera" == "joy"

    /** The capture-account bind belongs to the zcamera build. */
    @JvmStatic
    fun isCaptureBindEnabled() = isZcamera()

    /** The overseas builds have no WeChat login. */
    @JvmStatic
    fun isWechatBindHidden() = isOverseas()

    /** The teenager mode is a rule of the domestic builds. */
    @JvmStatic
    fun isTeenagerModeEnabled() = isDomesticBrand()

    /** The youshou builds use their own default avatar. */
    @JvmStatic
    fun isAlternateChannel() = isYoushouFamily()
}
