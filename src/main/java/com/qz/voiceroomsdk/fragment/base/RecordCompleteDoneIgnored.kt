/*
 * Shared stateless no-argument callback whose invoke does nothing at all.
 */
package com.qz.voiceroomsdk.fragment.base

internal object RecordCompleteDoneIgnored : () -> Unit { override fun invoke() {} }
