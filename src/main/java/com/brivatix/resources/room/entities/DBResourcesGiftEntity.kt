package com.brivatix.resources.room.entities

/**
 * A gift of the app's gift resources: id, name and picture; the gift-panel tab it shows in (tab), its
 * kind (type), price and currency (cost, costType), the noble and guardian levels it asks for.
 */
data class DBResourcesGiftEntity(
    val id: Int, val name: String?, val pic: String?,
    val tab: Int = 1, val type: Int? = null, val cost: Int = 0, val costType: Int = 0,
    val nobleLevel: Int = 0, val guardianLevel: Int = 0,
)
