package com.lorvedor.evlivemodule.http.api

import com.lorvedor.evlivemodule.http.api.EvLiveService.Companion.params
import com.lorvedor.evlivemodule.http.api.EvLiveService.Companion.service
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageProviderInfo

/** The live's message server: its history of comments and its poll for the messages after the cursors. */
object EvLiveBaseApi {
    fun url(info: LiveStudioMessageProviderInfo, path: String) = "http://${info.ip}:${info.port}/$path"

    fun getComments(info: LiveStudioMessageProviderInfo, vid: String?, livingId: String) =
        service.comments(url(info, "message/comments"), params("vid" to vid, "cid" to livingId))

    /** Blocks until the server answers; its JSON carries the cursors under "ri". */
    fun getHistoryCommentList2(info: LiveStudioMessageProviderInfo): String {
        val response = service.message(
            url(info, "message/poll"),
            params("vid" to info.vid, "lt" to info.lt, "aid" to info.aid, "cid" to info.cid, "gid" to info.gid, "hid" to info.hid)
        ).execute()
        if (!response.isSuccessful) throw retrofit2.HttpException(response)
        return response.body()?.string() ?: ""
    }
}
