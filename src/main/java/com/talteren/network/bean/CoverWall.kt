package com.talteren.network.bean

/** A cover of the user's cover wall: its id and image URL. */
class CoverWall(val id: Int = 0, val cover: String? = null)
