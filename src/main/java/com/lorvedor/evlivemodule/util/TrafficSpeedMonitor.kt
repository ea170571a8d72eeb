/*
 * Samples this app's own receive and transmit byte counters through TrafficStats, in whole KB.
 * calculateSpeed returns how many KB were sent since the previous call and stores both totals for
 * the next one. The first call therefore returns the whole transmit total counted so far. The two
 * fields are shared, unsynchronized state, so concurrent callers would split one interval between
 * them.
 */
package com.lorvedor.evlivemodule.util

import android.net.TrafficStats
import live.sdk.client.EVLiveClient

/**
 * 网速统计
 */
internal object TrafficSpeedMonitor {

    /** 上次记录的接收总量(KB)  */
    private var lastRxBytes: Long = 0

    /** 上次记录的发送总量(KB)  */
    private var lastTxBytes: Long = 0

    /**
     * 计算上传网速(KB)，并更新记录的总量
     */
    fun calculateSpeed(): Long {
        val context = EVLiveClient.getContext()
        //接收总量(KB)
        val readBytes = getRxKb()
        //发送总量(KB)
        val currentTxBytes = getTxKb()
        //发送差值(上传速度)
        val sendSpeed = currentTxBytes - lastTxBytes
        //更新旧的总量
        lastRxBytes = readBytes
        // Storing the new total is what makes the next call return only the increase since this
        // one.
        lastTxBytes = currentTxBytes
        // The delta covers the time since the last call; it reads as KB per second only if calls
        // come once a second.
        return sendSpeed
    }

    /**
     * 获取下载总流量
     */
    private fun getRxKb(): Long {
        return totalRxBytes.let {
            // UNSUPPORTED is mapped to 0 before dividing. Integer division drops the remainder,
            // for example 2,048,500 bytes becomes 2000 KB.
            if (it == TrafficStats.UNSUPPORTED.toLong()) 0 else {
                it / 1024
            }
        }
    }


    /**
     * 获取发送上传总流量
     */
    private fun getTxKb(): Long {
        return caculateTxBytes().let {
            if (it == TrafficStats.UNSUPPORTED.toLong()) 0 else {
                it / 1024
            }
        }
    }

    /**
     * 上传总流量
     */
    private fun caculateTxBytes() = EVLiveClient.getContext().let {
        // The uid of the application's own package limits counting to this app's traffic.
        TrafficStats.getUidTxBytes(it.applicationInfo.uid)
    }

    /**
     * 获取总接收字节数，包含Mobile和WiFi等
     */
    private val totalRxBytes: Long
        get() = TrafficStats.getUidRxBytes(EVLiveClient.getContext().let { it.applicationInfo.uid })
}
