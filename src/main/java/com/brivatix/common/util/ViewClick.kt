package com.brivatix.common.util

import android.view.View

/** Runs the action on each tap of the view. */
fun View.click(action: (View) -> Unit) = setOnClickListener { action(it) }
