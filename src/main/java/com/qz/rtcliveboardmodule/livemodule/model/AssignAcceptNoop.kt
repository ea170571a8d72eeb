/*
 * Empty callback for accepting a designated PK; invoking it has no effect.
 */
package com.qz.rtcliveboardmodule.livemodule.model

/**
 * 同意指定PK的空回调
 */
object AssignAcceptNoop : () -> Unit {
    override fun invoke() {

    }

}
