package com.lorvedor.module.livestudio.bean

import androidx.annotation.DrawableRes

/** One SVIP privilege row: its icon, its name and whether it is an SVIP-only privilege. */
data class SvipDialogItem(@DrawableRes val ico: Int, val name: String?, val svip: Boolean)
