package com.brivatix.live.watcher.view

/** The watcher player's log tag. */
object LogTag {
    fun tag(): String = EVMediaPlayerView::class.java.simpleName
}
