package com.talteren.network.bean.studio

/** One of the anchor's wishes. */
class WishInfo
