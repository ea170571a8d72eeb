package com.lorvedor.sdk.viewlibrary.extension

import android.view.View

/** Sets the view's visibility (View.VISIBLE, View.GONE, ...). */
fun View.visibility(visibility: Int) {
    this.visibility = visibility
}
