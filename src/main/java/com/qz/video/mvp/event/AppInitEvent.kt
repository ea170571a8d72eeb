package com.qz.video.mvp.event

/** Posted on both event buses once the app's start-up code has run. */
class AppInitEvent
