/*
 * Shared stateless callback that accepts an Int and discards it unused.
 */
package com.qz.voiceroomsdk.fragment.base

internal object SendGiftIntIgnored : (Int) -> Unit { override fun invoke(value: Int) {} }
