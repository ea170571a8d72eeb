/*
 * Config from getConfigInfo, mapped from JSON by property name because no field is annotated.
 */
package com.obtavo.liteav.kernel.bean

import java.io.Serializable

data class ConfigInfoBean(
    val providerId: Int,
    val providerType: Int,
    val sdkAppId: String,
    val resolution: String
) : Serializable {

}
