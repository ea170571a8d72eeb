package com.lorvedor.module.livestudio.bean

import java.io.Serializable

/** One picture's place in the PK mixed stream, in the stream's pixels. */
class ItemDt(val w: Int = 0, val h: Int = 0, val x: Int = 0, val y: Int = 0) : Serializable
