package com.talteren.network.bean

/** A share channel of the config. */
class ShareEntity
