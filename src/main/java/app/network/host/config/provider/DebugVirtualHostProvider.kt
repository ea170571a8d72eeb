package app.network.host.config.provider

/** The hosts of the debug backend, one per gateway or service. */
interface DebugVirtualHostProvider {
    fun getDebugVirtualHostAppGw(): String
    fun getDebugVirtualHostGw(): String
    fun getDebugVirtualHostIEasy(): String
    fun getDebugVirtualHostMsg(): String
    fun getDebugVirtualHostLog(): String
}
