package shared.client.core.context

import android.content.Context
import com.obtavo.app_base.BaseApplication

/** The live client's view of the app: its context. */
object LiveClient {
    @JvmStatic
    fun getContext(): Context = BaseApplication.getContext()
}
