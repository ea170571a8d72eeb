package common.noble.level.util

/** The names of the noble levels. */
object NobleLevelUtil {
    fun getNobleName(level: Int): String = "贵族$level"
}
