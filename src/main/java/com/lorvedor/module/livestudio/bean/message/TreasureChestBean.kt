package com.lorvedor.module.livestudio.bean.message

/** One reward of an opened treasure chest: its icon, name and count. */
data class TreasureChestBean(val icon: String?, val name: String?, val number: Int)
