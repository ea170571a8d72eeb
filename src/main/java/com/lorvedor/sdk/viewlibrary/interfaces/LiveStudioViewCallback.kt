package com.lorvedor.sdk.viewlibrary.interfaces

/** What the anchor room's views and pusher tell the room: the anchor head shown or hidden, pushing started or stopped. */
interface LiveStudioViewCallback {
    fun showAnchorHead(showAnchorHead: Boolean)

    fun onPusherStarted()

    fun onPusherStopped()
}
