package com.lorvedor.module.livestudio.dialog.gift

/** A backpack item used: its tool id, name, icon and count held, and a flag for the caller. */
data class GiftSuccessData(val toolId: String, val name: String?, val icon: String?, val number: Int, val flag: Boolean)
