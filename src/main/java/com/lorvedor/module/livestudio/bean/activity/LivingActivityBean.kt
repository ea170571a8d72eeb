/*
 * Serializable description of an activity: background and head pictures, word color and size,
 * buttons, and nested lists of content strings. Every field has a default, null except
 * topWordSize.
 */
package com.lorvedor.module.livestudio.bean.activity

import java.io.Serializable

data class LivingActivityBean(
    val backgroundPic: String? = null,
    val wordColor: String? = null,
    val topWordSize: Int = 0,
    val buttonList: List<ButtonBean>? = null,
    val contentList: List<List<String>>? = null,
    val headPic: String? = null,
    val id: Long? = null,
    val title: String? = null,
    val type: Int? = null
) : Serializable
