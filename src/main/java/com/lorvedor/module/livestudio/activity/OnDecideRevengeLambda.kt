/*
 * Asks the activity's PK model to revenge the PK whose id was captured at construction.
 */
package com.lorvedor.module.livestudio.activity

internal class OnDecideRevengeLambda(
    private val activity: StreamerActivity,
    private val pkId: String,
) : () -> Unit {
    override fun invoke() {
        activity.mPKModel.revenge(pkId)
    }
}
