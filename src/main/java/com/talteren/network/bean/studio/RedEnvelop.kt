package com.talteren.network.bean.studio

/** A red envelope sent or updated in the room. */
class RedEnvelop(val code: String? = null, val name: String? = null)
