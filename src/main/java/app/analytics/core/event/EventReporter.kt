package app.analytics.core.event

import com.brivatix.common.util.LogUtils2

/** The app's analytics events: each one goes to the log under its name. */
object EventReporter {
    @JvmStatic
    fun onEvent(name: String) = LogUtils2.log("EventReporter", name)
}
