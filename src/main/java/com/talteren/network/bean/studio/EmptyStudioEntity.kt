package com.talteren.network.bean.studio

/** The user's own studio as the backend sees it: whether it is live, and the live's vid. */
class EmptyStudioEntity(val living: Boolean = false, val vid: String? = null)
