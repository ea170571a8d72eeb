/*
 * ViewModel that exposes PK state as observable LiveData: one holds the current PKStatus and the
 * other the permission entity. Both start with no value until something posts or sets one.
 */
package com.qz.rtcliveboardmodule.livemodule.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.evlivemodule.net.bean.pk.PKPermissionEntity

/**
 * PK的相关逻辑处理
 */
class PKModel : ViewModel() {
    //PK相关状态
    val statusLiveData = MutableLiveData<PKStatus>()
    //PK市场子还有主播权限控制的数据
    val permissionLiveData = MutableLiveData<PKPermissionEntity>()

    companion object {
        private val instance by lazy { PKModel() }

    }

    /**
     * NONE is the idle state; the three WAITING values are matching or queue states, followed by
     * inviting, connecting and connected.
     */
    enum class PKStatus {
        NONE,//初始状态，无任何PK
        RANDOM_PK_WAITING,//随机PK匹配中
        ONE_WAY_PK_WAITING,//单项PK匹配中
        DESIGNATE_PK_WAITING,//指定PK等待中
        PK_INVITING,//发起对战倒计时
        PK_CONNECTING,//同意邀请对战，连接对方中
        PK_CONNECTED//连接成功，PK开始
    }


}
