package com.lorvedor.module.livestudio

/** The anchor's stream settings, kept by the pusher screen. */
class AnchorStreamerParams
