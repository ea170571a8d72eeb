package com.talteren.network.bean

/** A wish-boost option of the config. */
class BoostOption
