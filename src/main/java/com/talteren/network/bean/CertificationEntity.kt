package com.talteren.network.bean

/** A certification model of the config. */
class CertificationEntity {
    var id: String? = null
    var name: String? = null
    var icon: String? = null
}
