package common.ui.level.text

import android.widget.TextView

/** Shows a user's live level on a text view. */
object TextLevelBinder {
    @JvmStatic
    fun setLevel(textView: TextView, level: Int) {
        textView.text = "Lv.$level"
    }
}
