package common.ui.level.binding

import android.widget.TextView
import common.ui.level.text.TextLevelBinder

/** TextLevelBinder.setLevel as the lists call it. */
fun TextView.setLiveLevel(level: Int) = TextLevelBinder.setLevel(this, level)
