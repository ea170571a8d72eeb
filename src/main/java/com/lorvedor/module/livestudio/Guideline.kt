package com.lorvedor.module.livestudio

/** Where a PK picture sits on the screen, in screen pixels; layoutChanged when the stream's layout moved. */
data class Guideline(val left: Float, val top: Float, val width: Float, val height: Float, val layoutChanged: Boolean)
