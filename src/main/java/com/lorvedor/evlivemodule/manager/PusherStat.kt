/*
 * The states LivingStatusManager holds; the monitor maps each to a notification title.
 */
package com.lorvedor.evlivemodule.manager

/**
 * description ：推流器状态枚举
 */
public enum class PusherStat {
    NONE, LIVE, PK
}
