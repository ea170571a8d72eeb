/*
 * Turns a Long callback into a tick handler that reports TrafficSpeedMonitor's upload delta.
 */
package com.lorvedor.evlivemodule.util

class NetSpeedReporter(private val callBack: (Long) -> Unit) :
        (Long) -> Unit {

    /**
     * The tick value is ignored; each call takes a fresh speed sample and passes it on.
     */
    override fun invoke(tick: Long) {
        callBack(TrafficSpeedMonitor.calculateSpeed())
    }
}
