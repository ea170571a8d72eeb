package com.qjly.scattered.living_theme

/** The places in a live room a theme dresses; each name is the field of the theme's resource for that place. */
@Suppress("EnumEntryName")
enum class LivingThemPosition {
    living_theme_join_bg
}
