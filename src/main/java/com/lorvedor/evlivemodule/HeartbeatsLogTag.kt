/*
 * Shared log tag, taken from the simple class name of HeartbeatsManager.
 */
package com.lorvedor.evlivemodule

val TAG: String = HeartbeatsManager::class.java.simpleName
