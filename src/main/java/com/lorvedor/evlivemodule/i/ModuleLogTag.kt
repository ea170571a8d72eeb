/*
 * Exposes one fixed log tag: the simple class name of StudioLogSource.
 */
package com.lorvedor.evlivemodule.i

/**
 * 日志输出的tag
 */
object ModuleLogTag {

    private val tag = StudioLogSource::class.java.simpleName

    // 获取Tag
    @JvmStatic
    fun getTag(): String {
        return tag
    }


}
