package com.brivatix.ui.manager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A vertical list's layout manager for lists inside wrap-content dialogs. */
class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context)
