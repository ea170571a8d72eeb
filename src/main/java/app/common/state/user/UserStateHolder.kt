package app.common.state.user

import app.core.user.noble.NobleLevelHolder

/** The logged-in user's in-memory state; cleared at logout. */
object UserStateHolder {
    @JvmStatic
    fun clear() {
        NobleLevelHolder.setNobleLevel(0)
    }
}
