/*
 * Supplies the network layer's DebugVirtualHostProvider with fixed debug host names: each of the
 * five getters returns a constant string, so every call yields the same host and nothing is read
 * at runtime.
 */
package com.qz.flavor.activity.host

import app.network.host.config.provider.DebugVirtualHostProvider

class DebugHostConfig : DebugVirtualHostProvider {
    override fun getDebugVirtualHostAppGw(): String {
        return "dev.appgw.alpha-stream.example"
    }

    override fun getDebugVirtualHostGw(): String {
        return "dev.gw.alpha-stream.example"
    }

    override fun getDebugVirtualHostIEasy(): String {
        return "dev.ieasy.alpha-stream.example"
    }

    override fun getDebugVirtualHostMsg(): String {
        return "dev.msg.alpha-stream.example"
    }

    override fun getDebugVirtualHostLog(): String {
        return "dev.log.alpha-stream.example"
    }
}
