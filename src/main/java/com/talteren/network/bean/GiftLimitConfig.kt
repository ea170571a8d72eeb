package com.talteren.network.bean

/** The config's limits on gift sending. */
class GiftLimitConfig
