/*
 * Shows the clean-mode overlay: an ID hint, a screen-capture button and a restore button. About a
 * minute after the overlay becomes visible, a short sideways nudge animation plays on the restore
 * button. Visibility drives the timer: going visible restarts the countdown, and any other
 * visibility or detaching from the window cancels both the timer and any running animation.
 */
package com.lorvedor.module.livestudio.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.rx.base.observer.simple.SimpleObserver
import com.lorvedor.sdk.viewlibrary.databinding.ClearViewBinding
import com.brivatix.common.util.ApiUtils
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LiveStudioClearView : ConstraintLayout {


    private var timerDisposable: Disposable? = null

    private val viewBinding = ClearViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Created on first use. It moves the restore button 20 pixels right and back, as one run per
     * start.
     */
    private val translationAnimator by lazy {
        ObjectAnimator.ofFloat(viewBinding.ivRestoreUiComponent, "translationX", 0f, 20f, 0f)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // 一分钟后开始平移动画
    private fun startAutoHideTimer(){
        // Cancels any earlier countdown first, so repeated VISIBLE calls restart the one-minute
        // wait instead of stacking timers.
        disposeTimer()
        ApiUtils.timer(1, TimeUnit.MINUTES,object : SimpleObserver<Long>(){
            override fun onNext(aLong: Long) {
                super.onNext(aLong)
                // Cancels a run still in progress so the nudge restarts from the beginning.
                stopTranslationAnimation()
                translationAnimator.start()
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Kept so disposeTimer can cancel the countdown before it fires.
                timerDisposable = d
            }

        })
    }

    private fun stopTranslationAnimation(){
        if (translationAnimator.isRunning) {
            translationAnimator.cancel()
        }
    }

    private fun disposeTimer(){
        timerDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                timerDisposable = null
            }
        }
        // The animation is cancelled even when there is no live timer, so hiding always stops a
        // nudge in progress.
        stopTranslationAnimation()

    }

    fun setScreenCapture(visibility: Int, clickListener: OnClickListener) {
        viewBinding.imageScreenCapture.visibility = visibility
        viewBinding.imageScreenCapture.setOnClickListener(clickListener)
    }

    /**
     * Both INVISIBLE and GONE count as hidden and cancel the countdown.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            startAutoHideTimer()
        } else {
            disposeTimer()
        }
    }

    val mViewBinding: ClearViewBinding
        get() = viewBinding

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposeTimer()
    }

    fun setIDHint(hintContent: String){
        viewBinding.idTv.text = hintContent
    }

    /**
     * Wrapped in a handler that checks for null, so passing null leaves a click handler that does
     * nothing instead of clearing it.
     */
    fun setRestoreUIComponentClickListener(clickListener: OnClickListener?) {
        viewBinding.ivRestoreUiComponent.setOnClickListener {
            clickListener?.onClick(it)
        }
    }

}
