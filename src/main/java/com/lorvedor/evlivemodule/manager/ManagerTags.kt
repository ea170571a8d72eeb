package com.lorvedor.evlivemodule.manager

/** The log tags of the studio managers. */
object LogTagProvider {
    fun getTag(): String = "BaseStudioManager"
}

object MessageManagerTags {
    val tag: String = MessageManager::class.java.simpleName
}
