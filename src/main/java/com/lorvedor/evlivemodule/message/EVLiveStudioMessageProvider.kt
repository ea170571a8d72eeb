/*
 * Polls live-room messages for any number of rooms, each kept as a LiveStudioMessageProviderInfo
 * under a caller-chosen key, and passes each response on to EVLiveStudioMessageMonitor.
 * createMessageProvider supplies the server ip and port. switchLoop marks one key active and
 * starts polling only once that key's ip and port are both non-empty. startLoop keeps one delayed
 * request chain per key and reschedules itself from the response interval, or after five seconds
 * on error. parseMessage posts a heartbeat event for every response, then sends each present
 * section of the payload to the monitor, and all map access goes through @Synchronized methods on
 * this instance.
 */
package com.lorvedor.evlivemodule.message

import com.lorvedor.evlivemodule.LivingHeartBeatEvent
import com.lorvedor.evlivemodule.bean.CustomMessage
import com.lorvedor.evlivemodule.bean.LivePublishEntity
import com.lorvedor.evlivemodule.http.api.EvLiveBaseApi
import com.lorvedor.evlivemodule.listener.LiveStudioEventListener
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageEntity
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageInfo
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageProviderInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.util.Logger
import com.lorvedor.evlivemodule.util.RiParser
import com.brivatix.common.util.JsonUtils as JsonUtil
import com.brivatix.common.util.toLongOrZero
import com.google.gson.reflect.TypeToken
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

open class EVLiveStudioMessageProvider {

    /**
     * Must be set through setCheckStudioLivingListener before a custom message carrying a
     * live_publish vid reaches parseMessage, because reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCheckStudioLivingListener: LiveStudioEventListener

    companion object {

        private val tag: String = EVLiveStudioMessageProvider::class.java.simpleName

        private val instanceLazy = lazy {
            EVLiveStudioMessageProvider()
        }

    }

    /**
     * Replaces any earlier listener, so only the latest one receives checkStudioLiving calls.
     */
    fun setCheckStudioLivingListener(listener: LiveStudioEventListener) {
        this.mCheckStudioLivingListener = listener
    }


    /**
     * 存放 message fetcher 的info
     */
    private val messageProviderInfoMap = HashMap<Any, LiveStudioMessageProviderInfo>()

    /**
     * Reached only from startLoop's onNext with the cid of that response as livingId. It fetches
     * the comment backlog only when isFirst is true and hands a non-empty list to the monitor,
     * using an empty vid when vid is null. Errors are only logged, so polling goes on either way.
     */
    @Deprecated("音九不需要获取历史消息")
    private fun getHistoryCommentList(
        isFirst: Boolean,
        messageProviderInfo: LiveStudioMessageProviderInfo,
        vid: String?,
        livingId: String
    ) {
        if (!isFirst) {
            Logger.logError(
                tag,
                "获取历史消息成功 已经获取过" + " " + " mMessageProviderInfoMap = $messageProviderInfoMap"
            )
            return
        }
        EvLiveBaseApi.getComments(messageProviderInfo, vid, livingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                Logger.logError(tag, "获取历史消息异常")
            }, onComplete = {
            }, onNext = { result ->
                result.data?.commentList?.let { list ->
                    if (list.isNotEmpty()) {
                        Logger.logInfo("getHistoryCommentList", "获取历史聊天记录：${list.size}条")
                        EVLiveStudioMessageMonitor.instance.postEVLiveStudioHistoryComment(vid ?: "", list)
                    }
                }
            })
    }

    /**
     * 延迟消息发送器是否初始化
     * @param provideKey 提供器标识key
     */
    @Synchronized
    private fun isInit(provideKey: Any): Boolean {
        Logger.logError(tag, "isInit($provideKey)")
        // A key with no entry counts as not initialised, and an entry that switchLoop created with
        // empty ip and port stays that way until createMessageProvider fills in both.
        val messageProviderInfo = messageProviderInfoMap[provideKey] ?: return false
        return messageProviderInfo.ip.isNotEmpty() && messageProviderInfo.port.isNotEmpty()
    }

    /**
     * 解析消息体
     * @param aid  视频id
     * @param result 数据
     */
    private fun parseMessage(aid: String, result: String) {
        // obj is nullable, so a null result skips every section below, while the heartbeat in the
        // next step is still posted.
        val obj =
            JsonUtil.fromJson(result, LiveStudioMessageInfo::class.java)
        val data: LiveStudioMessageEntity? = obj?.data
        Logger.logError(tag, "parseMessage($aid, ${JsonUtil.toJson(data)})")
        // A LivingHeartBeatEvent goes to the application-scoped event bus for every response,
        // keyed by the event class name with zero delay, whether or not the payload holds data.
        val ev = LivingHeartBeatEvent()
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .postEvent(LivingHeartBeatEvent::class.java.name, ev, 0L)

        // When sti is present, its videoType, liveActionStatus and liveStatus overwrite those in
        // the real-time info before it is posted.
        data?.liveStudioRealTimeInfo?.let { liveInfo ->
            (data.sti)?.let { sti ->
                Logger.logInfo("parseMessage", "收到直播间直播间实时信息")
                liveInfo.videoType = sti.videoType
                liveInfo.liveActionStatus = sti.liveActionStatus
                liveInfo.liveStatus = sti.liveStatus
            }
            EVLiveStudioMessageMonitor.instance.postLiveStudioRealTimeInfo(aid, liveInfo)
        }
        //个人直播权限变更
        data?.selfPermissionUpdateInfo?.let {
            Logger.logInfo("parseMessage", "收到直播间个人权限变更（场控、禁言）")
            EVLiveStudioMessageMonitor.instance.postLiveStudioSelfPermissionUpdateInfo(aid, it)
        }
        //收到观众席列表
        data?.watchingUserList?.let {
            if (it.isNotEmpty()) {
                Logger.logInfo("parseMessage", "收到观众席列表")
                EVLiveStudioMessageMonitor.instance.postEVLiveStudioWatcherListInfo(aid, it)
            }
        }
        //收到直播标题变化
        data?.liveTitle?.let {
            Logger.logInfo("parseMessage", "收到直播标题变化")
            EVLiveStudioMessageMonitor.instance.postEVLiveStudioLiveTitleChanged(aid, it)
        }
        //收到直播话题
        data?.topic?.let {
            Logger.logInfo("parseMessage", "收到直播间话题")
            EVLiveStudioMessageMonitor.instance.postEVLiveStudioTopicInfo(aid, it)
        }

        //收到进入直播间的用户列表
        data?.joinUserList?.let {
            if (it.isNotEmpty()) {
                Logger.logInfo("parseMessage", "收到进入直播间的用户列表")
                EVLiveStudioMessageMonitor.instance.postEVLiveStudioUserJoinListInfo(aid, it)
            }
        }
        //收到离开直播间的用户列表
        data?.leaveUserList?.let {
            if (it.isNotEmpty()) {
                Logger.logInfo("parseMessage", "收到离开直播间的用户列表")
                EVLiveStudioMessageMonitor.instance.postEVLiveStudioUserLeaveListInfo(aid, it)
            }
        }
        // As with the user lists above, an empty comment list is dropped, so the monitor is never
        // called with an empty list here.
        data?.commentList?.let {
            if (it.isNotEmpty()) {
                Logger.logInfo("parseMessage", "收到评论")
                EVLiveStudioMessageMonitor.instance.postEVLiveStudioReceiveComment(aid, it)
            }
        }
        // Gifts are split on gcid. A null or empty gcid makes a simple gift, which is posted both
        // as a received gift and as an animation, while any other gcid goes to the animation
        // stream only. For example, three gifts with gcid null, "" and "x" give two simple gifts
        // and one complex gift.
        data?.giftList?.let { gifts ->
            val simpleGift = ArrayList<LiveStudioGiftInfo>()
            val complexGift = ArrayList<LiveStudioGiftInfo>()
            for (vo in gifts) {
                when (vo.gcid.isNullOrEmpty()) {
                    true -> simpleGift.add(vo)
                    else -> complexGift.add(vo)
                }
            }
            //收到礼物
            if (simpleGift.isNotEmpty()) {
                Logger.logInfo("parseMessage_gift", "收到礼物  ${simpleGift.size} ${JsonUtil.toJson(simpleGift)}")
                EVLiveStudioMessageMonitor.instance.postEVLiveStudioReceiveGift(aid, simpleGift)
                EVLiveStudioMessageMonitor.instance.postEVLiveStudioGiftAnimation(aid, simpleGift)
            }
            if (complexGift.isNotEmpty()) {
                Logger.logInfo(
                    "parseMessage_gift",
                    "收到礼物数字动画  ${complexGift.size} ${JsonUtil.toJson(complexGift)}"
                )
                EVLiveStudioMessageMonitor.instance.postEVLiveStudioGiftAnimation(aid, complexGift)
            }
        }
        data?.redEnvelopeList?.let {
            if (it.isNotEmpty()) {
                Logger.logInfo("parseMessage", "收到红包🧧 size : ${it.size}")
                EVLiveStudioMessageMonitor.instance.postEVLiveStudioRedEnvelopeInfo(aid, it)
            }
        }

        //收到用户禁言列表
        data?.shutUpUserList?.let {
            if (it.isNotEmpty()) {
                Logger.logInfo("parseMessage", "收到用户禁言列表")
                EVLiveStudioMessageMonitor.instance.postEVLiveStudioShutUpListInfo(aid, it)
            }
        }
        //透传customMessage
        data?.customMessage?.apply {
            // The ml section is pulled out of the original response string by RiParser, not from
            // the parsed customMessage, and is read three ways: as publish-status entries, as
            // CustomMessage entries, and as raw text.
            if (isNotEmpty()) {
                Logger.logInfo("parseMessage", "透传appgate消息 ${JsonUtil.toJson(this)}")
                RiParser.getMl(result)?.let { ml ->
                    val type = object : TypeToken<ArrayList<CustomMessage>>() {}.type
                    // 直播推流状态
                    val livePublishType = object : TypeToken<ArrayList<LivePublishEntity>>() {}.type

                    // Each live_publish entry that has a vid triggers checkStudioLiving on the
                    // listener, while a null list or entries without a vid do nothing.
                    val livePublishList = JsonUtil.fromJsonByType(ml, livePublishType) as ArrayList<LivePublishEntity>?
                    livePublishList?.forEach { livePublishEntity ->
                        livePublishEntity.live_publish?.vid?.let {
                            // The viewer's studio page (LiveStudioFragment) sets the listener when its room starts.
                            mCheckStudioLivingListener.checkStudioLiving(it)
                        }
                    }
                    // The same ml text is parsed again as CustomMessage. Each entry's
                    // commentGoods, when set, is posted on its own as a one-item received-gift
                    // list, so two such entries give two separate posts.
                    val studioLightList = JsonUtil.fromJsonByType(ml, type) as ArrayList<CustomMessage>?
                    studioLightList?.forEach { customerMessage ->
                        val studioList = ArrayList<LiveStudioGiftInfo>()
                        customerMessage.commentGoods?.let {
                            Logger.logInfo("parseMessage", "ml = commentGoods = $it")
                            studioList.add(it)
                        }
                        if (studioList.isNotEmpty()) {
                            EVLiveStudioMessageMonitor.instance.postEVLiveStudioReceiveGift(
                                aid,
                                studioList
                            )
                        }
                    }
                    // The unparsed ml string is forwarded last, after the publish and gift posts
                    // above.
                    Logger.logInfo("parseMessage", "ml = ${ml}")
                    EVLiveStudioMessageMonitor.instance.postEVLiveStudioReceiveCustomMessage(
                        aid,
                        ml
                    )
                }
            }
        }
    }

    /**
     * 移除即将发送的消息
     *
     * @param provideKey 提供器标识key
     */
    @Synchronized
    private fun removeHandlerMessage(provideKey: Any) {
        Logger.logError(tag, "removeHandlerMessage($provideKey)")
        // Only the pending request chain is cancelled. The entry, with its ip, port and cursor
        // fields, stays in the map, so a later startLoop carries on from the stored state.
        messageProviderInfoMap[provideKey]?.let {
            if (it.disposable != null && !it.disposable!!.isDisposed) {
                it.disposable!!.dispose()
            }
        }
    }

    /**
     * 新建一个直播的消息提供器
     * @param any  提供器标识key
     */
    @Synchronized
    fun createMessageProvider(
        any: Any,
        vid: String,
        ip: String,
        port: String
    ): LiveStudioMessageProviderInfo {
        Logger.logInfo(tag, "createMessageProvider($any, ${vid}, $ip, $port)")
        // An existing entry is updated in place and keeps its isActive flag, cursor fields and
        // pending disposable. Nothing here schedules a request, so a room switched on before its
        // address was known waits until switchLoop or startLoop runs again.
        var messageProviderInfo = messageProviderInfoMap[any]
        if (messageProviderInfo == null) {
            messageProviderInfo =
                LiveStudioMessageProviderInfo(vid, ip, port)
            messageProviderInfoMap[any] = messageProviderInfo
        } else {
            Logger.logError(
                tag,
                "createMessageProvider($any, ${vid}, $ip, $port)  messageProviderInfo.ip = ${messageProviderInfo.ip}  messageProviderInfo.port = ${messageProviderInfo.port}"
            )
            messageProviderInfo.ip = ip
            messageProviderInfo.port = port
            messageProviderInfo.vid = vid
        }
        return messageProviderInfo
    }

    /**
     * 释放掉信息提供器
     * @param any 提供器标识key
     */
    @Synchronized
    fun releaseMessageProvider(any: Any) {
        Logger.logInfo(tag, "releaseMessageProvider($any)")
        // The entry is removed only when it is missing or inactive, so an active provider is left
        // untouched and must first be stopped with switchLoop(key, vid, false).
        val info = messageProviderInfoMap[any]
        if (info == null || info.isActive.not()) {
            removeHandlerMessage(any)
            messageProviderInfoMap.remove(any)
        }
    }


    @Synchronized
    fun switchLoop(any: Any, vid: String, started: Boolean) {
        if (started) {
            // Starting one key deactivates every other entry without disposing its pending
            // request. That loop still runs one more round and dispatches it, then its startLoop
            // call returns early because isActive is false, which ends it.
            messageProviderInfoMap.forEach {
                it.value.isActive = (it.key == any)
            }
            (messageProviderInfoMap[any] ?: createMessageProvider(any, vid, "", "")).apply {
                isActive = true
            }
            if (isInit(any)) {
                Logger.logInfo(tag, "已经初始化，开始轮询")
                startLoop(any)
            } else {
                Logger.logInfo(tag, "尚未初始化，等初始化完成以后开始轮询")
            }
        } else {
            Logger.logInfo(tag, "【$any】结束轮询")
            // isActive is cleared before disposing, so any startLoop call made later for this key
            // returns without rescheduling.
            messageProviderInfoMap[any]?.apply {
                isActive = false
            }
            removeHandlerMessage(any)
        }
    }

    /**
     * 开始轮询
     * @param any 提供器标识key
     */
    @Synchronized
    protected fun startLoop(any: Any, delay: Long = 0L) {
        Logger.logError(tag, "startLoop($any, $delay)")
        // A key that was released or never created ends the loop here without scheduling anything.
        val messageProviderInfo = messageProviderInfoMap[any] ?: return
        // Disposing first keeps at most one pending chain per key, even when startLoop is called
        // from inside that chain's own onNext or onError.
        removeHandlerMessage(any)
        // This is checked after disposing, so a deactivated key also loses any pending round.
        if (!messageProviderInfo.isActive) {
            return
        }
        //需要在新线程里处理
        val isFirst = "0" == messageProviderInfo.lt
        Logger.logError(
            tag,
            "视频【$any】delay = $delay  lt = ${messageProviderInfo.lt}  aid = ${messageProviderInfo.aid}"
        )
        // Each round waits delay seconds, fetches with the whole info object, stores the cursor
        // fields, then parses and dispatches on the main thread. onNext reschedules after tivl
        // seconds, with "2" when tivl is absent, converted by toLongOrZero(1). onError logs the
        // error and retries after 5 seconds. Both routes go through startLoop, so a key that is
        // inactive or removed stops the cycle.
        messageProviderInfo.disposable =
            Observable.just(messageProviderInfo).delay(delay, TimeUnit.SECONDS)//延迟指定时间
                .subscribeOn(Schedulers.io()).map {
                    EvLiveBaseApi.getHistoryCommentList2(it)
                }.doOnNext { result ->
                    messageProviderInfo.lt = RiParser.getUt(result) ?: "0"
                    // Like lt above, each missing field falls back to "0". These fields are
                    // written on the shared info object before onNext runs, so the next round's
                    // isFirst check sees the updated lt.
                    messageProviderInfo.aid = RiParser.getAid(result) ?: "0"
                    messageProviderInfo.cid = RiParser.getCid(result) ?: "0"
                    messageProviderInfo.gid = RiParser.getGid(result) ?: "0"
                    messageProviderInfo.hid = RiParser.getHid(result) ?: "0"
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    it.printStackTrace()
                    Logger.logError(tag, "视频【$any】解析出错：${it.message}")
                    startLoop(any, 5)
                }, onComplete = {
                }, onNext = { result ->
                    //刷新消息
                    parseMessage(messageProviderInfo.vid, result)
                    val cid = RiParser.getCid(result) ?: "0"
                    val tivl = RiParser.getTivl(result) ?: "2"
                    //获取聊天历史记录
                    getHistoryCommentList(
                        isFirst,
                        messageProviderInfo,
                        messageProviderInfo.vid,
                        cid
                    )
                    startLoop(any, tivl.toLongOrZero(1))
                })

    }
}
