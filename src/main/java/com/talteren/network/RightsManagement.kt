package com.talteren.network

/** What a user may do in a cloud room, most privileged first. */
enum class RightsManagement {
    WHEAT_HOST, PLATFORM_MANAGER, GUILD_ADMIN, HOST, ORDINARY_USER
}
