/*
 * Custom view that inflates a layout holding the local TXCloudVideoView, a second cloud view for
 * the other party and a background image. setPreviewMode switches between two layouts. PK shrinks
 * the main video into an area bounded by guidelines and shows the other view. Every other mode
 * hides the other view and stretches the main video to fill the parent.
 */
package com.brivatix.live.pusher.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.brivatix.live.databinding.EvLiveSdkViewPusherPreviewBinding
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * 视频控件
 *
 */
class PusherPreviewView @JvmOverloads constructor(context: Context, attr: AttributeSet?) :
    ConstraintLayout(context, attr) {

    /**
     * This is declared before init, so the binding already exists when init calls setPreviewMode.
     */
    private val mViewBinding = EvLiveSdkViewPusherPreviewBinding.inflate(LayoutInflater.from(context), this, true)

    enum class PreviewMode {
        LIVE, MIC, PK_SINGLE_MODE, PK
    }

    init {
        setPreviewMode(PreviewMode.LIVE)
    }

    private fun fillParentLayout() {
        val params = ConstraintLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        mViewBinding.TXCloudVideoView.layoutParams = params
    }

    private fun applyPkLayout() {
        // Zero width and height mean match-constraints, so the size comes entirely from the
        // guideline and root constraints set below.
        val params = LayoutParams(0, 0)
        params.apply {
            topToTop = mViewBinding.guideLine1.id
            startToStart = mViewBinding.clRoot.id
            endToEnd = mViewBinding.guideLine3.id
            bottomToBottom = mViewBinding.guideLine2.id
        }
        mViewBinding.TXCloudVideoView.layoutParams = params
    }

    fun getOtherCloudView(): TXCloudVideoView = mViewBinding.otherCloudView

    fun getTXCloudVideoView(): TXCloudVideoView = mViewBinding.TXCloudVideoView

    fun setPreviewMode(previewMode: PreviewMode) {
        when (previewMode) {
            PreviewMode.LIVE, PreviewMode.MIC, PreviewMode.PK_SINGLE_MODE -> {
                mViewBinding.otherCloudView.visibility = GONE
                fillParentLayout()
            }
            PreviewMode.PK -> {
                applyPkLayout()
                mViewBinding.otherCloudView.visibility = VISIBLE
            }
        }
    }

    fun setRTCBackground(url: String?) {
        // Glide ties this load to this view's lifecycle.
        Glide.with(this).load(url).into(mViewBinding.ivRtcBackground)
    }
}
