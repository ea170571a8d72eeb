/*
 * Serializable holder of two zero-default integers and two nullable ItemDt values.
 */
package com.lorvedor.module.livestudio.bean

import java.io.Serializable

class PkLayoutParamsDTO(
    val w: Int = 0,
    val h: Int = 0,
    val a: ItemDt? = null,
    val va: ItemDt? = null) : Serializable {}
