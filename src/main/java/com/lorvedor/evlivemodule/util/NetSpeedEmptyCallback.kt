/*
 * A shared callback that takes no arguments and does nothing.
 */
package com.lorvedor.evlivemodule.util

internal val NetSpeedEmptyCallback: () -> Unit = {}
