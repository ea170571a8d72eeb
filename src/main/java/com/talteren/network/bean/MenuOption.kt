package com.talteren.network.bean

/** An item of a room's "more" menu: its kind, title, whether it shows checked, and a web page it opens (showType 1: full height). */
data class MenuOption(val menuType: Int, val title: String, val checked: Boolean? = null, val showType: Int = 0, val url: String? = null)
