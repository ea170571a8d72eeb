/*
 * Shows a chair entry view that stays hidden at runtime and is visible only in the layout editor
 * preview. A click always reports the "throne" event, and calls openSeatDialog with the occupied
 * flag and seat info while the view still holds a context. As a lifecycle observer, it drops that
 * context in onDestroy, so later clicks skip the dialog call but still report.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.analytics.core.event.EventReporter
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioChairBinding
import com.talteren.network.bean.SingleSeatInfoEntity
import com.obtavo.app_base.lifecycle.ImpLifeCycleObserver

class LiveStudioChairView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ImpLifeCycleObserver {

    /**
     * Shadows View.context so that it can be set to null in onDestroy, which the inherited
     * property cannot be.
     */
    private var context: Context? = context
    private var seatInfo: SingleSeatInfoEntity? = null
    private var occupied = false

    private val viewBinding =
        ViewLiveStudioChairBinding.inflate(LayoutInflater.from(context), this, true)

    private fun openSeatDialog(
        context: Context,
        occupy: Boolean,
        seatInfoEntity: SingleSeatInfoEntity?
    ){

    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(mLifecycleOwner: LifecycleOwner) {

    }

    override fun onPause(mLifecycleOwner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        context = null
    }

    init {
        // Starts hidden, so showing it is up to outside code.
        visibility = View.GONE
        if (isInEditMode) {
            visibility = View.VISIBLE
        }
        setOnClickListener {
            this.context?.let {
                openSeatDialog(it, occupied, seatInfo)
            }
            EventReporter.onEvent("throne")
        }
    }

}
