package app.network.host.config.provider

/** The hosts of the release backend, one per gateway or service. */
interface ReleaseVirtualHostProvider {
    fun getReleaseVirtualHostAppGw(): String
    fun getReleaseVirtualHostGw(): String
    fun getReleaseVirtualHostIEasy(): String
    fun getReleaseVirtualHostMsg(): String
    fun getReleaseVirtualHostLog(): String
}
