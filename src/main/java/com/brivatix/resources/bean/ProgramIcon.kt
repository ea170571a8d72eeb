package com.brivatix.resources.bean

/** An icon a programme can carry: its id, its image address, and whether the picker selected it. */
class ProgramIcon(val iconId: Int, val url: String?, var selected: Boolean = false)
