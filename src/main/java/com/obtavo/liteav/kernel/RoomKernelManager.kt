/*
 * Sets up live rooms by chaining backend requests from KernelRepository with calls on the shared
 * RTCEngine instance, reporting each outcome through success and fail callbacks. Creating a room
 * fetches the config, creates the room on the server, then enters RTC, leaving any current room
 * first. Entering an existing room fetches a token and then enters RTC. After each RTC entry
 * attempt, the result is reported to the server, and caller success fires only once that report
 * succeeds. A cross-room link asks the engine to connect first and then reports the connection.
 */
package com.obtavo.liteav.kernel

import com.obtavo.app_base.BaseApplication
import com.obtavo.app_base.lifecycle.ApplicationScopeViewModelProvider
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.launchRequest
import com.obtavo.liteav.rtc.engine.EngineInitInfo
import com.obtavo.liteav.rtc.engine.RTCCode
import com.obtavo.liteav.rtc.engine.RTCEngine
import com.obtavo.liteav.rtc.engine.RTCRole
import com.obtavo.liteav.rtc.engine.RTCVideoResolution
import com.obtavo.liteav.rtc.engine.parseResolution

/**
 * Failure codes passed to fail: 1 config fetch, 2 room creation, 3 RTC entry, 4 entry report, 5
 * token fetch, 10001 cross-room report, 10002 cross-room connect.
 */
class RoomKernelManager : BaseViewModel() {
    companion object {
        /**
         * Looks the view model up by class from ApplicationScopeViewModelProvider instead of
         * constructing it.
         */
        fun getInstance(): RoomKernelManager = ApplicationScopeViewModelProvider[RoomKernelManager::class.java]

        /**
         * Alias that delegates to getInstance.
         */
        fun get(): RoomKernelManager = getInstance()
    }

    /**
     * Shared final step for room creation and room entry; it always joins as RTCRoleAnchor and
     * hands the engine's result to reportEnterRoomResult.
     */
    private fun enterRtcRoom(
        roomId: String,
        userId: String,
        sign: String,
        sdkAppId: String,
        fail: ((Int, String) -> Unit)?,
        beforeEnter: (() -> Unit)?,
        success: (() -> Unit)?
    ) {
        // The hook runs synchronously, before enterRoom is called.
        beforeEnter?.invoke()
        RTCEngine.getOrCreateInstance(BaseApplication.context).enterRoom(
            roomId = roomId,
            info = EngineInitInfo(
                sdkAppId = sdkAppId,
                userSig = sign,
                userId = userId,
                role = RTCRole.RTCRoleAnchor,
            )
        ) { code, message ->
            if (code == RTCCode.SUCCESS) {
                // The seat-list request doubles as the success report, so success reaches the
                // caller only if that request also succeeds.
                reportEnterRoomResult(
                    isSuccess = true,
                    roomId = roomId,
                    userId = userId,
                    fail = fail,
                    success = success,
                )
            } else {
                // Passing success as null makes a successful failure report end silently.
                reportEnterRoomResult(
                    isSuccess = false,
                    roomId = roomId,
                    userId = userId,
                    fail = fail,
                    success = null,
                )
                // Code 3 is sent right after the report is launched, without waiting for it, so a
                // failed report can later deliver code 4 to the same fail callback.
                fail?.invoke(3, "enter room failed:$message")
            }
        }
    }

    /**
     * Used for both outcomes. The request is chosen by isSuccess, and any request error exits the
     * engine room and yields code 4.
     */
    private fun reportEnterRoomResult(
        isSuccess: Boolean,
        roomId: String,
        userId: String,
        fail: ((Int, String) -> Unit)?,
        success: (() -> Unit)?
    ) {
        // Uses launchRequest rather than requestWithFlow, so there is no onStart hook here.
        launchRequest(
            netRequest = {
                if (isSuccess) KernelRepository.getRoomSeatList(roomId, userId)
                else KernelRepository.reportEnterFail(roomId, userId)
            },
            success = {
                success?.invoke()
            },
            error = {
                RTCEngine.getOrCreateInstance(BaseApplication.instance).exitRoom {  }
                fail?.invoke(4, "上报开播失败:${it.errorMsg}")
            }
        )
    }

    /**
     * 跨房间连麦
     */
    fun kernelConnectOtherRoom(
        fromRoomId: String,
        otherRoomId: String,
        otherUserId: String,
        fail : ((Int, String) -> Unit)? = null,
        success : () -> Unit = {},
        onStart : () -> Unit = {}
    ) {
        // The engine connects to the other room; the report and onStart happen only after that
        // connection succeeds.
        RTCEngine.getOrCreateInstance(BaseApplication.context).let {
            // onStart is tied to the report request, so it fires only after the engine reports
            // SUCCESS. Otherwise only code 10002 is delivered.
            it.connectOtherRoom(otherRoomId, otherUserId) { code, message ->
                if (code == RTCCode.SUCCESS) {
                    // 上报跨房间连麦成功
                    requestWithFlow(
                        netRequest = {
                            KernelRepository.reportConnectSuccess(fromRoomId, otherRoomId, otherUserId)
                        },
                        success = {
                           success()
                        },
                        error = {
                            // 上报跨房间连麦失败
                            fail?.invoke(10001, "跨房间上报失败：${it.errorMsg}")
                        },
                        onStart = onStart
                    )
                } else {
                    // 加入房间失败
                    fail?.invoke(10002, "跨房间通讯失败：$message")
                }
            }
        }
    }

    /**
     * 创建房间
     */
    fun kernelCreateRoom(
        roomId: String,
        livePermission: LivePermission,
        scene: KernelScene,
        resolution : RTCVideoResolution? = null,
        fail : ((Int, String) -> Unit)? = null,
        beforeEnterRtc: (() -> Unit)? = null,
        success : (() -> Unit)? = null,
        onStart : () -> Unit = {}
    ) {
        // The config request gets no onStart. onStart is passed only to the inner createRoom
        // request, so it fires after the config has arrived.
        requestWithFlow(
            netRequest = { KernelRepository.getConfigInfo() },
            success = { config ->
                requestWithFlow(
                    netRequest = {
                        val currentResolution = if (resolution == null) {
                            // The server's resolution string is parsed only when the caller gave
                            // none. The caller's value always takes precedence.
                            parseResolution(config.resolution)
                        } else {
                            resolution
                        }
                        KernelRepository.createRoom(
                            roomId = roomId,
                            resolution = currentResolution,
                            permission = livePermission,
                            kernelScene = scene
                        )
                    },
                    success = { roomBean ->
                        if (RTCEngine.getOrCreateInstance(BaseApplication.context).isInRoom) {
                            // While in a room, entry is not made now; it runs only when the
                            // engine invokes this exit-room listener.
                            RTCEngine.getOrCreateInstance(BaseApplication.context).exitRoom {
                                // Entry uses roomId and userId returned by the server in roomBean
                                // rather than the roomId argument, plus sdkAppId from the config.
                                enterRtcRoom(
                                    roomId = roomBean.roomId,
                                    userId = roomBean.userId,
                                    sign = roomBean.sign,
                                    sdkAppId = config.sdkAppId,
                                    fail = fail,
                                    beforeEnter = beforeEnterRtc,
                                    success = success
                                )
                            }
                        } else {
                            // Same entry as above, made immediately because the engine reports no
                            // current room.
                            enterRtcRoom(
                                roomId = roomBean.roomId,
                                userId = roomBean.userId,
                                sign = roomBean.sign,
                                sdkAppId = config.sdkAppId,
                                fail = fail,
                                beforeEnter = beforeEnterRtc,
                                success = success
                            )
                        }
                    },
                    error = {
                        fail?.invoke(2, "createRoom失败:${it.errorMsg}")
                    },
                    onStart = onStart
                )
            },
            error = {
                // 获取RoomConfig失败
                fail?.invoke(1, "获取RoomConfig失败:${it.errorMsg}")
            }
        )
    }

    /**
     * 进入房间
     */
    fun kernelEnterRoom(
        roomId: String,
        fail : ((Int, String) -> Unit)?,
        beforeEnter : (() -> Unit)?,
        success: (() -> Unit)?,
        onStart : () -> Unit = {},
    ) {
        // 获取 roomToken
        requestWithFlow(
            netRequest = {
                KernelRepository.getRoomToken(roomId)
            },
            success = { config ->
                enterRtcRoom(
                    roomId = roomId,
                    userId = config.userId,
                    sign = config.sign,
                    sdkAppId = config.sdkAppId,
                    fail = fail,
                    beforeEnter = beforeEnter,
                    success = success
                )
            },
            error = {
                // 获取签名失败
                fail?.invoke(5, "获取签名失败：${it.errorMsg}")
            },
            onStart = onStart,
        )
    }
}
