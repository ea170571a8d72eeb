/*
 * Serializable button description; title, type and url all default to null.
 */
package com.lorvedor.module.livestudio.bean.activity

import java.io.Serializable

data class ButtonBean(
    val title: String? = null,
    val type: Int? = null,
    val url: String? = null
) : Serializable
