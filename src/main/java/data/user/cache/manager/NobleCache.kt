package data.user.cache.manager

/** The user's highest noble level, as the backend last told it (0: none). */
object NobleCache {
    private var highestNobleLevel = 0

    fun getHighestNobleLevel() = highestNobleLevel

    fun setHighestNobleLevel(level: Int) {
        highestNobleLevel = level
    }
}
