package com.lorvedor.evlivemodule.util

/**
 * 网速测量出错时忽略错误
 */
val NetSpeedErrorCallback: (Throwable) -> Unit = { _ -> }
