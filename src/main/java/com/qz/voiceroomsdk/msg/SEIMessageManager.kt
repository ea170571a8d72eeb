/*
 * Handles both directions of SEI traffic. onSeiData decodes incoming bytes as UTF-8, drops text
 * already held in recentMessages, and passes the rest to parseSeiMessage. That parser checks the
 * time field, records the message and maps the command field to a state. The companion builders
 * make outgoing messages: each joins a SEICommand's command, a payload and ServerTimeUtils.now()
 * with colons and returns the bytes. recentMessages is shared by the duplicate check and the
 * parser, and onCleared empties it.
 */
package com.qz.voiceroomsdk.msg

import com.brivatix.common.util.IntParser
import com.brivatix.common.util.LogUtils2
import com.brivatix.common.util.ServerTimeUtils
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel

/**
 * Reads and writes SEI strings of the form "command:payload:serverTime" and republishes them as
 * RoomStateEvent states, the ones its screens collect.
 */
class SEIMessageManager  : BaseViewModel() {

    /**
     * Duplicate window of at most 100 accepted messages, oldest first. Whole strings are compared,
     * timestamp included, so a repeated command with a new time is not a duplicate. Messages
     * rejected by the time check are never stored and are parsed again on every arrival.
     */
    private val recentMessages = ArrayList<String>()

    private fun parseSeiMessage(msg: String){
        // Split on every colon, so a payload cannot contain ':'. For "cmd:u1:1234567890123" the
        // fields are command "cmd", payload "u1" and time 1234567890123; any fourth field is
        // ignored.
        val msgList = msg.split(":")
        if (msgList.isEmpty()) return
        // Fewer than three fields, or a time IntParser cannot read (given -1 as the fallback),
        // yields -1, which the next check rejects.
        val timeStr = when(msgList.size >= 3){
            true -> IntParser.parseLong(msgList[2],-1)
            else -> -1L
        }
        if (timeStr < 1000000000000) return//服务器时间
        recentMessages.add(msg)
        // The 101st add drops index 0, keeping the window at 100.
        if(recentMessages.size > 100) recentMessages.removeAt(0)
        val msgType = msgList[0]
        val vid = if (msgList.size > 1) msgList[1] else ""
        when(msgType){
            SEICommand.VoiceUserMicStatusChange.command -> {
                // Payload "a,b" gives ["a","b"]. An empty payload gives null rather than a list
                // holding one empty string.
                val msgItemList = if (vid.isEmpty()) null else vid.split(",")
                mutableState.value = RoomStateEvent.FailedEvent(SEICommand.VoiceUserMicStatusChange,msgItemList,timeStr)
            }
            SEICommand.VoiceUserMutedChange.command -> {
                mutableState.value = RoomStateEvent.StartedEvent(SEICommand.VoiceUserMutedChange,vid,timeStr)
            }
            SEICommand.VoiceUserUnMutedChange.command -> {
                mutableState.value = RoomStateEvent.StoppedEvent(SEICommand.VoiceUserUnMutedChange,vid,timeStr)
            }
            SEICommand.VoiceUserInChange.command ->{
                // The payload is userId-seatIndex as buildSeatIndex writes it. "u1-3" gives user
                // "u1" and seat 3, a non-numeric index gives -1, and a payload without '-' is
                // dropped. A user id containing '-' is cut at its first '-'.
                val msgItemList = vid.split("-")
                if (msgItemList.size < 2) return
                val seatIndex = IntParser.parseInt(msgItemList[1],-1)
                mutableState.value = RoomStateEvent.UserOnMic(SEICommand.VoiceUserInChange,msgItemList[0],seatIndex,timeStr)
            }
            SEICommand.VoiceUserSeatIndex.command  ->{
                val msgItemList = vid.split("-")
                if (msgItemList.size < 2) return
                val seatIndex = IntParser.parseInt(msgItemList[1],-1)
                mutableState.value = RoomStateEvent.SeatIndex(SEICommand.VoiceUserSeatIndex,msgItemList[0],seatIndex,timeStr)
            }
            SEICommand.VoiceUserOutChange.command -> {
                mutableState.value = RoomStateEvent.UserLeft(SEICommand.VoiceUserOutChange,vid,timeStr)
            }
            SEICommand.VoiceControlWheat.command -> {
                // The payload is the seat index that buildWheatControl writes.
                mutableState.value = RoomStateEvent.ReadyEvent(vid.toInt())
            }

        }
    }

    fun onSeiData(data: ByteArray) {
        val message = String(data)
        // Replayed identical frames publish once while they are still inside the 100-message
        // window.
        if (recentMessages.contains(message)) {
            return
        }
        parseSeiMessage(message)
        println("fclfcl=====$message")
    }

    /** The parsed SEI events, as the screens collect them. */
    fun getRecentMessages() = getState()

    companion object {
        // Seat index 2 gives "command:2:now".
        fun buildWheatControl(seatIndex: Int):ByteArray{
            val nowTime = ServerTimeUtils.now()
            val seiMsg = "${SEICommand.VoiceControlWheat.command}:${seatIndex}:${nowTime}"
            return seiMsg.toByteArray()
        }
        // ["a","b"] gives "command:a,b:now". A null or empty list gives "command::now", which the
        // parser turns into a null list.
        fun buildMicStatus(closedMicroPhoneUser:List<String>?): ByteArray{
            val msgBuilder = StringBuffer()
            closedMicroPhoneUser?.forEach {
                msgBuilder.append(it)
                msgBuilder.append(",")
            }
            if (msgBuilder.isNotEmpty()){
                msgBuilder.deleteCharAt(msgBuilder.length - 1)//删除结尾的逗号
            }
            val nowTime = ServerTimeUtils.now()
            val seiMsg = "${SEICommand.VoiceUserMicStatusChange.command}:${msgBuilder}:${nowTime}"
            return seiMsg.toByteArray()
        }
        fun buildUnmutedChange(userId: String): ByteArray{
            val nowTime = ServerTimeUtils.now()
            val seiMsg = "${SEICommand.VoiceUserUnMutedChange.command}:${userId}:${nowTime}"
            return seiMsg.toByteArray()
        }
        fun buildMutedChange(userId: String): ByteArray{
            val nowTime = ServerTimeUtils.now()
            val seiMsg = "${SEICommand.VoiceUserMutedChange.command}:${userId}:${nowTime}"
            LogUtils2.log("SEIMessageManager", seiMsg)
            return seiMsg.toByteArray()
        }
        fun buildOutChange(userId: String): ByteArray{
            val nowTime = ServerTimeUtils.now()
            val seiMsg = "${SEICommand.VoiceUserOutChange.command}:${userId}:${nowTime}"
            return seiMsg.toByteArray()
        }
        // User "u1" with seat 3 gives "command:u1-3:now", the dash form the parser splits.
        fun buildSeatIndex(userId: String,seatIndex:Int): ByteArray{
            val nowTime = ServerTimeUtils.now()
            val seiMsg = "${SEICommand.VoiceUserSeatIndex.command}:${userId}-$seatIndex:${nowTime}"
            return seiMsg.toByteArray()
        }

        // The builders under the names the screens call.
        fun buildMuteMsg(userId: String) = buildMutedChange(userId)
        fun buildUnmuteMsg(userId: String) = buildUnmutedChange(userId)
        fun buildSeatMsg(userId: String, seatIndex: Int) = buildSeatIndex(userId, seatIndex)
        fun buildSpeakingMsg(users: List<String>?) = buildMicStatus(users)
        // Builds the VoiceUserOutChange message, which the parser publishes as UserLeft.
        fun buildSeiMessage(userId: String) = buildOutChange(userId)
    }

    override fun onCleared() {
        super.onCleared()
        // Empties the duplicate window when the view model is cleared.
        recentMessages.clear()
    }

}
