package com.talteren.network.bean

/** A room manager; two managers are the same manager when their names are equal. */
class Manager {
    var name: String? = null
    var isUserSuperManager: Boolean = false

    override fun equals(other: Any?): Boolean = other is Manager && other.name == name

    override fun hashCode(): Int = name?.hashCode() ?: 0
}
