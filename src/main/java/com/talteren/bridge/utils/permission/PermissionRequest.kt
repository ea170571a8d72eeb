/*
 * Wraps runtime permission requests in an RxJava Observable; if every permission is already
 * granted it answers at once, and otherwise a one-off launcher asks only for the missing ones.
 */
package com.talteren.bridge.utils.permission

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicInteger
import android.content.pm.PackageManager

/** Asks for runtime permissions; emits each permission with its result, then completes. */
class PermissionRequest(private val activity: FragmentActivity) {
    fun request(vararg permissions: String): Observable<Permission> = Observable.create { emitter ->
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            permissions.forEach { emitter.onNext(Permission(it, true)) }
            emitter.onComplete()
            return@create
        }
        // Each call registers under a new key from COUNTER, since registry keys must be unique; a
        // launcher registered without a lifecycle must be unregistered by hand.
        val launcher = activity.activityResultRegistry.register(
            "permission_request_" + COUNTER.incrementAndGet(), ActivityResultContracts.RequestMultiplePermissions()
        ) { results ->
            permissions.forEach { emitter.onNext(Permission(it, results[it] ?: (it !in missing))) }
            emitter.onComplete()
        }
        emitter.setCancellable { launcher.unregister() }
        launcher.launch(missing.toTypedArray())
    }

    companion object {
        private val COUNTER = AtomicInteger()
    }
}
