package shared.helper.binding.level

import android.widget.TextView

object TextLevelBinder {
    /** The user's level as "Lv.N". */
    fun setLevel(view: TextView, level: Int) {
        view.text = "Lv.$level"
    }
}
