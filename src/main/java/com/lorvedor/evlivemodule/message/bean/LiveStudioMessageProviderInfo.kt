package com.lorvedor.evlivemodule.message.bean

import io.reactivex.disposables.Disposable

/** One poller's live and server, whether it polls, its next poll and the cursors the server gave last. */
class LiveStudioMessageProviderInfo(var vid: String, var ip: String, var port: String) {
    var isActive: Boolean = false
    var disposable: Disposable? = null
    var lt: String = "0"
    var aid: String = "0"
    var cid: String = "0"
    var gid: String = "0"
    var hid: String = "0"
}
