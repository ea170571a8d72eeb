/*
 * Empty callback object; invoking it takes no arguments and does nothing.
 */
package com.qz.rtcliveboardmodule.livemodule.model

/**
 * 空回调
 */
object AssignQuitNoop : () -> Unit {
    override fun invoke() {

    }

}
