/*
 * Supplies the network layer's ReleaseVirtualHostProvider with fixed release host names: each of
 * the five getters returns a constant string, so every call yields the same host and nothing is
 * read at runtime.
 */
package com.qz.flavor.activity.host

import app.network.host.config.provider.ReleaseVirtualHostProvider

class ReleaseHostConfig : ReleaseVirtualHostProvider {
    override fun getReleaseVirtualHostAppGw(): String {
        return "appgw.beta-stream.example"
    }

    override fun getReleaseVirtualHostGw(): String {
        return "gw.beta-stream.example"
    }

    override fun getReleaseVirtualHostIEasy(): String {
        return  "ieasy.beta-stream.example"
    }

    override fun getReleaseVirtualHostMsg(): String {
        return "msg.beta-stream.example"
    }

    override fun getReleaseVirtualHostLog(): String {
        return "log.beta-stream.example"
    }
}
