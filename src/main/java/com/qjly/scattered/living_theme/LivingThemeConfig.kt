package com.qjly.scattered.living_theme

/** The living theme the anchor picked: its business id goes with the start of the live. */
object LivingThemeConfig {
    private var businessId: String? = null

    @JvmStatic
    fun getBusinessId(): String? = businessId

    @JvmStatic
    fun setBusinessId(id: String?) {
        businessId = id
    }
}
