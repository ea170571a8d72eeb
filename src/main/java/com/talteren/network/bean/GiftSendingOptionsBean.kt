package com.talteren.network.bean

/** A gift-count option of the config. */
class GiftSendingOptionsBean
