package com.lorvedor.sdk.viewlibrary.view.studio

/** Who a live studio's bottom bar serves: the anchor, a watcher, or the viewer of a playback. */
enum class Action { ANCHOR, PLAYBACK, WATCHER }
