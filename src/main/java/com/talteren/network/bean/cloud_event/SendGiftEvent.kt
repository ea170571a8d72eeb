package com.talteren.network.bean.cloud_event

/** Asks the room on screen to open its gift panel. */
class SendGiftEvent
