/*
 * Follow-click callback whose invocation performs no action at all.
 */
package com.qz.rtcliveboardmodule.activity.watch

object FollowClickNoOp : Function0<Unit> {
    override fun invoke() {
        //无操作
    }
}
