package common.network.http.base.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.user.LoginUserHolder

/** A repository over one Retrofit service of the app's backend, created on first use. */
abstract class BaseRepository<S> {
    private var service: S? = null

    protected abstract fun getServiceClass(): Class<S>

    @Synchronized
    fun getService(): S? {
        if (service == null) {
            service = EVBaseNetworkClient.createService(getServiceClass())
        }
        return service
    }
}

/** The form fields every backend call carries: the session of the logged-in user, if any. */
fun buildParams(): HashMap<String, Any> {
    val params = HashMap<String, Any>()
    LoginUserHolder.sessionToken()?.let { params["sessionid"] = it }
    return params
}
