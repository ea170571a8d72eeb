package com.brivatix.resources.room.entities

/** A gift whose resources (picture, animation) the app has downloaded. */
data class DBResourcesGiftEntity(val id: Int, val name: String?, val pic: String?)
