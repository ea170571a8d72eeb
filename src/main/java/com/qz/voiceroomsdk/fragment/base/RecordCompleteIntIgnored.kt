package com.qz.voiceroomsdk.fragment.base

/**
 * 录制完成回调中的空处理器
 */
internal object RecordCompleteIntIgnored : (Int) -> Unit { override fun invoke(value: Int) {} }
