package com.talteren.network.bean.cloud_event

/** Asks the voice room vid to open its gift panel. */
class WatchToVoiceSendGiftEvent(val vid: String?)
