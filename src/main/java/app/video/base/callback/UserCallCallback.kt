package app.video.base.callback

/** The answer to an incoming 1v1 call, as the call screen reports it. */
interface UserCallCallback {
    fun onAccepted()
    fun onRejected()
    fun onCancelled()
    fun onTimeout()
}
