package app.core.user.noble

/** The logged-in user's noble level, as the last user info gave it. */
object NobleLevelHolder {
    @JvmStatic
    var nobleLevel: Int = 0
        private set

    @JvmStatic
    fun setNobleLevel(level: Int) {
        nobleLevel = level
    }
}
