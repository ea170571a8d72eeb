/*
 * Turns typed room arguments into form-field maps and sends them through KernelRoomService,
 * returning each parsed response. It keeps no state: each call is one HTTP round trip, and errors
 * reach the caller.
 */
package com.obtavo.liteav.kernel

import com.obtavo.liteav.kernel.bean.ConfigInfoBean
import com.obtavo.liteav.kernel.bean.CreateRoomBean
import com.obtavo.liteav.kernel.bean.KernelRoomConfig
import com.obtavo.liteav.kernel.bean.RoomSeatListBean
import com.obtavo.liteav.rtc.engine.RTCVideoResolution
import common.network.http.base.repository.BaseRepository
import common.network.http.base.repository.buildParams

/**
 * getServiceClass tells BaseRepository which interface to build, so getService hands back a
 * KernelRoomService.
 */
object KernelRepository :
    BaseRepository<KernelRoomService>() {
    //获取目前所有正在连麦的用户信息
    suspend fun getRoomSeatList(roomId: String?, userId: String?): RoomSeatListBean {
        val params = buildParams()
        // A null roomId or userId leaves the key out of the form rather than sending an empty
        // value.
        roomId?.let {
            params["roomId"] = it
        }
        userId?.let {
            params["userId"] = it
        }
        // Posts to the enter-success endpoint, whose response carries the seat list; the !! throws
        // NullPointerException if getService yields null.
        return getService()!!.reportEnterSuccess(params)
    }

    suspend fun reportEnterFail(roomId: String?, userId: String?): Any {
        val params = buildParams()
        roomId?.let {
            params["roomId"] = it
        }
        userId?.let {
            params["userId"] = it
        }
        // Fixed text so the server records why entering the room failed.
        params["reason"] = "腾讯云sdk进入房间失败"
        return getService()!!.reportEnterFail(params)
    }

    suspend fun getRoomToken(roomId: String?): KernelRoomConfig {
        val params = buildParams()
        roomId?.let {
            params["roomId"] = it
        }
        // The response holds the sign, sdkAppId and providerType needed to join the room.
        return getService()!!.fetchRoomToken(params)
    }

    /**
     * Example: createRoom("r1", res, LivePermission.PUBLIC, KernelScene.VIDEO) sends bizScene=0,
     * scene=2, seatCount=9, the resolution string and all three flags true.
     */
    suspend fun createRoom(roomId: String, resolution: RTCVideoResolution, permission: LivePermission, kernelScene: KernelScene, enableVideo: Boolean = true, needMixTranscode: Boolean = true, publishCdnCloud: Boolean = true, seatCount: Int = 9): CreateRoomBean {
        // A plain HashMap instead of buildParams, so only the eight fields set below go into the
        // map.
        val params = HashMap<String, Any>()
        params["bizScene"] = permission.type //房间所属的业务场景
        params["enableVideo"] = enableVideo //是否启动视频房间
        params["needMixTranscode"] = needMixTranscode //是否开启混流
        params["publishCdnCloud"] = publishCdnCloud //是否旁路推流
        params["roomId"] = roomId
        params["scene"] = kernelScene.type //1：语音   2：音视频
        params["seatCount"] = seatCount
        params["resolution"] = resolution.resolution
        return getService()!!.createRoom(params)
    }
    suspend fun reportConnectSuccess(roomId: String,otherRoomId: String,toUser: String): Any {
        val params = buildParams()
        params["roomId"] = roomId
        params["otherRoomId"] = otherRoomId
        params["toUser"] = toUser
        return getService()!!.reportConnectSuccess(params)
    }
    /**
     * BaseRepository reads this to create the Retrofit service.
     */
    override fun getServiceClass(): Class<KernelRoomService> {
        return KernelRoomService::class.java
    }


    //请求配置信息
    suspend fun getConfigInfo(): ConfigInfoBean {
        // Sends an empty field map, since the config request takes no arguments.
        return getService()!!.fetchConfig(HashMap())
    }
}
